package com.sollanix.jobs

import android.Manifest
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.sollanix.application.R
import com.sollanix.application.databinding.FragmentArticleDetailBinding
import com.sollanix.application.ui.tools.college.detail.CollegeDetailViewModel
import com.sollanix.main.MainActivity
import com.sollanix.testing.AppHost
import com.sollanix.testing.AppHost.rowOf
import com.sollanix.testing.AppHost.assertShows
import com.sollanix.testing.AppHost.at
import com.sollanix.testing.AppHost.click
import com.sollanix.testing.AppHost.findText
import com.sollanix.testing.AppHost.idleUntil
import com.sollanix.testing.AppHost.shown
import com.sollanix.testing.AppHost.shownTexts
import com.sollanix.testing.AppHost.tapRow
import com.sollanix.testing.AppHost.texts
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * Jobs whose result the backend stand-in decides, run from the main screen: a researcher's
 * edit page, the SSU basic flow, company filters, marked terms, course progress and rating, the coupon
 * history, a circle's member count, a post into a topic and a trial's sites.
 */
@RunWith(RobolectricTestRunner::class)
class StandInRulesTest {
    @get:Rule
    val host = AppHost.Backend()
    private val backend get() = host.standIn

    /** The main screen of [phone], logged in. */
    private fun main(phone: String): MainActivity = AppHost.startMain(backend, phone)

    /** The tool [name] from the Tools tab of [phone] (user-1 manages 华东医院, user-2 启衡医药), which shows [destination]. */
    private fun tool(name: String, destination: Int, phone: String = "13800000001"): MainActivity = main(phone).also {
        // The Tools tile is tapped by its visible name, then the call waits until navigation
        // reaches the expected destination, so callers get an activity already on that page.
        AppHost.openTools(it)
        AppHost.tap(it, name)
        at(it, destination)
    }

    /**
     * Goes through the dispatcher, so fragments' back callbacks run just as for a system back.
     */
    private fun back(main: MainActivity) = main.onBackPressedDispatcher.onBackPressed()

    @Test
    fun aResearchersEditPageShowsAndKeepsWhatWasSaved() {
        val main = tool("研究者管理", R.id.researcherManageFragment)
        tapRow(main, "林建国")
        at(main, R.id.researcherEditFragment)
        assertShows(main, "林建国", "肿瘤科临床研究")
        // The editors' entries are icons the user can see and tap.
        listOf(R.id.iv_info_edit, R.id.iv_major_edit, R.id.iv_contact_edit, R.id.iv_office_edit).forEach { id ->
            val icon = shown<ImageView>(main, id)
            // A non-zero size shows the icon was laid out and has room on screen, and a non-null
            // drawable shows an image is set; the resource entry name only labels the failure.
            assertTrue("${main.resources.getResourceEntryName(id)} is drawn", icon.width > 0 && icon.height > 0 && icon.drawable != null)
        }
        click(main, R.id.iv_major_edit)
        at(main, R.id.researcherFullEditFragment)
        shown<EditText>(main, R.id.edittext).setText("肺癌免疫治疗")
        click(main, R.id.bt_save)
        at(main, R.id.researcherEditFragment)
        assertShows(main, "林建国", "肺癌免疫治疗")
    }

    @Test
    fun theSsuBasicFlowIsSavedAndItsCompletionMoves() {
        val main = tool("SSU流程", R.id.SSUFlowFragment)
        // The text must match exactly, including the five spaces; the flow starts at 0% with
        // nothing chosen.
        assertShows(main, "基本流程     0%")
        click(main, R.id.bt_base_flow)
        at(main, R.id.SSUBaseFlowFragment)
        tapRow(main, "1 个月内")
        tapRow(main, "立项、伦理")
        // The title bar's right button saves the two choices; back on the flow page the basic flow
        // reads 100%.
        click(main, R.id.bt_title_right)
        at(main, R.id.SSUFlowFragment)
        assertShows(main, "基本流程     100%")
    }

    @Test
    fun aCompanyFilterListsOnlyTheCompaniesOfferingTheService() {
        val main = main("13800000002")
        click(main, R.id.v_filter_company)
        at(main, R.id.filterCompanyFragment)
        tapRow(main, "现场管理") // only 康桥SMO offers it
        click(main, R.id.tv_submit)
        at(main, R.id.filterCompanyResultFragment)
        assertShows(main, "康桥SMO")
        // The count loads after the list, hence the wait; it must be exactly one company.
        assertTrue(idleUntil { shown<TextView>(main, R.id.tv_count).text == "1" })
        assertFalse(shownTexts(main).any { "百研CRO" in it || "启衡医药" in it })
    }

    @Test
    fun onlyTheMarkedTermsAreListed() {
        val main = main("13800000002")
        AppHost.openTools(main)
        AppHost.tap(main, "BRINETOR5.0")
        AppHost.tap(main, "血液和淋巴系统疾病")
        AppHost.tap(main, "贫血")
        at(main, R.id.BRINETORDetailFragment)
        assertShows(main, "血红蛋白<8.0 g/dL；需要输血治疗")
        click(main, R.id.iv_mark)
        assertTrue(idleUntil { AppHost.toast() == "标记成功" })
        back(main)
        at(main, R.id.BRINETORListFragment)
        // On the list page the same id opens the marked terms rather than marking.
        click(main, R.id.iv_mark)
        at(main, R.id.BRINETORMarkFragment)
        assertShows(main, "贫血")
        assertFalse("腹泻 was not marked", "腹泻" in shownTexts(main))
    }

    @Test
    fun aCoursesCatalogueShowsTheMaterialsOfItsVideos() {
        AppHost.logIn(backend, "13800000001")
        // The player reports 5 of the first video's 10 minutes of GCP 入门.
        val course = CollegeDetailViewModel()
        course.joinCourseLearning("crs-1")
        assertTrue(idleUntil { course.joinCourseResult.value != null })
        val player = CollegeDetailViewModel()
        player.updateLearningState("vid-1-1", 300.0, 300, null)
        assertTrue(idleUntil { player.learningStateResult.value != null })
        val main = AppHost.startMain()
        AppHost.openTools(main)
        AppHost.tap(main, "学院")
        at(main, R.id.collegeHomeFragment)
        tapRow(main, "GCP 入门")
        at(main, R.id.collegeDetailFragment)
        assertShows(main, "第一讲", "10:00 | 50%", "15:00", "讲义.pdf")
        assertFalse(shownTexts(main).toString(), shownTexts(main).any { "null" in it })
        AppHost.tap(main, "讲义.pdf")
        // Tapping a material offers a download in the top window.
        assertTrue(idleUntil { findText(AppHost.topWindow(), "下载") != null })
    }

    @Test
    fun aFinishedCourseShowsItsStudyAndIsRated() {
        // This week CRC陈 studies 5 minutes and CRA小王 40: 林医生's 25 exceed one of the two (50%).
        for ((phone, seconds) in listOf("13800000003" to 300, "13800000002" to 2400)) {
            AppHost.logIn(backend, phone)
            CollegeDetailViewModel().run { joinCourseLearning("crs-1"); assertTrue(idleUntil { joinCourseResult.value != null }) }
            CollegeDetailViewModel().run { updateLearningState("vid-1-1", 600.0, seconds, null); assertTrue(idleUntil { learningStateResult.value != null }) }
        }
        AppHost.logIn(backend, "13800000001")
        // The player reports each video of GCP 入门 (10 and 15 minutes) played through.
        val course = CollegeDetailViewModel()
        course.joinCourseLearning("crs-1")
        assertTrue(idleUntil { course.joinCourseResult.value != null })
        // Worked number: 600 s + 900 s = 1500 s = 25 minutes, above CRC陈's 5 but below CRA小王's 40,
        // so one of two classmates is exceeded: 50%.
        for ((video, seconds) in listOf("vid-1-1" to 600, "vid-1-2" to 900)) {
            val player = CollegeDetailViewModel()
            player.updateLearningState(video, seconds.toDouble(), seconds, null)
            assertTrue(idleUntil { player.learningStateResult.value != null })
        }
        val main = AppHost.startMain()
        AppHost.openTools(main)
        AppHost.tap(main, "学院")
        at(main, R.id.collegeHomeFragment)
        click(main, R.id.tv_title_my)
        assertShows(main, "GCP 入门", "已学100%")
        assertTrue(idleUntil { shown<TextView>(main, R.id.tv_studyMin_total).text == "25" })
        // This week's 25 minutes, without the 20 of a study record of an earlier week.
        assertTrue(shown<TextView>(main, R.id.tv_studyMin_thisWeek).text.toString(), shown<TextView>(main, R.id.tv_studyMin_thisWeek).text == "25")
        assertShows(main, "本周学习(分钟)", "累计学习(分钟)", "累计学习(天)", "本周学习超过50%的同学")
        back(main)
        tapRow(main, "GCP 入门")
        at(main, R.id.collegeDetailFragment)
        // Once the course is complete the bottom button offers a rating; after submitting it reads
        // 已加入学习 again.
        assertTrue(idleUntil { shown<TextView>(main, R.id.tv_bottom).text == "评价课程" })
        click(main, R.id.tv_bottom)
        at(main, R.id.collegeAppraiseFragment)
        // Five stars in a row above the comment box.
        assertTrue(idleUntil { shown<ViewGroup>(main, R.id.rv_appraise_score).let { stars -> stars.childCount == 5 &&
            stars.getChildAt(4).left > stars.getChildAt(0).left && stars.bottom <= shown<View>(main, R.id.et_content).top } })
        shown<EditText>(main, R.id.et_content).setText("案例很实用")
        click(main, R.id.tv_submit)
        at(main, R.id.collegeDetailFragment)
        assertTrue(idleUntil { shown<TextView>(main, R.id.tv_bottom).text == "已加入学习" })
    }

    @Test
    fun theCouponHistoryShowsADownloadsDeduction() {
        // Granted up front so the app's storage permission checks pass during the download.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        val main = main("13800000001") // holds 10 coupons; 监查计划模板 costs 5
        click(main, R.id.menu_mine)
        AppHost.tap(main, "我的文库")
        click(main, R.id.tv_getCoupon)
        // The coupon popup loads its entries; 评分文档 leads to the document home.
        assertTrue(idleUntil { findText(AppHost.topWindow(), "评分文档") != null })
        tapRow(AppHost.topWindow(), "评分文档")
        at(main, R.id.documentHomeFragment)
        click(main, R.id.tv_doc_search)
        at(main, R.id.docSearchFragment)
        // A one-second pause before typing the search.
        idleUntil(1_000) { false }
        shown<EditText>(main, R.id.et_search).setText("监查")
        tapRow(main, "监查计划模板")
        at(main, R.id.docDetailFragment)
        assertShows(main, "点赞", "标记", "评分")
        click(main, R.id.tv_doc_download)
        assertTrue(idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
        // The latest dialog is the download confirmation; its 确认 spends the coupons.
        findText(ShadowDialog.getLatestDialog().window!!.decorView, "确认")!!.performClick()
        idleUntil(2_000) { false }
        val again = AppHost.startMain()
        click(again, R.id.menu_mine)
        click(again, R.id.cl_mine_coupon)
        at(again, R.id.mineCouponFragment)
        assertShows(again, "下载文档")
        val row = rowOf(findText(again.window.decorView, "下载文档")!!)
        // Worked number: user-1 holds 10 coupons and the template costs 5, so the 下载文档 row shows
        // -5.
        assertTrue(texts(row).toString(), "-5" in texts(row))
    }

    @Test
    fun joiningACircleMovesItsMemberCount() {
        val main = main("13800000003")
        click(main, R.id.menu_mine)
        AppHost.tap(main, "我的圈子")
        tapRow(main, "华东医院圈")
        at(main, R.id.orgCircleFragment)
        // Before joining the circle counts 12 members; joining makes 13, still shown after leaving
        // and reopening it.
        assertShows(main, "12临研人", "+加入")
        click(main, R.id.tv_join_circle)
        assertShows(main, "已加入")
        back(main)
        tapRow(main, "华东医院圈")
        at(main, R.id.orgCircleFragment)
        assertShows(main, "13临研人", "已加入")
    }

    @Test
    fun aPostPublishedIntoATopicIsListedThere() {
        val main = main("13800000003")
        tapRow(main, "GCP 新规解读")
        at(main, R.id.articleDetailFragment)
        assertShows(main, "GCP 新规解读")
        // The topic entry is reached through the page's data binding, found from the tv_collect
        // view it binds.
        DataBindingUtil.findBinding<FragmentArticleDetailBinding>(shown(main, R.id.tv_collect))!!.vQuestionTopic.performClick()
        at(main, R.id.topicContentFragment)
        // The counts must match exactly, spaces included, before the new post.
        assertShows(main, "#GCP", "1条动态   1篇文章")
        click(main, R.id.tv_publish)
        at(main, R.id.belvaRixFragment)
        // A 600 ms pause on the publish page before typing.
        idleUntil(600) { false }
        shown<EditText>(main, R.id.et_idea).setText("GCP 培训心得分享")
        click(main, R.id.bt_publish)
        at(main, R.id.topicContentFragment)
        // Publishing returns to the topic, which must now list the new post.
        assertShows(main, "GCP 培训心得分享")
    }

    @Test
    @Config(qualifiers = "w360dp-h1600dp") // tall enough that the trial page lays out its site list
    fun aTrialReachedFromItsResearchersPageListsItsSites() {
        val main = AppHost.startMain()
        click(main, R.id.menu_find)
        click(main, R.id.tv_org_more)
        at(main, R.id.rankFragment)
        click(main, R.id.btv_tab_researcher)
        tapRow(main, "周明")
        at(main, R.id.researcherDetailFragment)
        assertShows(main, "周明", "参与试验 1")
        tapRow(main, "HER2 ADC 治疗乳腺癌")
        at(main, R.id.trialDetailFragment)
        // The participating site's row, with its investigator.
        fun site(v: View): View? = if (!v.isShown) null else if (v.id == R.id.tv_org_name && (v as TextView).text == "中山大学附属肿瘤医院") v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { site(g.getChildAt(it)) } }
        // The site list lays out late, so the search is retried until it finds the row.
        assertTrue("the site's row in ${shownTexts(main)}", idleUntil { site(main.window.decorView) != null })
        // The investigator must sit in the same row as the site's name.
        assertTrue("its investigator", "周明" in texts(rowOf(site(main.window.decorView)!!)))
    }
}
