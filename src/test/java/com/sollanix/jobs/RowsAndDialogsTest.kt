package com.sollanix.jobs

import android.Manifest
import android.content.Intent
import android.view.View
import android.view.WindowManagerGlobal
import android.widget.EditText
import androidx.constraintlayout.widget.ConstraintLayout
import app.util2.SharedPrefs
import com.sollanix.application.R
import com.sollanix.application.bean.RenleDorBean
import com.sollanix.application.bean.RenleDorImageBean
import com.sollanix.application.bean.RenleDorImageBean_
import com.sollanix.main.MainActivity
import com.sollanix.testing.AppHost
import com.sollanix.testing.AppHost.findText
import db.BoxStoreHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

/**
 * Jobs reached through the rows, popups and dialogs they show, and the screens that
 * crashed when opened: each is reached from the main screen by the taps a user makes, and each once
 * crashed on a view or asset its layout lacked.
 */
@RunWith(RobolectricTestRunner::class)
class RowsAndDialogsTest {
    @get:Rule
    val host = AppHost.Backend()
    private val backend get() = host.standIn
    private val app get() = RuntimeEnvironment.getApplication()

    /** The main screen as the launcher or a deep link ([type], [id]) starts it, after its start-up requests. */
    private fun main(type: String? = null, id: String? = null): MainActivity {
        val intent = Intent(app, MainActivity::class.java)
        if (type != null) intent.putExtra("SCHEME_ENTITY_TYPE", type).putExtra("SCHEME_ENTITY_ID", id)
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        AppHost.idleUntil(2_000) { false }
        return main
    }

    /** Waits until a popup or dialog window shows [text]. */
    private fun windowShows(text: String): Boolean =
        AppHost.idleUntil { WindowManagerGlobal.getInstance().windowViews.any { findText(it, text) != null } }

    /** Opens the Tools tab and taps the tool named [tool] in its grid. */
    private fun openTool(main: MainActivity, tool: String) {
        AppHost.shown<View>(main, R.id.menu_tools).performClick()
        AppHost.tap(main, tool)
    }

    @Test
    fun getCouponsListsTheCouponTasks() {
        AppHost.logIn(backend, "13800000003") // user-3 holds no coupons; doc-3 costs 5
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        val main = main("libraryDetail", "doc-3")
        AppHost.assertShows(main, "评分")
        AppHost.shown<View>(main, R.id.tv_doc_download).performClick()
        assertTrue(AppHost.idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
        AppHost.tap(ShadowDialog.getLatestDialog().window!!.decorView, "获取下载券")
        assertTrue(AppHost.idleUntil { AppHost.shown<View?>(main, R.id.tv_getCoupon) != null })
        AppHost.shown<View>(main, R.id.tv_getCoupon).performClick()
        assertTrue("the coupon tasks are listed", windowShows("分享文档") && windowShows("评分文档"))
    }

    @Test
    fun auditAPendingMemberOffersTheToolPermissions() {
        AppHost.logIn(backend, "13800000001") // user-1 manages 华东医院, where user-3 awaits approval
        val main = main()
        openTool(main, "人员管理")
        AppHost.tap(main, "待审核 1")
        AppHost.assertShows(main, "CRC陈")
        AppHost.shown<View>(main, R.id.tv_audit).performClick()
        assertTrue("the audit popup lists the permissions to grant", windowShows("项目管理"))
        // Approving (the popup's start) does not say the user stays out; refusing does.
        assertTrue("该用户将不会加入本机构" !in AppHost.shownTexts(AppHost.topWindow()))
        AppHost.tap(AppHost.topWindow(), "拒绝")
        assertTrue("该用户将不会加入本机构" in AppHost.shownTexts(AppHost.topWindow()))
        AppHost.tap(AppHost.topWindow(), "通过")
        // Approved with 项目管理: the loading dialog closes and the member moves to 已认证 with it.
        val popup = AppHost.topWindow()
        findText(popup, "项目管理")!!.performClick()
        AppHost.tap(popup, "保存")
        assertTrue("the loading dialog closes", AppHost.idleUntil { ShadowDialog.getLatestDialog()?.isShowing == false })
        AppHost.tap(main, "已认证 2")
        AppHost.assertShows(main, "CRC陈", "项目管理")
    }

    @Test
    fun followTheAuthorOfATopicsArticle() {
        AppHost.logIn(backend, "13800000003")
        val main = main()
        AppHost.tap(main, "GCP 新规解读")
        AppHost.assertShows(main, "文章详情")
        AppHost.tap(main, "GCP") // the article's topic
        assertTrue(AppHost.idleUntil { AppHost.shown<View?>(main, R.id.bt_follow)?.isShown == true }) // the topic's rows, not a hidden screen's
        AppHost.shown<View>(main, R.id.bt_follow).performClick()
        assertTrue("the stand-in counts the follow", AppHost.idleUntil { statistics().contains("\"attentionsCount\":1") })
    }

    /** The logged-in user's statistics as the stand-in holds them. */
    private fun statistics(): String {
        val request = okhttp3.Request.Builder().url(backend.baseUrl.trimEnd('/') + "/api/app/getUserStatistics")
            .header("Authorization", "Bearer " + SharedPrefs.instance.getStringOrInt("token")).build()
        return okhttp3.OkHttpClient().newCall(request).execute().use { it.body!!.string() }
    }

    @Test
    fun theRankingsAreaPickerLeavesNoGapAboveTheNavigationBar() {
        SharedPrefs.putInt("SP_NAVIGATION_HEIGHT", 120) // as the splash stores it on a phone with a navigation bar
        val main = main()
        AppHost.tap(main, "排行榜")
        AppHost.assertShows(main, "协和医院")
        val area = AppHost.currentPage(AppHost.shown(main, R.id.vp))!!.findViewById<View>(R.id.tv_area)
        assertTrue(AppHost.idleUntil { area.isClickable })
        area.performClick()
        assertTrue(windowShows("广东省"))
        // The popup's height already stops above the navigation bar: its root adds no padding for the bar again.
        val root = generateSequence(findText(AppHost.topWindow(), "广东省")) { it.parent as? View }.last { it is ConstraintLayout }
        assertEquals(0, root.paddingBottom)
    }

    @Test
    fun theCompanyRankingOfSearchListsCompanies() {
        val main = main()
        AppHost.shown<View>(main, R.id.tv_search).performClick()
        AppHost.tap(main, "企业热搜榜")
        AppHost.assertShows(main, "百研CRO")
    }

    @Test
    fun aSavedScanIsListedOnTheScannerHomeAndDeletedWithItsPages() {
        AppHost.logIn(backend, "13800000002")
        val scans = BoxStoreHolder.instance.boxStore.boxFor(RenleDorBean::class.java)
        val pages = BoxStoreHolder.instance.boxStore.boxFor(RenleDorImageBean::class.java)
        val page = File(app.cacheDir, "scan-1-page.jpg").apply { writeBytes(ByteArray(64)) }.path
        pages.put(RenleDorImageBean(parentId = "scan-1", path = page, orignal = page, filterType = 5, cropOrignal = page))
        val saved = scans.put(RenleDorBean().apply {
            name = "合同扫描件"; identityUserId = SharedPrefs.getStringOrInt("userId"); parentId = "scan-1"
            creationTime = "2026-12-10 10:00:00"; lastModificationTime = "2026-12-10 10:00:00"
        })
        try {
            val main = main()
            AppHost.shown<View>(main, R.id.v_docs).performClick()
            AppHost.assertShows(main, "合同扫描件")
            // 删除 from the scan's ⋯ removes its pages from the store with it.
            AppHost.tapRow(main, "合同扫描件")
            AppHost.click(main, R.id.iv_right)
            AppHost.tap(AppHost.topWindow(), "删除")
            AppHost.tap(AppHost.topWindow(), "确定删除")
            AppHost.at(main, R.id.renleDorHomeFragment)
            assertEquals("the scan's pages", 0L, pages.query(RenleDorImageBean_.parentId.equal("scan-1")).build().count())
        } finally {
            scans.remove(saved) // the store outlives the test
            pages.remove(pages.query(RenleDorImageBean_.parentId.equal("scan-1")).build().find())
        }
    }

    @Test
    fun theOrganisationsOfACompanysServiceAreSearched() {
        // 百研CRO's 临床监查 serves 华东医院 and 中山医院: its 服务机构 tab, then 全部 opens the search.
        val main = main()
        AppHost.click(main, R.id.menu_find)
        AppHost.tapRow(AppHost.shown<View>(main, R.id.rv_company), "百研CRO")
        AppHost.assertShows(main, "服务内容 2")
        AppHost.tapRow(AppHost.shown<View>(main, R.id.rcv_services), "临床监查")
        AppHost.tapRow(main, "服务机构 2")
        AppHost.assertShows(main, "全部 2") // the tab's institutions have come: 全部 opens the search of the section shown
        AppHost.click(main, R.id.tv_bottomOne_right)
        AppHost.at(main, R.id.companyServiceOrgSearchFragment)
        AppHost.assertShows(main, "华东医院", "中山医院")
        AppHost.shown<EditText>(main, R.id.et_search).setText("中山")
        assertTrue("only the match stays", AppHost.idleUntil { "华东医院" !in AppHost.shownTexts(main) })
        AppHost.assertShows(main, "中山医院")
    }

    @Test
    fun aMemberOfAnInstitutionCirclePostsInIt() {
        AppHost.logIn(backend, "13800000003")
        val main = main()
        AppHost.click(main, R.id.menu_mine)
        AppHost.tap(main, "我的圈子")
        AppHost.tapRow(main, "华东医院圈")
        AppHost.assertShows(main, "+加入") // the circle's detail has come
        AppHost.click(main, R.id.tv_join_circle)
        AppHost.assertShows(main, "已加入")
        AppHost.click(main, R.id.tv_say)
        AppHost.at(main, R.id.orgCirclePublishFragment)
        AppHost.assertShows(main, "机构圈：华东医院圈")
    }
}
