package com.sollanix.jobs

import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import com.sollanix.application.R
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

/** Jobs 75 and 76: the document library and a document's download with coupons. */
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

    private fun showsAll(activity: AppCompatActivity, vararg texts: String): Boolean =
        AppHost.shownTexts(activity).let { shown -> texts.all { t -> shown.any { t in it } } }

    @Test
    fun browseAndSearchTheDocumentLibrary() {
        // Issue 15: the library opens only from 领取下载券 of 我的文库, which throws a ClassCastException, so it starts here.
        val activity = AppHost.open(R.id.documentHomeFragment)
        val ok = AppHost.idleUntil { showsAll(activity, "SAE 报告表", "立项申请表") }
        assertTrue("the library lists the seeded documents", ok)
    }

    /** Logs in as [phone], opens [docId]'s page with storage granted and taps download. */
    private fun tapDownload(phone: String, docId: String): AppCompatActivity {
        AppHost.logIn(backend, phone)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        // Documents are reached through the library (issue 15, as above), so the page starts here.
        val activity = AppHost.open(R.id.docDetailFragment, bundleOf("BUNDLE_KEY_DOC_ID" to docId))
        assertTrue("the document page shows its actions", AppHost.idleUntil { showsAll(activity, "点赞", "标记", "评分") })
        AppHost.shown<View>(activity, R.id.tv_doc_download).performClick()
        return activity
    }

    private fun dialogSays(text: String): Boolean = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
        ?.let { d -> AppHost.shownTexts(d.window!!.decorView).any { text in it } } == true

    @Test
    fun searchTheDocumentLibraryByKeyword() {
        val activity = AppHost.open(R.id.docSearchFragment) // the library's search: issue 15, as above
        AppHost.idleUntil(timeoutMs = 1_000) { false }
        AppHost.shown<android.widget.EditText>(activity, R.id.et_search).setText("SAE")
        val ok = AppHost.idleUntil { showsAll(activity, "SAE 报告表") }
        assertTrue("the search lists the matching document", ok)
        assertTrue("and not the others", !showsAll(activity, "立项申请表"))
    }

    @Test
    fun readAndDownloadADocument() {
        tapDownload("13800000001", "doc-3") // user-1 holds 10 coupons; doc-3 (by user-2) costs 5
        assertTrue("asks to spend 5 of 10 coupons", AppHost.idleUntil { dialogSays("您有10下载券，是否使用5下载券") })
        findText(ShadowDialog.getLatestDialog().window!!.decorView, "确认")!!.performClick()
        // The stand-in now counts doc-3 as downloaded by user-1 and holds 10 - 5 coupons for them.
        assertTrue("the download spends 5 coupons", AppHost.idleUntil { downloadCheck("doc-3").contains("\"remainCoupon\":5") })
        assertTrue(downloadCheck("doc-3").contains("\"isDownloaded\":true"))
    }

    @Test
    fun downloadWithTooFewCouponsOffersToGetMore() {
        tapDownload("13800000003", "doc-3") // user-3 holds no coupons
        assertTrue("offers to get more coupons", AppHost.idleUntil { dialogSays("下载此文档需5下载券，当前下载券不足") })
        assertTrue("nothing was spent or downloaded", downloadCheck("doc-3").contains("\"isDownloaded\":false"))
    }

    @Test
    fun uploaderDownloadsOwnDocumentFree() {
        tapDownload("13800000002", "doc-3") // user-2 uploaded doc-3 and holds 3 coupons
        assertTrue("downloads without asking", AppHost.idleUntil { downloadCheck("doc-3").contains("\"isDownloaded\":true") })
        assertTrue("no coupon is spent", downloadCheck("doc-3").contains("\"remainCoupon\":3"))
        assertTrue("no coupon prompt", !dialogSays("下载券"))
    }
}
