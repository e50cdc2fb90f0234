package com.sollanix.jobs

import android.view.View
import android.view.WindowManagerGlobal
import com.sollanix.application.R
import com.sollanix.main.MainActivity
import com.sollanix.testing.AppHost
import com.sollanix.testing.AppHost.idleUntil
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Jobs that rest on what the backend decides: the update offer, ... */
@RunWith(RobolectricTestRunner::class)
class BackendJobsTest {
    @get:Rule
    val host = AppHost.Backend()
    private val backend get() = host.standIn

    private fun startMain(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    private fun windows(): List<View> = WindowManagerGlobal.getInstance().windowViews

    @Test
    fun theUpdateOfferedAtStartCanBeDismissed() {
        startMain()
        assertTrue("the newer version is offered", idleUntil { windows().any { "修复登录问题" in AppHost.shownTexts(it) } })
        windows().mapNotNull { it.findViewById<View>(R.id.iv_cancel) }.single { it.isShown }.performClick()
        assertTrue("the offer is gone", idleUntil { windows().none { "修复登录问题" in AppHost.shownTexts(it) } })
    }
}
