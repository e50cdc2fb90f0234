package com.sollanix.jobs

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.sollanix.lylib.view.CountEditText
import androidx.appcompat.app.AppCompatActivity
import com.sollanix.application.R
import com.sollanix.testing.AppHost
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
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
import androidx.recyclerview.widget.RecyclerView
import com.sollanix.application.ui.base.BaseTextSelectAdapter

/** The company tools, my clinical projects, the filters, the document scanner and BRINETOR. */
@RunWith(RobolectricTestRunner::class)
class ToolsCompanyTest {
    @get:Rule
    val host = AppHost.Backend()
    private val backend get() = host.standIn

    /** The main screen of [phone], by default CRA user-2 (of 启衡医药, creator of prj-1 and prj-2). */
    private fun mainAs(phone: String = "13800000002"): MainActivity = AppHost.startMain(backend, phone)

    /** The tool [name] from the Tools tab of [phone] (user-2, 启衡医药's; user-6, 百研CRO's), which shows [destination]. */
    private fun companyTool(name: String, destination: Int, phone: String = "13800000002"): MainActivity = mainAs(phone).also {
        AppHost.openTools(it)
        AppHost.tapRow(it, name)
        AppHost.at(it, destination)
    }

    /** 百研CRO's tool [name], from the Tools tab of its manager CRO孙经理 (user-6). */
    private fun croTool(name: String, destination: Int) = companyTool(name, destination, "13800000006")

    /** Adds the contact [name] through the shown contacts list's 添加 and its form, back on [list]. */
    private fun addContact(main: MainActivity, name: String, list: Int) {
        AppHost.click(main, R.id.bt_add_contacts)
        AppHost.at(main, R.id.editOrgContactsFragment)
        listOf(R.id.et_name to name, R.id.et_identity to "项目经理", R.id.et_phone to "13900000006", R.id.et_email to "pm@example.com")
            .forEach { (id, text) -> AppHost.shown<CountEditText>(main, id).editText.setText(text) }
        AppHost.click(main, R.id.bt_comfirm)
        AppHost.at(main, list)
    }

    /** Types [word] into the shown search box and waits until [found] shows and [other] no longer. */
    private fun search(main: MainActivity, word: String, found: String, other: String) {
        AppHost.shown<EditText>(main, R.id.et_search).setText(word)
        assertTrue("only $found is found: ${AppHost.shownTexts(main)}",
            AppHost.idleUntil { AppHost.shownTexts(main).let { found in it && other !in it } })
    }

    /** [search]es, then taps the found row's 添加. */
    private fun searchAndAdd(main: MainActivity, word: String, found: String, other: String) {
        search(main, word, found, other)
        tap(main, "添加")
    }

    /** Whether the service form's logo slot is laid out and shows a logo (with its delete mark) rather than the add tile. */
    private fun serviceLogoShown(main: MainActivity): Boolean = AppHost.shown<RecyclerView?>(main, R.id.rv_surface_plot)
        ?.findViewHolderForAdapterPosition(0)?.itemView?.let { it.width > 0 && it.findViewById<View>(R.id.iv_delete)?.isShown == true } == true

    /** Clicks the view [id] in the shown list row that shows [text]. */
    private fun clickInRow(main: MainActivity, text: String, id: Int) {
        AppHost.assertShows(main, text)
        AppHost.rowOf(AppHost.findText(main.window.decorView, text)!!).findViewById<View>(id).performClick()
    }

    /** My projects, from the Find tab's 发布项目 button. */
    private fun myProjects(): MainActivity = mainAs().also {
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

    @Test
    fun manageCompanyContacts() {
        val main = croTool("企业联系人", R.id.companyContactsFragment)
        AppHost.assertShows(main, "王经理", "400-000-0002", "企业联系人共1人,0人已入驻")
        addContact(main, "孙经理", R.id.companyContactsFragment)
        AppHost.assertShows(main, "王经理", "孙经理", "企业联系人共2人")
        // The new contact, listed first, moves below 王经理 on its 下移.
        fun rows() = AppHost.shownTexts(main).filter { it == "王经理" || it == "孙经理" }
        assertEquals(listOf("孙经理", "王经理"), rows())
        clickInRow(main, "孙经理", R.id.ib_more)
        AppHost.touchInPopup("下移")
        assertTrue("下移: ${rows()}", AppHost.idleUntil { rows() == listOf("王经理", "孙经理") })
        // 绑定 王经理 to 百研CRO's member picked by name: he reads as CRO孙经理's and counts as 已入驻.
        clickInRow(main, "王经理", R.id.bt_bind)
        AppHost.at(main, R.id.orgMemberListFragment)
        AppHost.tapRow(main, "CRO孙经理")
        AppHost.at(main, R.id.companyContactsFragment)
        AppHost.assertShows(main, "绑定用户：CRO孙经理(13800000006)", "企业联系人共2人,1人已入驻")
    }

    @Test
    fun anInstitutionContactAddedJoinsTheOthers() {
        // 华东医院's contacts are listed by their type, which the new one shares.
        val main = companyTool("机构联系人", R.id.contactsFragment, "13800000001")
        AppHost.assertShows(main, "张老师")
        addContact(main, "赵老师", R.id.contactsFragment)
        AppHost.assertShows(main, "张老师", "赵老师")
        // The form's inputs say what they take; one added under 伦理 is listed on the 伦理联系人 tab.
        AppHost.click(main, R.id.bt_add_contacts)
        AppHost.at(main, R.id.editOrgContactsFragment)
        assertEquals("请输入姓名", AppHost.shown<CountEditText>(main, R.id.et_name).editText.hint.toString())
        AppHost.tap(main, "伦理")
        listOf(R.id.et_name to "钱老师", R.id.et_identity to "伦理秘书", R.id.et_phone to "13900000007", R.id.et_email to "ec@example.com")
            .forEach { (id, text) -> AppHost.shown<CountEditText>(main, id).editText.setText(text) }
        AppHost.click(main, R.id.bt_comfirm)
        AppHost.at(main, R.id.contactsFragment)
        AppHost.assertShows(main, "伦理联系人 2", "钱老师")
    }

    @Test
    fun editCompanyIntroduction() {
        val activity = companyTool("企业简介", R.id.companyIntroductionFragment) // 启衡医药 has no logo
        AppHost.assertShows(activity, "启衡医药", "400-000-0001")
        AppHost.shown<EditText>(activity, R.id.et_url).setText("www.qiheng.example.com")
        AppHost.shown<View>(activity, R.id.bt_right).performClick()
        assertTrue(AppHost.idleUntil { toast() != null })
        assertEquals("a logo is required first", "请上传企业头像", toast())
        // With a logo from the gallery, cropped, the address saved shows on the company page.
        AppHost.pickCroppedPhoto(activity, R.id.v_photo_add)
        AppHost.shown<EditText>(activity, R.id.et_address).setText("北京市海淀区中关村大街1号")
        AppHost.click(activity, R.id.bt_right)
        AppHost.at(activity, R.id.companyDetailFragment)
        AppHost.assertShows(activity, "北京市海淀区中关村大街1号")
    }

    @Test
    fun manageProductsAndServices() {
        val main = croTool("服务产品", R.id.goodsServicesFragment)
        AppHost.assertShows(main, "临床监查", "数据管理")
    }

    @Test
    fun addAServiceWithItsLogoAndClaimTrials() {
        // 百研CRO has 临床监查 and 数据管理; 添加服务 offers 现场管理 with a built-in logo.
        val main = croTool("服务产品", R.id.goodsServicesFragment)
        AppHost.click(main, R.id.bt_add_services)
        AppHost.at(main, R.id.addEditServicesFragment)
        AppHost.assertShows(main, "现场管理")
        assertTrue("a built-in logo is set", AppHost.idleUntil { serviceLogoShown(main) })
        AppHost.click(main, R.id.bt_right) // 下一步
        AppHost.at(main, R.id.addEditServiceNextFragment)
        AppHost.tapRow(main, "认领试验 0")
        AppHost.at(main, R.id.trialSearchFragment)
        tap(main, "添加")
        AppHost.click(main, R.id.bt_right) // 完成
        AppHost.at(main, R.id.claimTrialNextFragment)
        AppHost.assertShows(main, "认领试验 1")
        AppHost.click(main, R.id.bt_right) // 确定
        AppHost.at(main, R.id.addEditServiceNextFragment)
        AppHost.assertShows(main, "认领试验 1")
        AppHost.click(main, R.id.bt_right) // 确定: saved
        AppHost.at(main, R.id.goodsServicesFragment)
        AppHost.assertShows(main, "服务内容 3", "现场管理")
        // The saved service, opened again from the list, has its logo and its claimed trial.
        clickInRow(main, "现场管理", R.id.item_edit)
        AppHost.at(main, R.id.addEditServicesFragment)
        assertTrue("the saved logo shows", AppHost.idleUntil { serviceLogoShown(main) })
        AppHost.click(main, R.id.bt_right)
        AppHost.at(main, R.id.addEditServiceNextFragment)
        AppHost.assertShows(main, "认领试验 1")
    }

    @Test
    fun certificationFindsOrganisationsByWord() {
        // The certification's organisation search lists those whose name holds the word.
        val main = mainAs("13800000003")
        AppHost.click(main, R.id.menu_mine)
        AppHost.click(main, R.id.tv_certificate)
        AppHost.at(main, R.id.certificateHomeFragment)
        AppHost.click(main, R.id.tv_select_org_company)
        AppHost.at(main, R.id.orgSelectFragment)
        AppHost.assertShows(main, "华东医院", "中山医院")
        search(main, "中山", "中山大学附属肿瘤医院", "华东医院")
        AppHost.assertShows(main, "中山医院")
    }

    @Test
    fun manageCooperationPartners() {
        val main = croTool("合作企业", R.id.partnerFragment)
        AppHost.assertShows(main, "启衡医药", "华南生物")
        // 添加: companies found by a word of their name, then taken as partners.
        AppHost.click(main, R.id.tv_add)
        AppHost.at(main, R.id.partnerAddFragment)
        AppHost.assertShows(main, "华南生物") // the unfiltered list has come, which arriving later would replace the found one
        searchAndAdd(main, "康桥", "康桥SMO", "华南生物")
        AppHost.click(main, R.id.tv_finish)
        AppHost.at(main, R.id.partnerFragment)
        AppHost.assertShows(main, "康桥SMO", "启衡医药", "华南生物")
        // 上移 on the second row moves it up by one, the others keep their places.
        fun rows() = AppHost.shownTexts(AppHost.shown<View>(main, R.id.rv_partner)).filter { it in listOf("康桥SMO", "启衡医药", "华南生物") }
        val before = rows()
        clickInRow(main, before[1], R.id.iv_more)
        tap(AppHost.topWindow(), "上移")
        assertTrue("上移 on ${before[1]}: ${rows()}", AppHost.idleUntil { rows() == listOf(before[1], before[0], before[2]) })
    }

    @Test
    fun aPartnerRefreshThatFailsStopsAndKeepsTheRows() {
        val main = croTool("合作企业", R.id.partnerFragment)
        AppHost.assertShows(main, "启衡医药", "华南生物")
        // With the server out of reach, a pull on the list ends its refresh; the rows shown stay.
        backend.stop()
        val list = AppHost.shown<SmartRefreshLayout>(main, R.id.srf_partner)
        list.autoRefresh()
        assertTrue("the refresh starts", AppHost.idleUntil { list.state != RefreshState.None })
        assertTrue("the refresh ends: ${list.state}", AppHost.idleUntil(10_000) { list.state == RefreshState.None })
        AppHost.assertShows(main, "启衡医药", "华南生物")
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
        // 添加: a pipeline with its therapy area and stage picked from the app's lists, shown by their names.
        click(activity, R.id.tv_add)
        AppHost.at(activity, R.id.pipelineAddFragment)
        AppHost.shown<CountEditText>(activity, R.id.et_projectName).editText.setText("QH-303")
        AppHost.shown<CountEditText>(activity, R.id.et_targetSpot).editText.setText("EGFR")
        click(activity, R.id.tv_therapyAreaText)
        AppHost.at(activity, R.id.therapyAreaFragment)
        tap(activity, "肿瘤")
        tap(activity, "肺癌")
        AppHost.at(activity, R.id.pipelineAddFragment)
        tap(activity, "Ⅲ期")
        click(activity, R.id.tv_save)
        AppHost.at(activity, R.id.pipelineFragment)
        AppHost.assertShows(activity, "QH-303")
        val row = AppHost.texts(AppHost.rowOf(AppHost.findText(activity.window.decorView, "QH-303")!!))
        assertTrue("$row", listOf("肿瘤/肺癌", "EGFR", "Ⅲ期").all { it in row })
        clickInRow(activity, "QH-303", R.id.tv_edit)
        AppHost.at(activity, R.id.pipelineAddFragment)
        AppHost.assertShows(activity, "编辑产品管线", "肿瘤/肺癌")
    }

    @Test
    fun manageTheCompanyCourseShop() {
        val activity = companyTool("课程商店", R.id.dalreZaFragment)
        AppHost.assertShows(activity, "伦理审查要点")
        // Its trial, saved as 1 minute, is changed to 3 minutes, which the course shows when edited again.
        fun trials() = listOf(R.id.rb_testPlay_no, R.id.rb_testPlay_one, R.id.rb_testPlay_three, R.id.rb_testPlay_five)
            .map { AppHost.shown<CheckBox>(activity, it) }.filter { it.isChecked }.map { it.text.toString() }
        clickInRow(activity, "伦理审查要点", R.id.tv_edit)
        AppHost.at(activity, R.id.collegeEditFragment)
        assertTrue(AppHost.idleUntil { trials() == listOf("1分钟") })
        tap(activity, "3分钟")
        AppHost.click(activity, R.id.bt_right)
        AppHost.at(activity, R.id.dalreZaFragment)
        clickInRow(activity, "伦理审查要点", R.id.tv_edit)
        AppHost.at(activity, R.id.collegeEditFragment)
        assertTrue("only 3分钟 is ticked: ${trials()}", AppHost.idleUntil { trials() == listOf("3分钟") })
        // 课程资料 lists the lessons' materials; in 课程视频, 下移 lists 第一讲 second and 删除 takes 第二讲 away.
        AppHost.click(activity, R.id.tv_material)
        AppHost.assertShows(activity, "讲义.pdf", "所属课程：第一讲")
        activity.onBackPressedDispatcher.onBackPressed()
        AppHost.click(activity, R.id.tv_video)
        fun lessons() = AppHost.shownTexts(activity).filter { it == "第一讲" || it == "第二讲" }
        assertTrue("lessons: ${lessons()}", AppHost.idleUntil { lessons() == listOf("第一讲", "第二讲") })
        clickInRow(activity, "第一讲", R.id.iv_more)
        tap(AppHost.topWindow(), "下移")
        assertTrue("下移: ${lessons()}", AppHost.idleUntil { lessons() == listOf("第二讲", "第一讲") })
        clickInRow(activity, "第二讲", R.id.iv_more)
        tap(AppHost.topWindow(), "删除")
        assertTrue("删除: ${lessons()}", AppHost.idleUntil { lessons() == listOf("第一讲") })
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
        // The new project's 开启意向调研 shows what it still lacks; closed, the list still opens the project,
        // whose page shows its name, number and state (not yet surveyed).
        clickInRow(activity, "QH-303 III期", R.id.tv_state_content)
        assertTrue("the progress dialog", AppHost.idleUntil {
            ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { "项目信息 0%" in AppHost.shownTexts(it.window!!.decorView) } == true })
        ShadowDialog.getLatestDialog().window!!.decorView.findViewById<View>(R.id.iv_close).performClick()
        assertTrue("the dialog closes", AppHost.idleUntil { !ShadowDialog.getLatestDialog().isShowing })
        AppHost.tapRow(activity, "QH-303 III期")
        AppHost.at(activity, R.id.projectManagerFragment)
        AppHost.assertShows(activity, "QH-303 III期", "QH303-001", "待开展")
    }

    @Test
    fun aProjectOpenedFromAnInstitutionAndDeletedLeavesForMyProjects() {
        // 华东医院's page adds itself to QH-202 II期's screening list; 去查看 opens the project over the main screen,
        // with no project list below it. Deleted there, it gives way to my projects, which no longer list it.
        val activity = mainAs()
        AppHost.click(activity, R.id.menu_find)
        AppHost.tapRow(AppHost.shown<View>(activity, R.id.rv_org), "华东医院")
        AppHost.at(activity, R.id.orgDetailHomeFragment)
        AppHost.assertShows(activity, "SSU流程") // the button opens the list once the detail has come
        click(activity, R.id.tv_ask_question)
        assertTrue(AppHost.idleUntil { AppHost.findText(AppHost.topWindow(), "QH-202 II期") != null })
        AppHost.tapRow(AppHost.topWindow(), "QH-202 II期")
        AppHost.topWindow().findViewById<View>(R.id.tv_submit).performClick()
        fun tapInTopWindow(text: String) {
            assertTrue("'$text' shows", AppHost.idleUntil { AppHost.findText(AppHost.topWindow(), text) != null })
            tap(AppHost.topWindow(), text)
        }
        tapInTopWindow("去查看")
        AppHost.at(activity, R.id.projectManagerFragment)
        AppHost.assertShows(activity, "QH-202 II期")
        click(activity, R.id.bt_right)
        tapInTopWindow("删除")
        tapInTopWindow("确定删除")
        AppHost.at(activity, R.id.myProjectFragment)
        AppHost.assertShows(activity, "QH-101 I期")
        assertTrue("QH-202 II期" !in AppHost.shownTexts(activity))
    }

    @Test
    fun runAnIntentionSurveySponsorSide() {
        val activity = project()
        tap(activity, "意向调研")
        AppHost.assertShows(activity, "查看")
        AppHost.shown<View>(activity, R.id.cl_initial_filter_studysite_num).performClick()
        assertTrue(AppHost.idleUntil { destination(activity) == R.id.preliminaryScreeningListFragment })
        AppHost.assertShows(activity, "初筛名单", "华东医院", "中山医院")
        // Both already hold a survey record of QH-101 (a survey sent, a sign-up).
        AppHost.assertShows(activity, "共2家机构，您均已发起意向调研", "去查看")
        // 添加机构 → 选择: a site found by name joins the list, unless it is on it already.
        click(activity, R.id.btv_add_org)
        assertTrue(AppHost.idleUntil { AppHost.findText(AppHost.topWindow(), "选择") != null })
        tap(AppHost.topWindow(), "选择")
        assertTrue(AppHost.idleUntil { destination(activity) == R.id.addPreliminaryScreeningOrgFragment })
        AppHost.shown<EditText>(activity, R.id.et_search).setText("华东")
        AppHost.tapRow(activity, "华东医院")
        assertTrue("${toast()}", AppHost.idleUntil { toast() == "该机构已在初筛名单中，无需重复添加" })
        search(activity, "协和", "协和医院", "华东医院")
        AppHost.tapRow(activity, "协和医院")
        assertTrue(AppHost.idleUntil { destination(activity) == R.id.preliminaryScreeningListFragment })
        AppHost.assertShows(activity, "协和医院", "共3家机构，其中1家您暂未申请意向调研", "去申请")
    }

    @Test
    fun filterInstitutionsByCriteria() {
        val activity = fromHome(mainAs(), R.id.v_filter_org, R.id.calroNexFragment)
        AppHost.assertShows(activity, "示例平台已为您找到 4 家机构", "可加急排会", "可伦理前置", "接受组长单位伦理")
        // Its choice chips show only their word: no checkbox and no 请输入 box.
        fun stray(v: View): Boolean = v.isShown && (v.id == R.id.cb || v.id == R.id.et_input) ||
            v is ViewGroup && (0 until v.childCount).any { stray(v.getChildAt(it)) }
        fun chips(v: View): List<View> = if (v is RecyclerView && v.isShown && v.adapter is BaseTextSelectAdapter<*>) listOf(v)
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { chips(g.getChildAt(it)) } } ?: emptyList()
        assertTrue("chip lists", chips(activity.window.decorView).isNotEmpty())
        assertTrue("a chip shows a checkbox or an input", chips(activity.window.decorView).none { stray(it) })
        tap(activity, "心内科") // only 中山医院 has one
        AppHost.assertShows(activity, "示例平台已为您找到 1 家机构")
        click(activity, R.id.tv_submit)
        assertTrue(AppHost.idleUntil { destination(activity) == R.id.filterResultOrgFragment })
        AppHost.assertShows(activity, "中山医院")
        assertTrue("only the matching site", AppHost.shownTexts(activity).none { "协和医院" in it })
        // The count of sites found sits under the chosen conditions, not on them.
        fun y(v: View) = IntArray(2).also { v.getLocationOnScreen(it) }[1]
        assertTrue(AppHost.idleUntil { AppHost.findText(activity.window.decorView, "心内科") != null })
        val condition = AppHost.findText(activity.window.decorView, "心内科")!!
        assertTrue(y(condition) + condition.height <= y(AppHost.shown(activity, R.id.tv_all_result)))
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
        val activity = fromHome(mainAs(), R.id.v_filter_company, R.id.filterCompanyFragment)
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
        val activity = fromHome(mainAs(), R.id.v_docs, R.id.renleDorHomeFragment)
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
        val activity = mainAs()
        AppHost.openTools(activity)
        tap(activity, "BRINETOR5.0")
        AppHost.assertShows(activity, "血液和淋巴系统疾病", "胃肠系统疾病")
        tap(activity, "血液和淋巴系统疾病")
        AppHost.assertShows(activity, "贫血", "Anemia")
        tap(activity, "贫血")
        AppHost.at(activity, R.id.BRINETORDetailFragment)
        AppHost.assertShows(activity, "血红蛋白<8.0 g/dL；需要输血治疗", "标记")
    }
}
