package com.sollanix.jobs

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.sollanix.application.R
import com.sollanix.main.MainActivity
import com.sollanix.testing.AppHost
import com.sollanix.testing.AppHost.assertShows
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * From the main screen: a site answers the intention survey it received and signs
 * up for a public project from the opportunities; the sponsor reads the counts and reviews a site's sign-up.
 */
@RunWith(RobolectricTestRunner::class)
class SurveysTest {
    @get:Rule
    val host = AppHost.Backend()
    private val backend get() = host.standIn

    /** The main screen of [phone]. */
    private fun main(phone: String): MainActivity = AppHost.startMain(backend, phone)

    /** Types a contact into the reply or sign-up dialog (ReplyAndRegistrationDialogFragment) once it shows, and taps its 确定. */
    private fun sendContact() {
        assertTrue("the dialog shows", AppHost.idleUntil { AppHost.topWindow().findViewById<View>(R.id.bcl_sure)?.isShown == true })
        val dialog = AppHost.topWindow()
        dialog.findViewById<EditText>(R.id.bet_name).setText("林")
        dialog.findViewById<EditText>(R.id.bet_job).setText("机构办主任")
        dialog.findViewById<EditText>(R.id.bet_phone).setText("13800000001")
        dialog.findViewById<View>(R.id.bcl_sure).performClick()
    }

    /** Whether the Tools tab's 项目管理 tile shows its red dot (v_red_circle). */
    private fun projectsDotShown(main: MainActivity) =
        AppHost.findText(main.window.decorView, "项目管理")?.let { AppHost.rowOf(it).findViewById<View>(R.id.v_red_circle).isShown } == true

    @Test
    fun aSiteRepliesToTheSurveyItReceived() {
        val main = main("13800000001") // user-1, manager of 华东医院, which prj-1's sponsor surveyed
        AppHost.openTools(main)
        assertTrue("项目管理 shows its dot while the survey waits", AppHost.idleUntil { projectsDotShown(main) })
        AppHost.tapRow(main, "项目管理")
        AppHost.at(main, R.id.velneRexFragment)
        assertShows(main, "收到申请 1")
        AppHost.tapRow(main, "QH-101 I期")
        AppHost.at(main, R.id.intentionSurveyHandleFragment)
        AppHost.tap(main, "有意向")
        sendContact()
        assertShows(main, "意向调研处理详情", "回复详情", "有意向 (${SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(Date())} ")
        repeat(2) { main.onBackPressedDispatcher.onBackPressed() }
        AppHost.at(main, R.id.mainFragment)
        // The screens above hid the Tools tab without pausing it: it reloads when the user comes back to the tab.
        AppHost.click(main, R.id.menu_home)
        AppHost.openTools(main)
        assertTrue("项目管理 loses its dot once answered", AppHost.idleUntil { AppHost.findText(main.window.decorView, "项目管理") != null && !projectsDotShown(main) })
    }

    @Test
    fun aSiteSignsUpForAPublicProjectFromTheOpportunities() {
        val main = main("13800000001")
        AppHost.click(main, R.id.menu_find)
        AppHost.click(main, R.id.tv_more_chance)
        AppHost.at(main, R.id.chanceSquareFragment)
        AppHost.tapRow(main, "HN-01 I期") // public, its survey open
        AppHost.at(main, R.id.velneRexDetailFragment)
        AppHost.tap(main, "立即报名")
        sendContact()
        AppHost.at(main, R.id.applyIntentionSurveyResultFragment)
        assertShows(main, "报名成功")
    }

    /** 我的项目 → QH-101 I期 → 意向调研, as user-2 of 启衡医药, which runs prj-1. */
    private fun sponsorsSurvey(): MainActivity = main("13800000002").also {
        AppHost.click(it, R.id.menu_find)
        AppHost.click(it, R.id.bl_publish)
        AppHost.at(it, R.id.myProjectFragment)
        AppHost.tapRow(it, "QH-101 I期")
        AppHost.tap(it, "意向调研")
    }

    @Test
    fun theSponsorReviewsASitesSignUp() {
        val main = sponsorsSurvey()
        AppHost.tap(main, "【新报名】中山医院")
        AppHost.at(main, R.id.intentionSurveyRecordsFragment)
        assertShows(main, "我申请的 1", "机构报名 1")
        AppHost.tap(main, "审核")
        AppHost.at(main, R.id.orgRegistrationAduitFragment)
        assertShows(main, "审核机构报名申请", "中山医院")
        AppHost.click(main, R.id.bcl_pass)
        assertTrue("the review dialog shows", AppHost.idleUntil { AppHost.topWindow().findViewById<View>(R.id.btv_sure)?.isShown == true })
        AppHost.topWindow().findViewById<View>(R.id.btv_sure).performClick()
        AppHost.at(main, R.id.intentionSurveyRecordsFragment)
        assertShows(main, "共1家机构报名，您均已审核")
    }

    @Test
    fun theSponsorSurveysOnlyTheSitesItTicks() {
        // 协和医院 joins the screening list; 去申请 → 申请意向调研 offers it, ticked.
        val main = sponsorsSurvey()
        assertShows(main, "查看") // the survey card has come, after the project it opens the list with
        AppHost.shown<View>(main, R.id.cl_initial_filter_studysite_num).performClick()
        AppHost.at(main, R.id.preliminaryScreeningListFragment)
        AppHost.click(main, R.id.btv_add_org)
        assertTrue(AppHost.idleUntil { AppHost.findText(AppHost.topWindow(), "选择") != null })
        AppHost.tap(AppHost.topWindow(), "选择")
        AppHost.at(main, R.id.addPreliminaryScreeningOrgFragment)
        AppHost.shown<EditText>(main, R.id.et_search).setText("协和")
        AppHost.tapRow(main, "协和医院")
        AppHost.at(main, R.id.preliminaryScreeningListFragment)
        assertShows(main, "去申请") // the list has come again, with 协和医院 not yet surveyed
        AppHost.click(main, R.id.ll_apply) // 去申请
        AppHost.tap(main, "申请意向调研")
        assertTrue(AppHost.idleUntil { AppHost.findText(AppHost.topWindow(), "协和医院") != null })
        val popup = AppHost.topWindow()
        val count = popup.findViewById<TextView>(R.id.tv_top_content)
        assertEquals("1", count.text.toString())
        // The user's tap on its box unticks it: none is left to send to.
        AppHost.touch(AppHost.rowOf(AppHost.findText(popup, "协和医院")!!).findViewById<View>(R.id.cb))
        assertTrue("the count drops", AppHost.idleUntil { count.text.toString() == "0" })
        AppHost.tap(popup, "申请")
        assertEquals("请至少选择一个机构", AppHost.toast())
    }
}
