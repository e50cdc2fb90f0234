package com.sollanix.jobs

import androidx.appcompat.app.AppCompatActivity
import com.sollanix.application.R
import com.sollanix.main.MainActivity
import com.sollanix.testing.AppHost
import com.sollanix.testing.AppHost.findText
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import android.Manifest
import android.view.View
import app.util2.SharedPrefs
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The document library and a document's download with coupons. */
@RunWith(RobolectricTestRunner::class)
class OrgDocCourseTest {
    @get:Rule
    val host = AppHost.Backend()
    private val backend get() = host.standIn

    /** The stand-in's download check for [docId] as the logged-in user sees it. */
    private fun downloadCheck(docId: String): String {
        val token = SharedPrefs.instance.getStringOrInt("token")
        val request = okhttp3.Request.Builder().url(backend.baseUrl.trimEnd('/') + "/api/app/checkDocumentDownload?id=$docId")
            .header("Authorization", "Bearer $token").build()
        return okhttp3.OkHttpClient().newCall(request).execute().use { it.body!!.string() }
    }

    /**
     * The document library of [phone], logged in: Mine's 我的文库, its 领取下载券, then a task's row in the
     * coupon task popup (去完成 opens the library).
     */
    private fun library(phone: String = "13800000001"): MainActivity {
        val main = AppHost.startMain(backend, phone)
        AppHost.click(main, R.id.menu_mine)
        AppHost.tap(main, "我的文库")
        AppHost.click(main, R.id.tv_getCoupon)
        assertTrue(AppHost.idleUntil { findText(AppHost.topWindow(), "评分文档") != null })
        AppHost.tapRow(AppHost.topWindow(), "评分文档")
        AppHost.at(main, R.id.documentHomeFragment)
        return main
    }

    private fun showsAll(activity: AppCompatActivity, vararg texts: String): Boolean =
        AppHost.shownTexts(activity).let { shown -> texts.all { t -> shown.any { t in it } } }

    @Test
    fun browseAndSearchTheDocumentLibrary() {
        val activity = library()
        val ok = AppHost.idleUntil { showsAll(activity, "SAE 报告表", "立项申请表") }
        assertTrue("the library lists the seeded documents", ok)
        // 最新's 更多 lists the newest first (最新优先).
        AppHost.click(activity, R.id.tv_new_doc_more)
        AppHost.at(activity, R.id.docSearchFragment)
        fun listed() = AppHost.shownTexts(AppHost.shown<View>(activity, R.id.rv_doc_search)).filter { it in listOf("知情同意书模板", "SAE 报告表", "监查计划模板", "立项申请表") }
        assertTrue("listed: ${listed()}", AppHost.idleUntil { listed().take(2) == listOf("立项申请表", "监查计划模板") })
    }

    /** The library's search (tv_doc_search) of [phone], with [keyword] typed. */
    private fun search(keyword: String, phone: String = "13800000001"): MainActivity = library(phone).also {
        AppHost.click(it, R.id.tv_doc_search)
        AppHost.at(it, R.id.docSearchFragment)
        AppHost.idleUntil(timeoutMs = 1_000) { false }
        AppHost.shown<android.widget.EditText>(it, R.id.et_search).setText(keyword)
    }

    /** As [phone], with storage granted, opens 监查计划模板 (doc-3) from its row in the library's search for 监查 and taps download. */
    private fun tapDownload(phone: String): AppCompatActivity {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        val activity = search("监查", phone)
        AppHost.tapRow(activity, "监查计划模板")
        AppHost.at(activity, R.id.docDetailFragment)
        assertTrue("the document page shows its actions", AppHost.idleUntil { showsAll(activity, "点赞", "标记", "评分") })
        AppHost.shown<View>(activity, R.id.tv_doc_download).performClick()
        return activity
    }

    private fun dialogSays(text: String): Boolean = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
        ?.let { d -> AppHost.shownTexts(d.window!!.decorView).any { text in it } } == true

    @Test
    fun searchTheDocumentLibraryByKeyword() {
        val activity = search("SAE")
        val ok = AppHost.idleUntil { showsAll(activity, "SAE 报告表") }
        assertTrue("the search lists the matching document", ok)
        assertTrue("and not the others", !showsAll(activity, "立项申请表"))
    }

    @Test
    fun readAndDownloadADocument() {
        val activity = tapDownload("13800000001") // user-1 holds 10 coupons; 监查计划模板 (doc-3, by user-2) costs 5
        // Like, bookmark, share and download sit in one row under the document's preview.
        fun y(id: Int) = IntArray(2).also { AppHost.shown<View>(activity, id).getLocationOnScreen(it) }[1]
        val preview = AppHost.shown<View>(activity, R.id.ll_content)
        assertTrue(listOf(R.id.iv_doc_zan, R.id.iv_doc_mark, R.id.iv_doc_share).map { y(it) }.toSet() == setOf(y(R.id.iv_doc_zan)) &&
            y(R.id.iv_doc_zan) >= y(R.id.ll_content) + preview.height)
        assertTrue("asks to spend 5 of 10 coupons", AppHost.idleUntil { dialogSays("您有10下载券，是否使用5下载券") })
        findText(ShadowDialog.getLatestDialog().window!!.decorView, "确认")!!.performClick()
        // The stand-in now counts doc-3 as downloaded by user-1 and holds 10 - 5 coupons for them.
        assertTrue("the download spends 5 coupons", AppHost.idleUntil { downloadCheck("doc-3").contains("\"remainCoupon\":5") })
        assertTrue(downloadCheck("doc-3").contains("\"isDownloaded\":true"))
        // The library's download dynamics name the document, and open it.
        val again = library()
        assertTrue(AppHost.idleUntil { showsAll(again, "用户林****已下载《监查计划模板") })
        AppHost.shownTexts(again).first { "已下载《监查计划模板" in it }.let { AppHost.tap(again, it) }
        AppHost.at(again, R.id.docDetailFragment)
        org.junit.Assert.assertEquals("doc-3", androidx.navigation.Navigation.findNavController(again, R.id.nav).currentBackStackEntry?.arguments?.getString("BUNDLE_KEY_DOC_ID"))
        assertTrue(AppHost.idleUntil { showsAll(again, "点赞", "标记", "评分") })
        // 我的文库's 我的下载 lists it with the day it was downloaded.
        val mine = AppHost.startMain()
        AppHost.click(mine, R.id.menu_mine)
        AppHost.tap(mine, "我的文库")
        AppHost.tap(mine, "我的下载")
        AppHost.assertShows(mine, "监查计划模板", SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(Date()))
    }

    @Test
    fun downloadWithTooFewCouponsOffersToGetMore() {
        tapDownload("13800000003") // user-3 holds no coupons
        assertTrue("offers to get more coupons", AppHost.idleUntil { dialogSays("下载此文档需5下载券，当前下载券不足") })
        assertTrue("nothing was spent or downloaded", downloadCheck("doc-3").contains("\"isDownloaded\":false"))
    }

    @Test
    fun uploaderDownloadsOwnDocumentFree() {
        tapDownload("13800000002") // user-2 uploaded doc-3 and holds 3 coupons
        assertTrue("downloads without asking", AppHost.idleUntil { downloadCheck("doc-3").contains("\"isDownloaded\":true") })
        assertTrue("no coupon is spent", downloadCheck("doc-3").contains("\"remainCoupon\":3"))
        assertTrue("no coupon prompt", !dialogSays("下载券"))
        // Deleted from 我的文库's 我的上传 (⋯ → 删除 → 确认), it says 删除成功, goes back, credits no coupon and is gone.
        val mine = AppHost.startMain()
        AppHost.click(mine, R.id.menu_mine)
        AppHost.tap(mine, "我的文库")
        AppHost.tapRow(mine, "监查计划模板")
        AppHost.at(mine, R.id.docDetailFragment)
        AppHost.assertShows(mine, "标记") // the document has come (the label reads 收藏 before it): its author is what offers 删除
        AppHost.click(mine, R.id.iv_more)
        AppHost.tap(AppHost.topWindow(), "删除")
        assertTrue(AppHost.idleUntil { dialogSays("确定删除吗") })
        findText(ShadowDialog.getLatestDialog().window!!.decorView, "确认")!!.performClick()
        AppHost.at(mine, R.id.mineDocFragment)
        assertTrue("gone from 我的上传", AppHost.idleUntil { !showsAll(mine, "监查计划模板") })
        AppHost.idleUntil(2_000) { false }
        assertTrue(AppHost.toast(), AppHost.toast() == "删除成功")
    }
}
