package com.sollanix.jobs

import android.content.Intent
import android.graphics.Rect
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.core.os.bundleOf
import com.google.android.material.tabs.TabLayout
import com.sollanix.application.R
import com.sollanix.main.MainActivity
import com.sollanix.testing.AppHost
import com.sollanix.testing.AppHost.at
import com.sollanix.testing.AppHost.click
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Rankings, company and institution pages, their trials, researchers and circles,
 * each reached from the main screen as a user goes.
 */
@RunWith(RobolectricTestRunner::class)
class OrgTest {
    @get:Rule
    val host = AppHost.Backend()
    private val backend get() = host.standIn

    /** The Find tab, then the row of its list [list] (companies or institutions) that shows [name]. */
    private fun fromFind(list: Int, name: String, logIn: String? = null): MainActivity {
        logIn?.let { AppHost.logIn(backend, it) }
        val main = AppHost.startMain()
        click(main, R.id.menu_find)
        AppHost.tapRow(AppHost.shown<View>(main, list), name)
        return main
    }

    /** 华东医院's page, from the Find tab's institution list. */
    private fun institution(logIn: String? = null) = fromFind(R.id.rv_org, "华东医院", logIn).also {
        at(it, R.id.orgDetailHomeFragment)
        AppHost.assertShows(it, "SSU流程")
    }

    /** Swipes up the upper part of the screen [times] times, as a user scrolls a page on. */
    private fun swipeUp(main: MainActivity, times: Int) = repeat(times) {
        val root = main.window.decorView
        val start = SystemClock.uptimeMillis()
        for (step in 0..10) {
            val action = when (step) { 0 -> MotionEvent.ACTION_DOWN; 10 -> MotionEvent.ACTION_UP; else -> MotionEvent.ACTION_MOVE }
            root.dispatchTouchEvent(MotionEvent.obtain(start, start + step * 20L, action, root.width / 2f, root.height * (0.4f - step * 0.035f), 0))
        }
        AppHost.idleUntil(500) { false }
    }

    /** The circle 华东医院圈 from Mine's 我的圈子, logged in as [phone]. */
    private fun circle(phone: String): MainActivity {
        val main = AppHost.startMain(backend, phone)
        click(main, R.id.menu_mine)
        AppHost.tap(main, "我的圈子")
        AppHost.tapRow(main, "华东医院圈")
        at(main, R.id.orgCircleFragment)
        return main
    }

    @Test
    fun browseRankingsOfCompaniesInstitutionsAndResearchers() {
        // The Find tab's company board: its service types lie side by side, 临床监查 beside 全部 and wholly in the window's width;
        // 临床监查 keeps 百研CRO, not 启衡医药.
        val main = AppHost.startMain()
        click(main, R.id.menu_find)
        val types = AppHost.shown<View>(main, R.id.rcv_top)
        AppHost.assertBeside(types, "全部", "临床监查")
        fun companies() = AppHost.shownTexts(AppHost.shown<View>(main, R.id.rv_company))
        assertTrue(AppHost.idleUntil { "启衡医药" in companies() })
        AppHost.tap(types, "临床监查")
        assertTrue("百研CRO alone of 启衡医药 and 百研CRO in ${companies()}", AppHost.idleUntil { companies().filter { it == "启衡医药" || it == "百研CRO" } == listOf("百研CRO") })
        // The Find tab's 更多 of the institution board opens the rankings on their institution list.
        click(main, R.id.tv_org_more)
        at(main, R.id.rankFragment)
        AppHost.assertShows(main, "中山大学附属肿瘤医院", "协和医院")
        click(main, R.id.btv_tab_researcher)
        AppHost.assertShows(main, "吴峰", "周明")
    }

    @Test
    fun viewACompanyPage() {
        val main = fromFind(R.id.rv_company, "百研CRO", "13800000003")
        at(main, R.id.companyDetailFragment)
        AppHost.assertShows(main, "百研CRO", "临床监查", "服务", "简介", "问企业")
        // 问企业: the question asked names the company, and its tab lists it.
        click(main, R.id.tv_ask_question)
        at(main, R.id.questionPublishFragment)
        AppHost.shown<EditText>(main, R.id.et_title).setText("百研CRO 承接哪些适应症？")
        click(main, R.id.bt_publish)
        at(main, R.id.companyDetailFragment)
        AppHost.tap(AppHost.shown<View>(main, R.id.tab_top), "问企业")
        AppHost.assertShows(main, "百研CRO 承接哪些适应症？")
        // 合作客户 lists its partners.
        AppHost.tap(main, "合作客户")
        assertTrue("the partner rows", AppHost.idleUntil {
            AppHost.shown<View?>(main, R.id.rv_partner)?.let { AppHost.shownTexts(it).containsAll(listOf("启衡医药", "华南生物")) } == true })
    }

    @Test
    fun contactACompanyFromItsPage() {
        // 百研CRO's 联系方式 lists its contacts, each row with the picture beside the name and number.
        val main = fromFind(R.id.rv_company, "百研CRO")
        AppHost.assertShows(main, "服务内容 2") // the detail has come
        click(main, R.id.tv_contact_information)
        assertTrue(AppHost.idleUntil { AppHost.findText(AppHost.topWindow(), "王经理") != null })
        val name = AppHost.findText(AppHost.topWindow(), "王经理")!!
        val head = AppHost.rowOf(name).findViewById<View>(R.id.iv_friend_head)
        fun xy(v: View) = IntArray(2).also { v.getLocationOnScreen(it) }
        assertTrue(xy(name)[0] >= xy(head)[0] + head.width && xy(name)[1] < xy(head)[1] + head.height)
    }

    @Test
    fun aCompanysPipelinesAreCountedByStage() {
        // 启衡医药's 产品管线 tab: a tab a stage of the app's list, with the count of its pipelines there (QH-101 Ⅰ期, QH-202 Ⅱ期), and their rows.
        val main = fromFind(R.id.rv_company, "启衡医药")
        at(main, R.id.companyDetailFragment)
        AppHost.tap(main, "产品管线")
        AppHost.assertShows(main, "临床前", "Ⅰ期 1", "Ⅱ期 1")
        assertTrue("a pipeline row", AppHost.idleUntil {
            AppHost.shown<View?>(main, R.id.rv_pipeline)?.let { it.height > 0 && AppHost.shownTexts(it).any { t -> t.startsWith("QH-") } } == true })
    }

    @Test
    fun viewACompanysServiceDetail() {
        // 百研CRO's page (Find's company list), then the row of its 服务 list.
        val main = fromFind(R.id.rv_company, "百研CRO")
        AppHost.assertShows(main, "服务内容 2")
        AppHost.tapRow(AppHost.shown<View>(main, R.id.rcv_services), "临床监查")
        at(main, R.id.companyDetailServicesDetailFragment)
        AppHost.assertShows(main, "临床监查", "百研CRO")
    }

    @Test
    fun viewAnInstitutionPage() {
        val main = institution()
        AppHost.assertShows(main, "华东医院", "SSU流程", "伦理", "试验", "研究者", "简介：华东医院是一家综合性临床试验机构。")
    }

    @Test
    fun institutionPageOpensOnTheTabItsCallerNames() {
        // prj-1's sponsor (user-2) reviews 中山医院's sign-up: its 备案专业 row opens the institution page on its researcher tab (@FieldAlias tabName).
        AppHost.logIn(backend, "13800000002")
        val main = AppHost.startMain()
        click(main, R.id.menu_find)
        click(main, R.id.bl_publish)
        AppHost.tapRow(main, "QH-101 I期")
        AppHost.tap(main, "意向调研")
        AppHost.tap(main, "【新报名】中山医院")
        AppHost.tap(main, "审核")
        AppHost.tap(main, "药物专业1")
        at(main, R.id.orgDetailHomeFragment)
        AppHost.assertShows(main, "王立")
        // SSU流程, 机构, 伦理, 试验 (site-2 has trials), 研究者
        assertTrue(AppHost.shown<TabLayout>(main, R.id.tab_top).selectedTabPosition == 4)
    }

    @Test
    fun browseAnInstitutionsClinicalTrials() {
        val main = institution()
        AppHost.tap(main, "试验")
        // Its one trial, PD-1 单抗治疗晚期肺癌, is 进行中 (招募中).
        AppHost.assertShows(main, "该机构试验总数1，进行中（含尚未招募、招募中、招募完成）试验1 个。")
        click(main, R.id.tv_all_trial)
        at(main, R.id.orgTrialAllFragment)
        AppHost.assertShows(main, "PD-1 单抗治疗晚期肺癌")
    }

    @Test
    fun browseResearchersDepartmentsAndSpecialtiesOfAnInstitution() {
        // 研究者 tab → a researcher's row → his 研究室 (department) → one of its specialties.
        val main = institution()
        AppHost.tap(main, "研究者")
        AppHost.assertShows(main, "肿瘤专业", "1研究者") // its one investigator, 林建国
        AppHost.assertShows(main, "林建国") // the researchers come apart from the specialties
        // Swiped up, the header gives way to the tab's page: 林建国's row is wholly on screen.
        swipeUp(main, 4)
        val name = AppHost.findText(main.window.decorView, "林建国")!!
        val seen = Rect()
        assertTrue("林建国 seen in $seen", name.getGlobalVisibleRect(seen) && seen.height() == name.height)
        AppHost.tapRow(main, "林建国")
        at(main, R.id.researcherDetailFragment)
        AppHost.tap(main, "研究室")
        at(main, R.id.officeDetailFragment)
        AppHost.assertShows(main, "肿瘤科", "肿瘤专业", "林建国", "主任医师", "在研试验：1") // PD-1 单抗治疗晚期肺癌, 进行中
        AppHost.tap(main, "肿瘤专业")
        at(main, R.id.orgMajorFragment)
        AppHost.assertShows(main, "肿瘤专业", "华东医院")
    }

    @Test
    fun joiningACircleAsksAGuestToLogIn() {
        // A guest follows a link to the institution's circle.
        val main = AppHost.startMain(Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
            .putExtra("SCHEME_ENTITY_TYPE", "OrganGroup").putExtra("SCHEME_ENTITY_ID", "site-1"))
        at(main, R.id.orgCircleFragment)
        AppHost.assertShows(main, "+加入")
        click(main, R.id.tv_join_circle)
        at(main, R.id.loginFragment)
    }

    @Test
    fun aCompanyTheServerDoesNotKnowShowsTheErrorView() {
        // A link to a company the server does not hold: it answers 404 "内容不存在或已删除";
        // the page swaps its tabs for the retry (error) view.
        val main = AppHost.startMain(Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
            .putExtra("SCHEME_ENTITY_TYPE", "Company").putExtra("SCHEME_ENTITY_ID", "co-9").putExtra("SCHEME_COMPANY_ID", "co-9"))
        at(main, R.id.companyDetailFragment)
        assertTrue(AppHost.idleUntil { AppHost.shown<View?>(main, R.id.tv_error)?.isShown == true })
    }

    @Test
    fun joinAndTakePartInAnInstitutionCircle() {
        val main = circle("13800000003")
        AppHost.assertShows(main, "华东医院圈", "+加入")
        click(main, R.id.tv_join_circle)
        AppHost.assertShows(main, "已加入")
    }

    @Test
    fun seeMyCircles() {
        AppHost.logIn(backend, "13800000003")
        val main = AppHost.startMain()
        click(main, R.id.menu_mine)
        AppHost.tap(main, "我的圈子")
        at(main, R.id.mineCircleFragment)
        AppHost.assertShows(main, "华东医院圈", "CRC 交流圈")
    }
}
