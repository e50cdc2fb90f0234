package com.sollanix.jobs

import android.view.View
import com.sollanix.application.R
import com.sollanix.main.MainActivity
import com.sollanix.testing.AppHost
import com.sollanix.testing.AppHost.assertShows
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Job 73: a group buy the user starts counts its creator apart from the five friends it still needs. */
@RunWith(RobolectricTestRunner::class)
class GroupBuyingTest {
    @get:Rule
    val host = AppHost.Backend()

    private fun click(main: MainActivity, id: Int) {
        assertTrue(AppHost.idleUntil { AppHost.shown<View?>(main, id)?.isShown == true })
        AppHost.shown<View>(main, id).performClick()
    }

    @Test
    fun aNewGroupStillNeedsFiveFriends() {
        AppHost.logIn(host.standIn, "13800000001")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        click(main, R.id.menu_tools)
        AppHost.tap(main, "学院")
        AppHost.tap(main, "CRC 实务")
        assertShows(main, "邀请好友拼团获取完整课程")
        click(main, R.id.tv_bottom)
        assertShows(main, "还差5人成团")
    }
}
