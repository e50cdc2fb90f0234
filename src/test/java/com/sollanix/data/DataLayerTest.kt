/*
 * Robolectric tests that drive LoginViewModel against the test backend held by the AppHost.Backend
 * rule. requestCode reads the SMS code that the backend recorded. The test then logs in with that
 * code, and later calls through ApiServiceHolder and the repositories run with the token that the
 * login stored. Each test starts with requestCode, since a login needs a code the backend has
 * issued.
 */
package com.sollanix.data

import app.api.ApiServiceHolder
import app.belvarix.BelvaRixRepository
import app.util2.SharedPrefs
import repository.CreationRepository
import kotlinx.coroutines.runBlocking
import retrofit2.HttpException
import com.sollanix.application.ui.login.LoginViewModel
import com.sollanix.testing.AppHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The data layer as the login screen drives it: requests reach the backend stand-in on this
 * machine through ApiService, the token the server issues is stored and sent back, and a server
 * error body becomes the ApiError message that BaseViewModel posts.
 */
@RunWith(RobolectricTestRunner::class)
class DataLayerTest {
    @get:Rule
    val host = AppHost.Backend()
    /**
     * A getter, so each use reads the backend from the rule as it currently holds it.
     */
    private val backend get() = host.standIn
    private val phone = "13800000001"

    private fun requestCode(viewModel: LoginViewModel): String {
        viewModel.phone.set(phone)
        viewModel.sendCode()
        // sendCode returns before the request completes, so the test waits until the backend has a
        // code for this phone; otherwise the next line could read null.
        assertTrue(AppHost.idleUntil { backend.lastVerificationCode(phone) != null })
        return backend.lastVerificationCode(phone)!!
    }

    @Test
    fun theIssuedTokenIsStoredAndAuthorisesLaterRequests() {
        val viewModel = LoginViewModel()
        viewModel.verificationCode.set(requestCode(viewModel))
        viewModel.login()
        assertTrue(AppHost.idleUntil { viewModel.tokenResult2.value != null })

        // The assertions fail with a NullPointerException if the response carries no token object.
        val token = viewModel.tokenResult2.value!!.token!!.access_token
        assertEquals(token, SharedPrefs.instance.getStringOrInt("token"))
        assertNull(viewModel.errorResult.value)

        // A call that needs login goes through with the stored token, and is refused without it.
        val api = ApiServiceHolder.getApiService()
        assertNotNull(runBlocking { api.cancellationStatus() })
        // After clearLoginState the same call is expected to be refused with HTTP 401.
        viewModel.clearLoginState()
        val refused = runCatching { runBlocking { api.cancellationStatus() } }.exceptionOrNull()
        assertEquals(401, (refused as HttpException).code())
    }

    @Test
    fun aWrongCodeBecomesTheServerMessage() {
        val viewModel = LoginViewModel()
        val code = requestCode(viewModel)
        // Chooses a code that differs from the issued one: 000000, or 111111 when 000000 was the
        // code issued.
        viewModel.verificationCode.set(if (code == "000000") "111111" else "000000")
        viewModel.login()
        assertTrue(AppHost.idleUntil { viewModel.errorResult.value != null })

        val error = viewModel.errorResult.value!!
        assertEquals("验证码错误或已过期", error.errorMessage)
        assertEquals(403, error.errorCode)
        assertNull(viewModel.tokenResult2.value)
        // The issued code is still on record after the rejected attempt.
        assertNotNull(backend.lastVerificationCode(phone))
    }

    @Test
    fun aPublishedPostComesBackInMyPosts() {
        val viewModel = LoginViewModel()
        viewModel.verificationCode.set(requestCode(viewModel))
        viewModel.login()
        assertTrue(AppHost.idleUntil { viewModel.tokenResult2.value != null })

        val text = "A post written by the data-layer test"
        // Publishing after login should make the post appear in the first page of 20 from
        // getDynamicList.
        val created = runBlocking { BelvaRixRepository().publish(null, null, text, null, null, null) }
        val mine = runBlocking { CreationRepository().getDynamicList(0, 20) }
        assertTrue(mine.items.any { it.id == created.id && it.content == text })
    }
}
