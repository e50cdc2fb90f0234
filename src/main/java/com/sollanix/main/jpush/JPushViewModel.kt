package com.sollanix.main.jpush

import android.content.Context
import app.jpush.JPushRepository
import app.util2.SharedPrefs
import cn.jpush.android.api.JPushInterface
import com.kunminx.architecture.domain.message.MutableResult
import com.sollanix.application.bean.SubmitResBean
import com.sollanix.lylib.base.BaseViewModel

/**
 * Binds and unbinds the stored userId and the device's push registration ID through
 * JPushRepository, inside BaseViewModel's request launchers. bind retries itself on error and
 * counts the attempts in retryCount, which is kept across calls; unbind publishes the repository's
 * response through submitResult.
 */
open class JPushViewModel : BaseViewModel() {
    private val repository by lazy { JPushRepository() }
    var retryCount = 0
    val submitResult = MutableResult<SubmitResBean>()

    fun bind(context: Context) {
        launchRequestWithError({
            SharedPrefs.getStringOrInt("userId")?.let { userId ->
                JPushInterface.getRegistrationID(context)?.let { registrationId ->
                    repository.bind(userId, registrationId)
                    // Resetting after success gives a later bind a fresh set of retries; if no
                    // userId or registration ID exists, nothing is sent and the count stays as it
                    // was.
                    retryCount = 0
                }
            }
        }, {
            // Retry on failure until three attempts have been counted
            retryCount++
            if (retryCount < 3) {
                // Trace: the first failure makes the count 1 and the second makes it 2, and both
                // retry; the third makes it 3 and stops, so at most three requests are sent.
                bind(context)
            }
        })
    }

    fun unbind() {
        launchRequest {
            SharedPrefs.getStringOrInt("userId")?.let { userId ->
                submitResult.setValue(repository.unbind(userId))
            }
        }
    }
}
