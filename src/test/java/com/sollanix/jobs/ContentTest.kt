package com.sollanix.jobs

import android.view.View
import android.widget.TextView
import com.sollanix.application.R
import com.sollanix.testing.AppHost
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import org.junit.Assert.assertEquals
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
    fun aRefreshThatFailsEndsOnTheErrorPage() {
        // With the server out of reach, a pull on the list ends its refresh and shows the error page, not a lasting spinner.
        val screen = AppHost.startMain()
        AppHost.click(screen, R.id.v_activity)
        AppHost.assertShows(screen, "GCP 线上培训")
        host.standIn.stop()
        val list = AppHost.shown<SmartRefreshLayout>(screen, R.id.refreshLayout)
        list.autoRefresh()
        assertTrue(AppHost.idleUntil { list.state == RefreshState.None && AppHost.shown<View?>(screen, R.id.tv_error) != null })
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
        // CRA小王 signs up too: 伦理秘书周, who made the event, reads 2 sign-ups in 我发布的, and 1 once 林医生 cancels.
        tapOnTheEvent("13800000002", R.id.bt_activity_appointment, R.id.bt_activity_subscribed)
        assertEquals("2", signUpsTheCreatorReads())
        tapOnTheEvent("13800000001", R.id.bt_activity_subscribed, R.id.bt_activity_appointment)
        assertEquals("1", signUpsTheCreatorReads())
    }

    @Test
    fun pastEventsAreListedByWhetherTheyAreOnline() {
        // 历史活动's 线上直播 tab lists only the online events that are over, 线下活动 only the offline ones: the online
        // filter was once dropped for past events, so every tab listed them all.
        val screen = AppHost.startMain()
        AppHost.click(screen, R.id.v_activity)
        AppHost.at(screen, R.id.recentActivityFragment)
        AppHost.click(screen, R.id.tv_history)
        AppHost.at(screen, R.id.activityHistoriesFragment)
        fun page(): List<String> = AppHost.currentPage(AppHost.shown(screen, R.id.viewPager))?.let { AppHost.shownTexts(it) } ?: emptyList()
        AppHost.tap(screen, "线上直播")
        assertTrue("线上直播 lists 药物警戒线上讲座: ${page()}", AppHost.idleUntil { "药物警戒线上讲座" in page() })
        assertTrue("线上直播 lists no offline event: ${page()}", "百研CRO监查沙龙" !in page())
        AppHost.tap(screen, "线下活动")
        assertTrue("线下活动 lists 百研CRO监查沙龙: ${page()}", AppHost.idleUntil { "百研CRO监查沙龙" in page() })
        assertTrue("线下活动 lists no online event: ${page()}", "药物警戒线上讲座" !in page())
    }

    /** [phone] taps [button] (预约, or 已预约 to cancel) on 华东医院研究者会's row of the 活动 list, which then shows [after]. */
    private fun tapOnTheEvent(phone: String, button: Int, after: Int) {
        val screen = AppHost.startMain(host.standIn, phone)
        AppHost.click(screen, R.id.v_activity)
        AppHost.assertShows(screen, "华东医院研究者会")
        fun row() = AppHost.rowOf(AppHost.findText(screen.window.decorView, "华东医院研究者会")!!)
        row().findViewById<View>(button).performClick()
        assertTrue(AppHost.idleUntil { row().findViewById<View>(after).isShown })
    }

    /** The sign-ups 华东医院研究者会's row shows in its creator 伦理秘书周's 活动 → 我参与的 → 我发布的. */
    private fun signUpsTheCreatorReads(): String {
        val screen = AppHost.startMain(host.standIn, "13800000004")
        AppHost.click(screen, R.id.v_activity)
        AppHost.click(screen, R.id.tv_my_activity)
        AppHost.at(screen, R.id.mySubscribeActivityFragment)
        AppHost.click(screen, R.id.tv_history)
        AppHost.at(screen, R.id.myPublishActivityFragment)
        AppHost.assertShows(screen, "华东医院研究者会")
        return AppHost.rowOf(AppHost.findText(screen.window.decorView, "华东医院研究者会")!!).findViewById<TextView>(R.id.tv_activity_subscribe).text.toString()
    }
}
