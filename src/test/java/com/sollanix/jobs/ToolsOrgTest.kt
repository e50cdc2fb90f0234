package com.sollanix.jobs

import android.graphics.Bitmap
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.WindowManagerGlobal
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import com.sollanix.application.R
import com.sollanix.application.ui.tools.person.filterCompany.FilterCompanyViewModel
import com.sollanix.lylib.view.CountEditText
import com.sollanix.main.MainActivity
import com.sollanix.richeditor.RichEditor
import com.sollanix.testing.AppHost
import com.sollanix.testing.AppHost.findText
import com.sollanix.testing.AppHost.toast
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.util.concurrent.TimeUnit

/** The Tools tab and the institution tools it opens (user-1, a manager of 华东医院 site-1). */
@RunWith(RobolectricTestRunner::class)
class ToolsOrgTest {
    @get:Rule
    val host = AppHost.Backend()
    private val backend get() = host.standIn

    /** Logs in as [phone] and opens the Tools tab of the main screen. */
    private fun toolsTab(phone: String = "13800000001"): MainActivity {
        val main = AppHost.startMain(backend, phone)
        AppHost.openTools(main)
        return main
    }

    /** Logs in as user-1 and opens the tool [name] of 华东医院 from the Tools tab, which shows [destination]. */
    private fun openTool(name: String, destination: Int): MainActivity = toolsTab().also {
        AppHost.tapRow(it, name)
        AppHost.at(it, destination)
    }

    /** 机构简介's 联系方式 form, once its contacts have come. */
    private fun openContacts(): MainActivity = openTool("机构简介", R.id.orgInfoPercentFragment).also {
        AppHost.click(it, R.id.bt_contact)
        AppHost.at(it, R.id.orgInfoContactsFragment)
        // The contacts have come when the form gives up its loading state; the lists show one blank row before them too.
        assertTrue("the contacts have come", AppHost.idleUntil { AppHost.shown<View?>(it, R.id.nsl_info)?.isShown == true })
    }

    /** Opens the ⋯ menu of the shown row [name] and waits until it reads [words], then 取消. */
    private fun menuReads(activity: MainActivity, name: String, vararg words: String) {
        AppHost.rowOf(findText(activity.window.decorView, name)!!).findViewById<View>(R.id.ib_more).performClick()
        assertTrue("$name's menu: ${AppHost.shownTexts(AppHost.topWindow())}",
            AppHost.idleUntil { AppHost.shownTexts(AppHost.topWindow()) == words.toList() + "取消" })
    }

    @Test
    fun openTheToolsTabAndPickMyInstitution() {
        val main = toolsTab()
        AppHost.assertShows(main, "华东医院", "机构消息", "研究者管理", "人员管理")
        AppHost.shown<View>(main, R.id.tv_select_org).performClick()
        AppHost.idleUntil { WindowManagerGlobal.getInstance().windowViews.any { findText(it, "协和医院") != null } }
        WindowManagerGlobal.getInstance().windowViews.firstNotNullOf { findText(it, "协和医院") }.performClick()
        // At 协和医院 user-1 was granted the contacts tool only.
        assertTrue(AppHost.idleUntil { AppHost.shown<TextView>(main, R.id.tv_select_org).text == "协和医院" })
        AppHost.assertShows(main, "机构联系人")
        assertFalse("研究者管理" in AppHost.shownTexts(main))
        AppHost.tapRow(main, "机构联系人")
        AppHost.at(main, R.id.contactsFragment)
    }

    @Test
    fun aToolNewerThanTheAppAsksForAnUpdate() {
        val main = toolsTab()
        AppHost.tapRow(main, "机构培训")
        assertTrue(AppHost.idleUntil(3_000) { toast() == "本功能已升级,请更新APP后使用" })
    }

    @Test
    fun readTheInstitutionInbox() {
        val activity = openTool("机构消息", R.id.orgMessageFragment)
        // Signed in to IM as the institution's contact account, whose conversations are still empty.
        AppHost.assertShows(activity, "华东医院", "暂无消息")
    }

    @Test
    fun inboxWithoutABoundContactAccountIsRefused() {
        // A member bound to none of the organisation's contacts gets no IM account from the Tools tab:
        // CRA小王 holds 启衡医药's 企业消息, and none of its contacts is bound to him.
        val activity = toolsTab("13800000002")
        AppHost.tapRow(activity, "企业消息")
        assertTrue(AppHost.idleUntil(3_000) { toast() == "绑定数据存在问题" })
        AppHost.at(activity, R.id.mainFragment)
    }

    @Test
    fun manageInstitutionResearchers() {
        val activity = openTool("研究者管理", R.id.researcherManageFragment)
        AppHost.assertShows(activity, "林建国", "吴峰")
        assertFalse("王立" in AppHost.shownTexts(activity))
    }

    @Test
    fun maintainTheSsuFlow() {
        val activity = openTool("SSU流程", R.id.SSUFlowFragment)
        AppHost.assertShows(activity, "基本流程     0%")
        // The institution flow stays locked until the basic flow is complete.
        AppHost.shown<View>(activity, R.id.bt_org_flow).performClick()
        assertTrue(AppHost.idleUntil(3_000) { toast() == "请先填写基本流程" })
        assertEquals(R.id.SSUFlowFragment, AppHost.destination(activity))
    }

    @Test
    fun handleIntentionSurveysAndRegistrations() {
        val activity = openTool("项目管理", R.id.velneRexFragment)
        // 华东医院 has received prj-1's intention survey (the stand-in's isr-1) and signed up for no project.
        AppHost.assertShows(activity, "收到申请 1", "机构报名 0", "QH-101 I期")
    }

    @Test
    fun manageInstitutionContacts() {
        val activity = openTool("机构联系人", R.id.contactsFragment)
        AppHost.assertShows(activity, "机构联系人", "张老师", "绑定用户：林医生(13800000001)", "机构联系人共1人,1人已入驻")
        // 解绑 undoes 张老师's binding; 绑定 to a member picked by name (林医生) makes it again.
        fun inRow(id: Int) = AppHost.rowOf(findText(activity.window.decorView, "张老师")!!).findViewById<View>(id).performClick()
        inRow(R.id.bt_unbind)
        AppHost.tap(AppHost.topWindow(), "确认")
        AppHost.assertShows(activity, "机构联系人共1人,0人已入驻")
        inRow(R.id.bt_bind)
        AppHost.at(activity, R.id.orgMemberListFragment)
        AppHost.tapRow(activity, "林医生")
        AppHost.at(activity, R.id.contactsFragment)
        AppHost.assertShows(activity, "绑定用户：林医生(13800000001)", "机构联系人共1人,1人已入驻")
        // An ethics contact added is listed first on 伦理联系人: its menu has no 上移, its 下移 moves it below 李老师 there;
        // the last row's menu has no 下移, its 上移 moves it back, its 编辑 opens the form.
        AppHost.click(activity, R.id.bt_add_contacts)
        AppHost.at(activity, R.id.editOrgContactsFragment)
        AppHost.tap(activity, "伦理")
        listOf(R.id.et_name to "周老师", R.id.et_identity to "伦理秘书", R.id.et_phone to "13900000008", R.id.et_email to "ec2@example.com")
            .forEach { (id, text) -> AppHost.shown<CountEditText>(activity, id).editText.setText(text) }
        AppHost.click(activity, R.id.bt_comfirm)
        AppHost.at(activity, R.id.contactsFragment)
        fun rows() = AppHost.shownTexts(activity).filter { it == "周老师" || it == "李老师" }
        assertTrue("listed: ${rows()}", AppHost.idleUntil { rows() == listOf("周老师", "李老师") })
        menuReads(activity, "周老师", "下移", "编辑", "删除")
        AppHost.touchInPopup("下移")
        assertTrue("下移: ${rows()}", AppHost.idleUntil { rows() == listOf("李老师", "周老师") })
        menuReads(activity, "周老师", "上移", "编辑", "删除")
        AppHost.touchInPopup("上移")
        assertTrue("上移: ${rows()}", AppHost.idleUntil { rows() == listOf("周老师", "李老师") })
        menuReads(activity, "周老师", "下移", "编辑", "删除")
        AppHost.touchInPopup("编辑")
        AppHost.at(activity, R.id.editOrgContactsFragment)
    }

    @Test
    fun editInstitutionProfile() {
        val activity = openTool("机构简介", R.id.orgInfoPercentFragment)
        AppHost.assertShows(activity, "提高机构信息完善度", "基本信息     16%") // of logo, website, CTMS, account, group and introduction, the seed has the last
        AppHost.click(activity, R.id.bt_base_info)
        AppHost.at(activity, R.id.orgBaseInfoFragment)
        AppHost.assertShows(activity, "华东医院是一家综合性临床试验机构。") // the basic info has come (saved before it, the form would drop the introduction)
        AppHost.shown<EditText>(activity, R.id.et_org_url).setText("https://hd.example.cn")
        AppHost.shown<EditText>(activity, R.id.et_ctms_url).setText("https://ctms.example.cn")
        AppHost.shown<CountEditText>(activity, R.id.et_org_wechat).editText.setText("华东医院GCP")
        AppHost.shown<CountEditText>(activity, R.id.et_group_content).editText.setText("扫码入群")
        // The seed has no I期 filing: ticked and saved, it is ticked when the basic info opens again.
        AppHost.shown<CheckBox>(activity, R.id.cb_phase_i).performClick()
        AppHost.click(activity, R.id.bt_title_right)
        AppHost.at(activity, R.id.orgInfoPercentFragment)
        AppHost.assertShows(activity, "基本信息     83%")
        AppHost.click(activity, R.id.bt_base_info)
        AppHost.at(activity, R.id.orgBaseInfoFragment)
        assertTrue("I期 ticked", AppHost.idleUntil { AppHost.shown<CheckBox>(activity, R.id.cb_phase_i).isChecked })
    }

    @Test
    @Config(qualifiers = "xxhdpi")
    fun theProfileFieldsAreReadableOnADenseScreen() {
        val activity = openTool("机构简介", R.id.orgInfoPercentFragment)
        AppHost.click(activity, R.id.bt_base_info)
        AppHost.at(activity, R.id.orgBaseInfoFragment)
        // A field given no size is written at 13.5sp, 40.5 px at 3 px a dp; it once came out at 14 px less half an sp.
        assertEquals(40.5f, AppHost.shown<CountEditText>(activity, R.id.et_org_wechat).editText.textSize, 0.01f)
    }

    @Test
    fun deleteAnInstitutionsPhonesAndEmailsOneAfterAnother() {
        val activity = openContacts()
        // Of three rows the first is deleted, then the last: the rows below a deleted one keep the place they were shown at.
        fun deleteFirstThenLast(list: Int, add: Int, field: Int, values: List<String>) {
            val rows = AppHost.shown<RecyclerView>(activity, list)
            assertTrue("the contacts have come", AppHost.idleUntil { rows.childCount == 1 })
            repeat(2) { AppHost.click(activity, add) }
            assertTrue("three rows", AppHost.idleUntil { rows.childCount == 3 })
            values.forEachIndexed { i, v -> rows.getChildAt(i).findViewById<CountEditText>(field).editText.setText(v) }
            rows.getChildAt(0).findViewById<View>(R.id.iv_delete).performClick()
            AppHost.idleUntil(1_000) { false }
            AppHost.rowOf(findText(rows, values[2])!!).findViewById<View>(R.id.iv_delete).performClick()
            assertTrue("left: ${AppHost.shownTexts(rows)}", AppHost.idleUntil { AppHost.shownTexts(rows).filter { it in values } == listOf(values[1]) })
        }
        deleteFirstThenLast(R.id.rv_org_tel, R.id.tv_tel_add, R.id.et_tel, listOf("021-50000011", "021-50000012", "021-50000013"))
        deleteFirstThenLast(R.id.rv_org_email, R.id.tv_email_add, R.id.et_email, listOf("a@hd.example.cn", "b@hd.example.cn", "c@hd.example.cn"))
    }

    @Test
    fun deleteAnOfficeAddressThenThePhotoOfTheOneBelow() {
        val activity = openContacts()
        // A second address row is given a text and a photo from the gallery; the first row is deleted, then that photo.
        val rows = AppHost.shown<RecyclerView>(activity, R.id.rv_org_address)
        AppHost.click(activity, R.id.tv_address_add)
        assertTrue("two rows", AppHost.idleUntil { rows.childCount == 2 })
        rows.getChildAt(1).findViewById<CountEditText>(R.id.et_address).editText.setText("门诊楼5层")
        rows.getChildAt(1).findViewById<View>(R.id.iv_org_address).performClick()
        val gallery = SelectorProviders.getInstance()
        assertTrue("the gallery opens", AppHost.idleUntil { gallery.selectorConfig?.onResultCallListener != null })
        val photo = File(activity.cacheDir, "office.png").apply { outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) } }
        gallery.selectorConfig.onResultCallListener.onResult(arrayListOf(LocalMedia.generateLocalMedia(photo.path, "image/png")))
        fun photoShown() = rows.getChildAt(rows.childCount - 1).findViewById<View>(R.id.iv_address_delete).isShown
        assertTrue("the photo shows", AppHost.idleUntil { photoShown() })
        rows.getChildAt(0).findViewById<View>(R.id.iv_delete).performClick()
        assertTrue("one row", AppHost.idleUntil { rows.childCount == 1 })
        rows.getChildAt(0).findViewById<View>(R.id.iv_address_delete).performClick()
        assertTrue("the row's photo is gone", AppHost.idleUntil(3_000) { rows.childCount == 1 && !photoShown() })
        // A blank row added then leaves that address as typed: it is saved, the contacts' one field of four the site has.
        AppHost.click(activity, R.id.tv_address_add)
        assertTrue("two rows", AppHost.idleUntil { rows.childCount == 2 })
        AppHost.click(activity, R.id.bt_title_right)
        AppHost.at(activity, R.id.orgInfoPercentFragment)
        AppHost.assertShows(activity, "联系方式     25%")
    }

    @Test
    fun managePersonnelAndPermissions() {
        val activity = openTool("人员管理", R.id.permissionToolFragment)
        AppHost.assertShows(activity, "已认证", "林医生", "管理员")
        // The 已认证/待审核 tabs and 邀请 sit above the member list.
        val listTop = AppHost.shown<View>(activity, R.id.viewPager).top
        assertTrue(listOf(R.id.tabLayout, R.id.tv_invite).all { AppHost.shown<View>(activity, it).bottom <= listTop })
    }

    @Test
    fun maintainEthicsCommitteeAndMeetings() {
        val activity = openTool("伦理委员会", R.id.ethicToolsFragment)
        AppHost.assertShows(activity, "上海市示例路1号")
        // Without pictures only their add tiles show; each choice says what it is.
        assertFalse(AppHost.shown<View>(activity, R.id.iv_ethic_address).isShown)
        AppHost.assertShows(activity, "暂无网站", "有网站", "暂无CTMS", "有CTMS", "暂无沟通群", "有沟通群")
        // 添加场次: from today (the picker's date), every two weeks; the page lists the next three sessions.
        AppHost.click(activity, R.id.tv_time_add)
        AppHost.at(activity, R.id.ethicMeetingPeriodFragment)
        AppHost.click(activity, R.id.tv_ethic_date)
        assertTrue(AppHost.idleUntil { findText(AppHost.topWindow(), "确定") != null })
        findText(AppHost.topWindow(), "确定")!!.performClick()
        AppHost.click(activity, R.id.rb_ethic_period)
        AppHost.tapRow(activity, "每两周")
        AppHost.click(activity, R.id.bt_title_right)
        AppHost.at(activity, R.id.ethicToolsFragment)
        val day = { days: Long -> app.util2.DateUtils.formatMonthDay("${java.time.LocalDate.now().plusDays(days)} 00:00:00") }
        AppHost.assertShows(activity, day(0), day(14), day(28))
        assertFalse("no session a week on", AppHost.shownTexts(activity).any { day(7) in it })
    }

    @Test
    fun aServicesTestSystemsArePickedOnItsNextStep() {
        // CRA小王 manages 启衡医药's 服务产品; its preselected type 临床监查 sets up 试验系统 on the second page.
        val main = toolsTab("13800000002")
        AppHost.tap(main, "服务产品")
        AppHost.click(main, R.id.bt_add_services)
        AppHost.assertShows(main, "临床监查")
        AppHost.click(main, R.id.bt_right)
        AppHost.tapRow(main, "试验系统 0")
        AppHost.at(main, R.id.addTestSystemFragment)
        // Its picker lists the systems the screen asks for on opening; nothing on the screen shows their coming.
        val systems = main.supportFragmentManager.findFragmentById(R.id.nav)!!.childFragmentManager.primaryNavigationFragment!!
        assertTrue("the test systems have come", AppHost.idleUntil { ViewModelProvider(systems)[FilterCompanyViewModel::class.java].trialSystems.value != null })
        AppHost.tap(main, "请选择试验系统")
        AppHost.idleUntil { findText(AppHost.topWindow(), "IWRS") != null }
        findText(AppHost.topWindow(), "IWRS")!!.performClick()
        AppHost.assertShows(main, "IWRS")
        AppHost.click(main, R.id.bt_right) // 完成
        AppHost.at(main, R.id.addEditServiceNextFragment)
        AppHost.assertShows(main, "试验系统 1")
    }

    @Test
    fun managePreferredSmos() {
        val activity = openTool("优选SMO", R.id.optimizeSmoFragment)
        AppHost.assertShows(activity, "机构优选 1", "康桥SMO", "管理机构优选SMO")
        // 合作SMO's 筛选: 机构已认定 lists 启衡医药 alone (添加 below makes it preferred), 机构未认定 百研CRO alone, 全部 both.
        AppHost.tap(activity, "合作SMO 2")
        fun listed() = listOf("百研CRO", "启衡医药").filter { findText(activity.window.decorView, it) != null }
        for ((state, smos) in listOf("机构已认定" to listOf("启衡医药"), "机构未认定" to listOf("百研CRO"), "全部" to listOf("百研CRO", "启衡医药"))) {
            AppHost.click(activity, R.id.ll_filter)
            AppHost.touchInPopup(state)
            assertTrue("$state lists ${listed()}", AppHost.idleUntil { listed() == smos })
        }
        AppHost.tap(activity, "机构优选 1")
        // 添加 → 搜索: two companies picked are both added as preferred SMOs.
        AppHost.tap(activity, "添加优选SMO")
        AppHost.at(activity, R.id.addOrEditOptimizeSmoFragment)
        AppHost.tap(activity, "搜索")
        for (name in listOf("华南生物", "启衡医药")) {
            AppHost.assertShows(activity, name)
            AppHost.rowOf(findText(activity.window.decorView, name)!!).findViewById<View>(R.id.bbt_right).performClick()
        }
        AppHost.click(activity, R.id.tv_complete)
        AppHost.assertShows(activity, "添加优选SMO", "华南生物", "启衡医药")
        AppHost.tap(activity, "确定")
        AppHost.at(activity, R.id.optimizeSmoFragment)
        AppHost.assertShows(activity, "机构优选 3", "华南生物", "启衡医药")
        // The first row's menu has no 上移, the last's no 下移; each move swaps the row with its neighbour in 机构优选
        // (启衡医药, kept from 合作SMO, lies after 百研CRO among all the site's SMOs).
        fun smos() = AppHost.shownTexts(activity).filter { it in listOf("启衡医药", "华南生物", "康桥SMO") }
        assertTrue("listed: ${smos()}", AppHost.idleUntil { smos() == listOf("华南生物", "康桥SMO", "启衡医药") })
        menuReads(activity, "华南生物", "下移", "编辑", "删除")
        AppHost.touchInPopup("下移")
        assertTrue("下移: ${smos()}", AppHost.idleUntil { smos() == listOf("康桥SMO", "华南生物", "启衡医药") })
        menuReads(activity, "启衡医药", "上移", "编辑", "删除")
        AppHost.touchInPopup("上移")
        assertTrue("上移: ${smos()}", AppHost.idleUntil { smos() == listOf("康桥SMO", "启衡医药", "华南生物") })
        // 管理机构优选SMO: 康桥SMO held until it lifts, then dragged past 启衡医药 and let go; 机构优选 reads the new order, still 3.
        AppHost.tap(activity, "管理机构优选SMO")
        AppHost.at(activity, R.id.managementOrgOptimizeFragment)
        val dragged = listOf("启衡医药", "康桥SMO", "华南生物")
        val row = AppHost.rowOf(findText(activity.window.decorView, "康桥SMO")!!)
        val at = IntArray(2).also { row.getLocationInWindow(it) }
        val down = SystemClock.uptimeMillis()
        fun send(action: Int, dy: Float) = row.rootView.dispatchTouchEvent(
            MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, at[0] + row.width / 2f, at[1] + row.height / 2f + dy, 0))
        send(MotionEvent.ACTION_DOWN, 0f)
        assertTrue("康桥SMO lifted", AppHost.idleUntil { row.scaleX > 1f })
        for (step in 1..6) { send(MotionEvent.ACTION_MOVE, step * row.height / 4f); ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS) }
        send(MotionEvent.ACTION_UP, 1.5f * row.height)
        assertTrue("dropped: ${smos()}", AppHost.idleUntil { row.scaleX == 1f && smos() == dragged })
        AppHost.idleUntil(1_000) { false } // the user's pause: the order's answer refreshes 机构优选 only while this screen is open
        activity.onBackPressedDispatcher.onBackPressed()
        AppHost.at(activity, R.id.optimizeSmoFragment)
        assertTrue("拖动: ${smos()}", AppHost.idleUntil { smos() == dragged })
        AppHost.assertShows(activity, "机构优选 3")
        // 合作SMO: 添加认定 recognises 百研CRO; 屏蔽 hides it, 查看已屏蔽SMO lists it and 取消屏蔽 brings it back.
        AppHost.tap(activity, "合作SMO 1")
        AppHost.assertShows(activity, "百研CRO")
        fun row() = AppHost.rowOf(findText(activity.window.decorView, "百研CRO")!!)
        fun more(action: String) {
            row().findViewById<View>(R.id.ib_more).performClick()
            AppHost.touchInPopup(action)
        }
        more("添加认定")
        assertTrue("百研CRO 机构已认定", AppHost.idleUntil { row().findViewById<TextView>(R.id.tv_status).text == "机构已认定" })
        more("屏蔽")
        AppHost.tap(activity, "查看已屏蔽SMO 1")
        AppHost.at(activity, R.id.blockedSmoFragment)
        AppHost.tap(activity, "取消屏蔽")
        AppHost.at(activity, R.id.optimizeSmoFragment)
        AppHost.assertShows(activity, "合作SMO 1", "百研CRO")
    }

    @Test
    fun keepAnInstitutionArticleAsADraft() {
        // 机构文章 → 发布, saved as a draft, is found again in the list's 草稿箱.
        val activity = openTool("机构文章", R.id.orgArticleListFragment)
        AppHost.tap(activity, "发布")
        AppHost.at(activity, R.id.articlePublishFragment)
        AppHost.shown<EditText>(activity, R.id.et_article_title).setText("伦理会议安排")
        AppHost.shown<RichEditor>(activity, R.id.et_article_content).onHtmlCallback("re-callback://<p>每月第一周。</p>")
        AppHost.click(activity, R.id.bt_save)
        AppHost.at(activity, R.id.orgArticleListFragment)
        AppHost.tap(activity, "草稿箱")
        AppHost.at(activity, R.id.draftBoxFragment)
        // The draft opens in the editor again, and published from there it is listed as published.
        AppHost.tapRow(activity, "伦理会议安排")
        AppHost.at(activity, R.id.articlePublishFragment)
        assertTrue("the draft has come", AppHost.idleUntil { AppHost.shown<EditText>(activity, R.id.et_article_title).text.toString() == "伦理会议安排" })
        AppHost.click(activity, R.id.bt_publish)
        AppHost.at(activity, R.id.draftBoxFragment)
        activity.onBackPressedDispatcher.onBackPressed()
        AppHost.at(activity, R.id.orgArticleListFragment)
        AppHost.assertShows(activity, "已发布 2篇", "伦理会议安排")
    }
}
