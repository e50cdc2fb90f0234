package com.sollanix.jobs

import android.view.View
import com.sollanix.application.R
import com.sollanix.testing.AppHost
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Reading content: each screen reached from the main screen, showing what the backend stand-in's seed holds.
 */
@RunWith(RobolectricTestRunner::class)
class ContentTest {
    @get:Rule
    val host = AppHost.Backend()

    @Test
    fun browseActivities() {
        // A guest sees the list (no login prompt), each session with its kind and start time.
        val screen = AppHost.startMain()
        AppHost.click(screen, R.id.v_activity)
        AppHost.at(screen, R.id.recentActivityFragment)
        AppHost.assertShows(screen, "GCP 线上培训", "线上    2027-01-03 09:00")
    }

    @Test
    fun myRegistrationsAreListedByWhetherTheyAreOver() {
        // 林医生 registers for 华东医院研究者会 from the list, then opens 我参与的: 近期活动 holds it alone, 往期回顾 not.
        val screen = AppHost.startMain(host.standIn, "13800000001")
        AppHost.click(screen, R.id.v_activity)
        AppHost.at(screen, R.id.recentActivityFragment)
        AppHost.assertShows(screen, "华东医院研究者会")
        AppHost.rowOf(AppHost.findText(screen.window.decorView, "华东医院研究者会")!!).findViewById<View>(R.id.bt_activity_appointment).performClick()
        assertTrue(AppHost.idleUntil { AppHost.toast() == "预约成功" })
        AppHost.click(screen, R.id.tv_my_activity)
        AppHost.at(screen, R.id.mySubscribeActivityFragment)
        // The pager keeps its other page laid out beside the one it shows.
        fun page(): List<String> = AppHost.currentPage(AppHost.shown(screen, R.id.viewPager))?.let { AppHost.shownTexts(it) } ?: emptyList()
        AppHost.assertShows(screen, "近期活动 1")
        assertTrue(AppHost.idleUntil { "华东医院研究者会" in page() })
        assertTrue("近期活动 lists only the registration: ${page()}", "GCP 线上培训" !in page())
        AppHost.tap(screen, "往期回顾 0")
        assertTrue("往期回顾 lists no upcoming event", AppHost.idleUntil { page().isNotEmpty() && "华东医院研究者会" !in page() })
    }
}
