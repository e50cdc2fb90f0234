package com.sollanix.jobs

import android.content.Intent
import android.view.WindowManagerGlobal
import com.sollanix.main.MainActivity
import org.robolectric.RuntimeEnvironment
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import app.util2.SharedPrefs
import com.sollanix.application.R
import com.sollanix.application.ui.mine.MineFragment
import com.sollanix.testing.AppHost
import com.sollanix.testing.AppHost.toast
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Account jobs: phone login, profile, settings and feedback, in-app web pages. */
@RunWith(RobolectricTestRunner::class)
class AccountTest {
    @get:Rule
    val host = AppHost.Backend()
    private val backend get() = host.standIn
    private lateinit var activity: AppCompatActivity
    private lateinit var nav: NavController

    /** Hosts the app's nav graph in a plain activity, starting at [start]. */
    private fun open(start: Int) {
        activity = AppHost.open(start)
        nav = AppHost.nav(activity)
        AppHost.idleUntil(1_000) { false }
    }

    private fun <T : View> view(id: Int): T = activity.findViewById(id)

    private fun click(id: Int) = view<View>(id).performClick()

    /** On the phone form: asks for a code and logs in with [code] (by default the one the backend sent). */
    private fun phoneLogin(phone: String, code: String? = null) {
        open(R.id.mobileLoginFragment)
        view<EditText>(R.id.et_phone).setText(phone)
        click(R.id.tv_send_code)
        assertTrue("the backend issued a code", AppHost.idleUntil { backend.lastVerificationCode(phone) != null })
        AppHost.idleUntil(3_000) { toast() == "验证码发送成功" }
        view<EditText>(R.id.et_code).setText(code ?: backend.lastVerificationCode(phone))
        click(R.id.bt_mobile)
    }

    /** Logs in as the app does; the stored token, user id and user info are what the app reads as logged in. */
    private fun loggedIn(phone: String = "13800138002") {
        phoneLogin(phone)
        assertTrue("user info is cached", AppHost.idleUntil { !SharedPrefs.getString("userInfo").isNullOrEmpty() })
        assertFalse(SharedPrefs.getString("token").isNullOrEmpty() || SharedPrefs.getString("userId").isNullOrEmpty())
    }

    @Test
    fun logInWithPhoneNumberAndSmsCode() = loggedIn("13800138000")

    @Test
    fun wrongSmsCodeShowsTheServersMessage() {
        phoneLogin("13800138001", code = "000000".takeIf { it != backend.lastVerificationCode("13800138001") } ?: "111111")
        val error = view<TextView>(R.id.tv_error_code)
        assertTrue(AppHost.idleUntil { error.isShown && error.text.isNotBlank() })
        assertEquals("验证码错误或已过期", error.text.toString())
        assertTrue(SharedPrefs.getString("token").isNullOrEmpty())
    }

    @Test
    fun invalidPhoneNumberIsRefusedBeforeSendingACode() {
        open(R.id.mobileLoginFragment)
        view<EditText>(R.id.et_phone).setText("12345")
        click(R.id.tv_send_code)
        AppHost.idleUntil(500) { false }
        assertEquals("请输入正确的手机号", toast())
        assertNull(backend.lastVerificationCode("12345"))
    }

    @Test
    fun seeMyProfileSummary() {
        loggedIn()
        val me = JSONObject(SharedPrefs.getString("userInfo")!!)
        // The Mine tab is a page of the main screen, not a graph destination: shown beside the nav host.
        open(R.id.settingFragment)
        Navigation.setViewNavController(view(android.R.id.content), nav)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, MineFragment()).commitNow()
        assertTrue(AppHost.idleUntil { view<TextView>(R.id.tv_name).text.toString() == me.getString("nickName") })
        assertTrue(view<TextView>(R.id.tv_follow_num).text.matches(Regex("\\d+")))
    }

    @Test
    fun changeAppSettingsAndGiveFeedback() {
        loggedIn()
        open(R.id.settingFragment)
        assertFalse(view<TextView>(R.id.tv_version).text.isNullOrBlank())
        click(R.id.ll_opinion_feedback)
        assertTrue(AppHost.idleUntil(3_000) { AppHost.shown<RecyclerView?>(activity, R.id.rcv)?.childCount == 3 })
        val types = view<RecyclerView>(R.id.rcv)
        types.getChildAt(1).performClick()
        view<EditText>(R.id.et_content).setText("列表加载有点慢")
        click(R.id.bt_submit)
        assertTrue("the success tip is shown", AppHost.idleUntil {
            ShadowDialog.getLatestDialog()?.let { AppHost.shownTexts(it.window!!.decorView).contains("提交成功") } == true
        })
    }

    @Test
    fun feedbackNeedsATypeAndText() {
        open(R.id.opinionFeedbackFragment)
        click(R.id.bt_submit)
        assertEquals("请选择反馈类型", toast())
        view<RecyclerView>(R.id.rcv).getChildAt(0).performClick()
        AppHost.idleUntil(1_000) { false }
        click(R.id.bt_submit)
        assertEquals("请输入反馈内容", toast())
    }

    private fun webView(v: View = activity.window.decorView): WebView? = when (v) {
        is WebView -> v
        is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { webView(v.getChildAt(it)) }
        else -> null
    }

    @Test
    fun openAWebPageInsideTheApp() {
        val page = backend.baseUrl + "layout/articleDetail"
        open(R.id.settingFragment)
        nav.navigate(R.id.myWebFragment, bundleOf("bundle_key_web_url" to page, "bundle_key_web_title" to "文章"))
        assertTrue(AppHost.idleUntil(3_000) { webView()?.let { shadowOf(it).lastLoadedUrl } == page })
    }

    @Test
    fun icpNumberOpensTheInAppWebPage() {
        open(R.id.settingFragment)
        val browser = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "browser"; name = "browser.Main" } }
        shadowOf(activity.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, Uri.parse("https://beian.miit.gov.cn")), browser)
        click(R.id.tv_icp_number)
        assertTrue(AppHost.idleUntil(3_000) { nav.currentDestination?.id == R.id.myWebFragment })
        assertEquals("https://beian.miit.gov.cn", shadowOf(webView()!!).lastLoadedUrl)
    }

    /** Starts the main screen, which asks the backend on start-up whether a newer app than [versionCode] exists. */
    private fun startMain(versionCode: Int): MainActivity {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionCode = versionCode
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    @Test
    fun checkForAnAppUpdate() {
        backend.setUpdateMandatory(true)
        startMain(versionCode = 1)
        assertTrue("the newest version is offered", AppHost.idleUntil { WindowManagerGlobal.getInstance().windowViews.any { "修复登录问题" in AppHost.shownTexts(it) } })
        assertFalse("a mandatory update cannot be dismissed", WindowManagerGlobal.getInstance().windowViews
            .mapNotNull { it.findViewById<View>(R.id.iv_cancel) }.any { it.isShown })
    }

    @Test
    fun manualUpgradeCheckWhenCurrentSaysSo() {
        val main = startMain(versionCode = 120)
        AppHost.idleUntil(2_000) { false }
        Navigation.findNavController(main, R.id.nav).navigate(R.id.settingFragment)
        AppHost.idleUntil(2_000) { AppHost.shown<View?>(main, R.id.ll_upgrade) != null }
        AppHost.shown<View>(main, R.id.ll_upgrade).performClick()
        assertTrue(AppHost.idleUntil { toast() == "您已是最新版本" })
    }
}
