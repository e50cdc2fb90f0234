package com.sollanix.jobs

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import com.sollanix.application.R
import com.sollanix.testing.AppHost
import com.sollanix.testing.AppHost.tap
import com.sollanix.testing.AppHost.toast
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import com.sollanix.main.MainActivity
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import android.widget.CheckBox
import app.util2.SharedPrefs
import org.robolectric.shadows.ShadowDialog

/** Jobs 59-70: the company tools, my clinical projects, the filters, the document scanner and BRINETOR. */
@RunWith(RobolectricTestRunner::class)
class ToolsCompanyTest {
    @get:Rule
    val host = AppHost.Backend()
    private val backend get() = host.standIn

    /** Logs in as CRA user-2 (of 启衡医药, creator of prj-1 and prj-2) and opens [destination] with [args]. */
    private fun openAsCra(destination: Int, vararg args: Pair<String, Any?>): AppCompatActivity {
        AppHost.logIn(backend, "13800000002")
        return AppHost.open(destination, bundleOf(*args))
    }

    /** The main screen of CRA user-2 (of 启衡医药, creator of prj-1 and prj-2). */
    private fun mainAsCra(): MainActivity {
        AppHost.logIn(backend, "13800000002")
        return AppHost.startMain()
    }

    /** 启衡医药's tool [name] from the Tools tab of user-2, which shows [destination]. */
    private fun companyTool(name: String, destination: Int): MainActivity = mainAsCra().also {
        AppHost.openTools(it)
        AppHost.tapRow(it, name)
        AppHost.at(it, destination)
    }

    /** My projects, from the Find tab's 发布项目 button. */
    private fun myProjects(): MainActivity = mainAsCra().also {
        AppHost.click(it, R.id.menu_find)
        AppHost.click(it, R.id.bl_publish)
        AppHost.at(it, R.id.myProjectFragment)
    }

    /** prj-1's page, from its row in my projects. */
    private fun project(): MainActivity = myProjects().also {
        AppHost.tapRow(it, "QH-101 I期")
        AppHost.at(it, R.id.projectManagerFragment)
    }

    /** Home's entry [id], which shows [destination]. */
    private fun fromHome(main: MainActivity, id: Int, destination: Int): MainActivity = main.also {
        AppHost.click(it, id)
        AppHost.at(it, destination)
    }

    /** Clicks the shown view [id] that listens for clicks (a screen may hold a second, idle one). */
    private fun click(activity: AppCompatActivity, id: Int) {
        fun find(v: View): View? = if (v.id == id && v.isShown && v.hasOnClickListeners()) v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        assertTrue(AppHost.idleUntil { find(activity.window.decorView) != null })
        find(activity.window.decorView)!!.performClick()
    }

    private fun destination(activity: AppCompatActivity) = AppHost.destination(activity)

    // The seed's company contacts, services and partners are 百研CRO's (co-2), which no seeded member manages
    // (user-2's Tools tab opens 启衡医药, co-1), so these three start at the screen with what the tab would pass.
    @Test
    fun manageCompanyContacts() {
        val activity = openAsCra(R.id.companyContactsFragment,
            "BUNDLE_ORG_ID" to "co-2", "BUNDLE_KEY_BUSINESSTYPE" to 2, "BUNDLE_KEY_TYPE" to 1)
        AppHost.assertShows(activity, "王经理", "400-000-0002", "企业联系人共1人,0人已入驻")
    }

    @Test
    fun editCompanyIntroduction() {
        val activity = companyTool("企业简介", R.id.companyIntroductionFragment) // 启衡医药 has no logo
        AppHost.assertShows(activity, "启衡医药", "400-000-0001")
        AppHost.shown<EditText>(activity, R.id.et_url).setText("www.qiheng.example.com")
        AppHost.shown<View>(activity, R.id.bt_right).performClick()
        assertTrue(AppHost.idleUntil { toast() != null })
        assertEquals("a logo is required first", "请上传企业头像", toast())
    }

    @Test
    fun manageProductsAndServices() {
        val activity = openAsCra(R.id.goodsServicesFragment, "BUNDLE_COMPANY_ID" to "co-2")
        AppHost.assertShows(activity, "临床监查", "数据管理")
    }

    @Test
    fun manageCooperationPartners() {
        val activity = openAsCra(R.id.partnerFragment, "BUNDLE_COMPANY_ID" to "co-2")
        AppHost.assertShows(activity, "启衡医药", "华南生物")
    }

    @Test
    fun manageTheProductPipeline() {
        val activity = companyTool("产品管线", R.id.pipelineFragment)
        AppHost.assertShows(activity, "QH-101", "QH-202")
        val first = AppHost.shownTexts(activity).first { it == "QH-101" || it == "QH-202" }
        click(activity, R.id.tv_delete) // the first row's
        assertTrue(AppHost.idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
        tap(ShadowDialog.getLatestDialog().window!!.decorView, "确认")
        assertTrue("$first is deleted", AppHost.idleUntil { first !in AppHost.shownTexts(activity) })
        AppHost.assertShows(activity, if (first == "QH-101") "QH-202" else "QH-101")
    }

    @Test
    fun manageTheCompanyCourseShop() {
        val activity = companyTool("课程商店", R.id.dalreZaFragment)
        AppHost.assertShows(activity, "伦理审查要点")
    }

    @Test
    fun createAndManageMyClinicalProjects() {
        val activity = myProjects()
        AppHost.assertShows(activity, "QH-101 I期", "QH-202 II期")
        AppHost.shown<View>(activity, R.id.bll_bottom).performClick()
        assertTrue(AppHost.idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
        val dialog = ShadowDialog.getLatestDialog().window!!.decorView
        dialog.findViewById<EditText>(R.id.et_project_name).setText("QH-303 III期")
        dialog.findViewById<EditText>(R.id.et_project_code).setText("QH303-001")
        dialog.findViewById<View>(R.id.tv_confirm).performClick()
        assertTrue("the dialog closes", AppHost.idleUntil { !ShadowDialog.getLatestDialog().isShowing })
        AppHost.assertShows(activity, "共3个项目")
    }

    @Test
    fun runAnIntentionSurveySponsorSide() {
        val activity = project()
        tap(activity, "意向调研")
        AppHost.assertShows(activity, "查看")
        AppHost.shown<View>(activity, R.id.cl_initial_filter_studysite_num).performClick()
        assertTrue(AppHost.idleUntil { destination(activity) == R.id.preliminaryScreeningListFragment })
        AppHost.assertShows(activity, "初筛名单", "华东医院", "中山医院")
    }

    @Test
    fun filterInstitutionsByCriteria() {
        val activity = fromHome(mainAsCra(), R.id.v_filter_org, R.id.calroNexFragment)
        AppHost.assertShows(activity, "示例平台已为您找到 4 家机构")
        tap(activity, "心内科") // only 中山医院 has one
        AppHost.assertShows(activity, "示例平台已为您找到 1 家机构")
        click(activity, R.id.tv_submit)
        assertTrue(AppHost.idleUntil { destination(activity) == R.id.filterResultOrgFragment })
        AppHost.assertShows(activity, "中山医院")
        assertTrue("only the matching site", AppHost.shownTexts(activity).none { "协和医院" in it })
    }

    @Test
    fun aHiddenProjectMustBeMadePublicBeforeSharing() {
        val activity = project() // privacy level 1: hidden
        AppHost.assertShows(activity, "QH-101 I期")
        click(activity, R.id.iv_right)
        assertTrue(AppHost.idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
        val shown = AppHost.shownTexts(ShadowDialog.getLatestDialog().window!!.decorView)
        assertTrue("asks to make it public: $shown", shown.contains("请先公开项目") && shown.contains("确定公开"))
    }

    @Test
    fun filterCompaniesByCriteria() {
        val activity = fromHome(mainAsCra(), R.id.v_filter_company, R.id.filterCompanyFragment)
        AppHost.assertShows(activity, "临床监查", "全国")
        AppHost.shown<View>(activity, R.id.tv_submit).performClick()
        assertTrue(AppHost.idleUntil { destination(activity) == R.id.filterCompanyResultFragment })
        AppHost.assertShows(activity, "百研CRO")
    }

    @Test
    fun filterCompaniesAsksGuestsToLogIn() {
        val activity = fromHome(AppHost.startMain(), R.id.v_filter_company, R.id.filterCompanyFragment)
        AppHost.assertShows(activity, "临床监查", "全国")
        AppHost.shown<View>(activity, R.id.tv_submit).performClick()
        assertTrue(AppHost.idleUntil { destination(activity) == R.id.loginFragment })
    }

    @Test
    fun scanPaperDocumentsIntoPdfs() {
        val activity = fromHome(mainAsCra(), R.id.v_docs, R.id.renleDorHomeFragment)
        AppHost.assertShows(activity, "文档扫描", "开始扫描，纸质文档装进手机～")
        // The camera needs CameraX's camera2 back end, which this build lacks; the PDF page settings are set here.
        click(activity, R.id.bt_right)
        val settings = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
        val margins = settings.findViewById<CheckBox>(R.id.cb_pdf)
        assertEquals("不留白边", margins.text.toString())
        margins.performClick()
        assertEquals("留白边", margins.text.toString())
        assertEquals(1, SharedPrefs.instance.getInt2("scan_doc_page_margins" + SharedPrefs.instance.getString_orInt("userId"), 0))
    }

    @Test
    fun lookUpAdverseEventTerms() {
        val activity = mainAsCra()
        AppHost.openTools(activity)
        tap(activity, "BRINETOR5.0")
        AppHost.assertShows(activity, "血液和淋巴系统疾病", "胃肠系统疾病")
        tap(activity, "血液和淋巴系统疾病")
        AppHost.assertShows(activity, "贫血", "Anemia")
        tap(activity, "贫血")
        AppHost.at(activity, R.id.BRINETORDetailFragment)
        AppHost.assertShows(activity, "血红蛋白<8.0 g/dL；需要输血治疗")
    }
}
