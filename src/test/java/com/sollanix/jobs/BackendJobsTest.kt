package com.sollanix.jobs

import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import com.sollanix.application.R
import com.sollanix.application.ui.org.info.OrgInfoDetailAdapter
import com.sollanix.main.MainActivity
import com.sollanix.testing.AppHost
import com.sollanix.testing.AppHost.rowOf
import com.sollanix.testing.AppHost.assertShows
import com.sollanix.testing.AppHost.idleUntil
import com.sollanix.testing.AppHost.shown
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

/**
 * Jobs that end in what the backend decides, run from the main screen as a user goes: the update
 * offer, hot words and banners, a company's course shop, events, Find, the Q&A assistant and comments.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1600dp") // tall enough that the lists lay out the rows the jobs reach
class BackendJobsTest {
    @get:Rule
    val host = AppHost.Backend()
    private val backend get() = host.standIn

    /** The main screen after its start-up requests, logged in as [phone] when given. */
    private fun startMain(phone: String? = null): MainActivity {
        phone?.let { AppHost.logIn(backend, it) }
        return Robolectric.buildActivity(MainActivity::class.java).setup().get().also { idleUntil(2_000) { false } }
    }

    private val IDEA = "今天完成了第一例受试者入组 #临床试验"

    private fun windows(): List<View> = WindowManagerGlobal.getInstance().windowViews

    private fun tab(main: MainActivity, item: Int) {
        shown<BottomNavigationView>(main, R.id.btnNav).selectedItemId = item
    }

    /** Taps the home page's hot word [id] (tv_top1 启衡医药, tv_top2 华东医院) once the words have loaded. */
    private fun hotWord(main: MainActivity, id: Int) {
        assertTrue(idleUntil { shown<View?>(main, id)?.let { AppHost.texts(it).single().isNotEmpty() } == true })
        shown<View>(main, id).performClick()
    }

    /** Selects the tab titled [title] of the shown page's tab_top. */
    private fun selectTab(main: MainActivity, title: String) {
        fun tabs() = shown<TabLayout?>(main, R.id.tab_top)?.let { t -> (0 until t.tabCount).map { t.getTabAt(it)!! } } ?: emptyList()
        fun titled() = tabs().firstOrNull { it.text == title || it.customView?.let { v -> title in AppHost.texts(v) } == true }
        assertTrue("tab $title", idleUntil { titled() != null })
        AppHost.tap(titled()!!.view, title)
    }

    @Test
    fun theUpdateOfferedAtStartCanBeDismissed() {
        startMain()
        assertTrue("the newer version is offered", idleUntil { windows().any { "修复登录问题" in AppHost.shownTexts(it) } })
        windows().mapNotNull { it.findViewById<View>(R.id.iv_cancel) }.single { it.isShown }.performClick()
        assertTrue("the offer is gone", idleUntil { windows().none { "修复登录问题" in AppHost.shownTexts(it) } })
    }

    @Test
    fun hotWordsOpenTheCompanyAndTheInstitutionWithItsOffices() {
        val main = startMain()
        hotWord(main, R.id.tv_top1)
        assertShows(main, "启衡医药", "北京市科技园1号")
        main.onBackPressedDispatcher.onBackPressed()
        hotWord(main, R.id.tv_top2)
        selectTab(main, "机构")
        // The page lists its contact block (the offices) below the basic information: the user scrolls down to it.
        fun lists(v: View): List<RecyclerView> = listOfNotNull(v as? RecyclerView) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { lists(g.getChildAt(it)) } } ?: emptyList())
        assertTrue(idleUntil { lists(main.window.decorView).any { it.isShown && it.adapter is OrgInfoDetailAdapter } })
        lists(main.window.decorView).first { it.isShown && it.adapter is OrgInfoDetailAdapter }.scrollToPosition(1)
        assertShows(main, "上海市示例路1号 门诊楼5层")
    }

    @Test
    fun aCompanyCourseShopCountsItsCourses() {
        val main = startMain()
        hotWord(main, R.id.tv_top1)
        selectTab(main, "课程店铺")
        // Its 全部 tab lists the courses (the app sends courseTypeName=全部).
        assertShows(main, "课程 1", "全部", "伦理审查要点")
    }

    @Test
    fun aHomeBannerOpensItsEvent() {
        val main = startMain()
        assertTrue(idleUntil { shown<ViewGroup?>(main, R.id.xbanner)?.let { (it.getChildAt(0) as ViewPager).childCount > 0 } == true })
        // Back to the first banner (the pages loop over the three home banners), then a tap on the page in view.
        val pager = shown<ViewGroup>(main, R.id.xbanner).getChildAt(0) as ViewPager
        pager.setCurrentItem(pager.currentItem - pager.currentItem % 3, false)
        idleUntil(200) { false }
        val middle = pager.scrollX + pager.width / 2
        (0 until pager.childCount).map { pager.getChildAt(it) }.first { middle in it.left until it.right }.performClick()
        assertShows(main, "GCP 线上培训", "2027-01-03 09:00~2027-01-03 17:00 (场次1)")
    }

    @Test
    fun registerForAnEventAndCancel() {
        val main = startMain("13800000003")
        shown<View>(main, R.id.v_activity).performClick()
        AppHost.tap(main, "预约")
        assertShows(main, "已预约")
        AppHost.tap(main, "已预约")
        assertTrue("the registration is cancelled", idleUntil { "已预约" !in AppHost.shownTexts(main) })
    }

    @Test
    fun findListsPeopleWithTheirInstitution() {
        val main = startMain()
        tab(main, R.id.menu_find)
        assertShows(main, "中山医院-机构老师")
    }

    @Test
    fun theQaAssistantOpensTheAnswer() {
        val main = startMain("13800000001")
        tab(main, R.id.menu_message)
        AppHost.tap(main, "问答小助手")
        AppHost.tap(main, "去查看")
        assertShows(main, "受试者补偿标准怎么定？", "按方案和伦理批件执行")
    }

    @Test
    fun aNewCommentIsDatedNowInThisMachinesZone() {
        val zone = TimeZone.getDefault()
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"))
        try {
            val main = startMain("13800000002")
            assertShows(main, IDEA)
            rowOf(AppHost.findText(main.window.decorView, IDEA)!!).performClick()
            assertTrue(idleUntil { shown<View?>(main, R.id.tv_input_comment) != null })
            assertShows(main, "上海") // the post's detail has come: its comment bar works from then on
            shown<View>(main, R.id.tv_input_comment).performClick()
            assertTrue(idleUntil { ShadowDialog.getLatestDialog()?.window?.decorView?.findViewById<EditText>(R.id.et_reply) != null })
            val box = ShadowDialog.getLatestDialog().window!!.decorView
            box.findViewById<EditText>(R.id.et_reply).setText("入组顺利")
            val before = SimpleDateFormat("HH:mm").format(Date())
            box.findViewById<View>(R.id.tv_send).performClick()
            assertShows(main, "入组顺利")
            val after = SimpleDateFormat("HH:mm").format(Date())
            val row = rowOf(AppHost.findText(main.window.decorView, "入组顺利")!!)
            assertTrue(AppHost.texts(row).toString(), AppHost.texts(row).any { it == before || it == after })
        } finally {
            TimeZone.setDefault(zone)
        }
    }
}
