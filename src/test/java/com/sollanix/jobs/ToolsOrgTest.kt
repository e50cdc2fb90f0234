package com.sollanix.jobs

import android.os.Bundle
import android.view.View
import android.view.WindowManagerGlobal
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import com.sollanix.application.R
import com.sollanix.main.MainActivity
import com.sollanix.testing.AppHost
import com.sollanix.testing.AppHost.findText
import com.sollanix.testing.AppHost.toast
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Jobs 49-58: the Tools tab and the institution tools it opens (user-1, a manager of 华东医院 site-1). */
@RunWith(RobolectricTestRunner::class)
class ToolsOrgTest {
    @get:Rule
    val host = AppHost.Backend()
    private val backend get() = host.standIn

    /** The Tools tab's grid row showing the tool [name]. */
    private fun tile(main: MainActivity, name: String): View {
        var tile = findText(main.window.decorView, name)!!
        while (tile.parent !is RecyclerView) tile = tile.parent as View
        return tile
    }

    /** Logs in as [phone] and opens the Tools tab of the main screen. */
    private fun toolsTab(phone: String = "13800000001"): MainActivity {
        AppHost.logIn(backend, phone)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        AppHost.idleUntil(timeoutMs = 2_000) { false }
        AppHost.shown<View>(main, R.id.menu_tools).performClick()
        AppHost.assertShows(main, "项目沟通")
        return main
    }

    /** Logs in as user-1 and opens [destination] with the arguments the Tools tab passes for 华东医院. */
    private fun openTool(destination: Int, vararg extra: Pair<String, Any?>): AppCompatActivity {
        AppHost.logIn(backend, "13800000001")
        val args: Bundle = bundleOf("BUNDLE_ORG_ID" to "site-1", "BUNDLE_KEY_ORG_NAME" to "华东医院", *extra)
        return AppHost.open(destination, args)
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
        tile(main, "机构联系人").performClick()
        assertTrue(AppHost.idleUntil { Navigation.findNavController(main, R.id.nav).currentDestination?.id == R.id.contactsFragment })
    }

    @Test
    fun aToolNewerThanTheAppAsksForAnUpdate() {
        val main = toolsTab()
        tile(main, "机构培训").performClick()
        assertTrue(AppHost.idleUntil(3_000) { toast() == "本功能已升级,请更新APP后使用" })
    }

    @Test
    fun readTheInstitutionInbox() {
        val activity = openTool(R.id.orgMessageFragment, "BUNDLE_KEY_IM_ID" to "ct-1", "CHAT_TYPE" to "CHAT_TYPE_ORG_CONTACT")
        // Signed in to IM as the institution's contact account, whose conversations are still empty.
        AppHost.assertShows(activity, "华东医院", "暂无消息")
    }

    @Test
    fun inboxWithoutABoundContactAccountIsRefused() {
        // A member bound to none of the institution's contacts gets no IM account from the Tools tab.
        val activity = openTool(R.id.orgMessageFragment, "CHAT_TYPE" to "CHAT_TYPE_ORG_CONTACT")
        assertTrue(AppHost.idleUntil(3_000) { toast() == "绑定数据存在问题" })
        assertFalse("暂无消息" in AppHost.shownTexts(activity))
    }

    @Test
    fun manageInstitutionResearchers() {
        val activity = openTool(R.id.researcherManageFragment)
        AppHost.assertShows(activity, "林建国", "吴峰")
        assertFalse("王立" in AppHost.shownTexts(activity))
    }

    @Test
    fun maintainTheSsuFlow() {
        val activity = openTool(R.id.SSUFlowFragment)
        AppHost.assertShows(activity, "基本流程     0%")
        // The institution flow stays locked until the basic flow is complete.
        AppHost.shown<View>(activity, R.id.bt_org_flow).performClick()
        assertTrue(AppHost.idleUntil(3_000) { toast() == "请先填写基本流程" })
        assertEquals(R.id.SSUFlowFragment, AppHost.nav(activity).currentDestination?.id)
    }

    @Test
    fun handleIntentionSurveysAndRegistrations() {
        val activity = openTool(R.id.velneRexFragment, "BUNDLE_KEY_TAB_INDEX" to -1)
        // 华东医院 has received no survey applications yet.
        AppHost.assertShows(activity, "收到申请 0", "机构报名", "暂未收到意向调研申请")
    }

    @Test
    fun manageInstitutionContacts() {
        val activity = openTool(R.id.contactsFragment)
        AppHost.assertShows(activity, "机构联系人", "张老师")
    }

    @Test
    fun editInstitutionProfile() {
        val activity = openTool(R.id.orgInfoPercentFragment, "BUNDLE_KEY_ORG_LOGO" to "")
        AppHost.assertShows(activity, "提高机构信息完善度")
    }

    @Test
    fun managePersonnelAndPermissions() {
        val activity = openTool(R.id.permissionToolFragment)
        AppHost.assertShows(activity, "已认证", "林医生", "管理员")
    }

    @Test
    fun maintainEthicsCommitteeAndMeetings() {
        val activity = openTool(R.id.ethicToolsFragment)
        AppHost.assertShows(activity, "上海市示例路1号")
    }

    @Test
    fun managePreferredSmos() {
        val activity = openTool(R.id.optimizeSmoFragment)
        AppHost.assertShows(activity, "机构优选 1", "康桥SMO")
    }
}
