/*
 * Robolectric tests that walk account flows on MainActivity as a user would, against the test
 * backend from the AppHost.Backend rule. Taps go through AppHost.click and tap, the shown screen
 * is checked with at, and waits use AppHost.idleUntil with a condition. The helpers build shared
 * paths: toPhoneForm and then phoneLogin for login, openSettings for settings, and
 * startMain(versionCode), which sets the installed version before the start-up update check.
 * Results are read from SharedPrefs, toasts, the clipboard, dialogs, started intents and
 * Robolectric's WebView shadow.
 */
package com.sollanix.jobs

import android.content.ClipboardManager
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.webkit.WebView
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.util2.SharedPrefs
import com.sollanix.application.R
import com.sollanix.application.WebActivity
import com.sollanix.main.MainActivity
import com.sollanix.testing.AppHost
import com.sollanix.testing.AppHost.at
import com.sollanix.testing.AppHost.click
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** Account jobs: phone login, profile, settings and feedback, in-app web pages, update checks. */
@RunWith(RobolectricTestRunner::class)
class AccountTest {
    @get:Rule
    val host = AppHost.Backend()
    /**
     * A getter, so each use reads the rule's current backend.
     */
    private val backend get() = host.standIn

    /**
     * Shortcut to AppHost.shown, with the view type chosen at the call site, as in
     * view<CheckBox>(main, R.id.cb).
     */
    private fun <T : View> view(main: MainActivity, id: Int): T = AppHost.shown(main, id)

    /** From the main screen, Mine's login entry opens the login page; the agreement is ticked and the phone form opened. */
    private fun toPhoneForm(main: MainActivity) {
        click(main, R.id.menu_mine)
        click(main, R.id.v_head_more)
        at(main, R.id.loginFragment)
        // Ticks the agreement box before bt_mobile is clicked to open the phone form.
        view<CheckBox>(main, R.id.cb).isChecked = true
        click(main, R.id.bt_mobile)
        at(main, R.id.mobileLoginFragment)
    }

    /** The shown input whose hint asks for [hint], as the user tells the boxes apart. */
    private fun input(main: MainActivity, hint: String): EditText {
        // Depth-first search that drops any subtree that is not shown, so a hidden box with the
        // same hint never matches, and returns the first EditText whose hint equals hint.
        fun find(v: View): EditText? = if (!v.isShown) null else (v as? EditText)?.takeIf { it.hint?.toString() == hint }
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        // Starting at the decor view reaches inputs in any fragment of the activity; a miss fails
        // with the hint in its message.
        return checkNotNull(find(main.window.decorView)) { "no input asks for $hint" }
    }

    /** On the phone form: asks for a code and logs in with [code] (by default the one the backend sent). */
    private fun phoneLogin(phone: String, code: String? = null): MainActivity {
        val main = AppHost.startMain()
        toPhoneForm(main)
        input(main, "请输入手机号").setText(phone)
        click(main, R.id.tv_send_code)
        // The code comes from the backend's record rather than a real SMS, so the test waits until
        // the backend holds one for this phone.
        assertTrue("the backend issued a code", AppHost.idleUntil { backend.lastVerificationCode(phone) != null })
        // Waits up to 3000 ms for the success toast; the result of this wait is not asserted.
        AppHost.idleUntil(3_000) { toast() == "验证码发送成功" }
        // A null code falls back to the backend's recorded code, so callers pass code only to
        // force a different one.
        input(main, "请输入验证码").setText(code ?: backend.lastVerificationCode(phone))
        // bt_mobile, which opened this form from the login page, also submits the phone form.
        click(main, R.id.bt_mobile)
        return main
    }

    @Test
    fun logInWithPhoneNumberAndSmsCode() {
        val main = phoneLogin("13800138000")
        // Login is judged by what it cached: first the user info, then the token and userId
        // together.
        assertTrue("user info is cached", AppHost.idleUntil { !SharedPrefs.getString("userInfo").isNullOrEmpty() })
        assertFalse(SharedPrefs.getString("token").isNullOrEmpty() || SharedPrefs.getString("userId").isNullOrEmpty())
        at(main, R.id.mainFragment)
        // Back on Mine, the page shows the new user's name.
        AppHost.assertShows(main, "用户8000")
    }

    @Test
    fun wrongSmsCodeShowsTheServersMessage() {
        // Passes 000000 unless that equals the code on record for this number, and 111111 in that
        // case.
        val main = phoneLogin("13800138001", code = "000000".takeIf { it != backend.lastVerificationCode("13800138001") } ?: "111111")
        val error = view<TextView>(main, R.id.tv_error_code)
        // The error shows in tv_error_code only after the response arrives, so the wait needs it
        // both shown and non-blank before its text is compared.
        assertTrue(AppHost.idleUntil { error.isShown && error.text.isNotBlank() })
        assertEquals("验证码错误或已过期", error.text.toString())
        // A rejected login leaves no token stored.
        assertTrue(SharedPrefs.getString("token").isNullOrEmpty())
    }

    @Test
    fun invalidPhoneNumberIsRefusedBeforeSendingACode() {
        val main = AppHost.startMain()
        toPhoneForm(main)
        // Five digits, which is not a valid phone number.
        view<EditText>(main, R.id.et_phone).setText("12345")
        click(main, R.id.tv_send_code)
        assertEquals("请输入正确的手机号", toast())
        // The backend never recorded a code for this number, so the app refused it before sending
        // any request.
        assertNull(backend.lastVerificationCode("12345"))
    }

    @Test
    fun seeMyProfileSummary() {
        AppHost.logIn(backend)
        // The expected nickname comes from the cached userInfo JSON rather than a fixed string.
        val me = JSONObject(SharedPrefs.getString("userInfo")!!)
        val main = AppHost.startMain()
        click(main, R.id.menu_mine)
        // The Mine page (the other pages of the main screen hold views with the same ids).
        val mine = view<View>(main, R.id.bt_setting).parent as View
        assertTrue(AppHost.idleUntil { mine.findViewById<TextView>(R.id.tv_name).text.toString() == me.getString("nickName") })
        // Checks only that the follow count is a digit string such as 0 or 12, not its value.
        assertTrue(mine.findViewById<TextView>(R.id.tv_follow_num).text.matches(Regex("\\d+")))
    }

    @Test
    fun changeAppSettingsAndGiveFeedback() {
        AppHost.logIn(backend)
        val main = AppHost.startMain()
        AppHost.openSettings(main)
        assertFalse(view<TextView>(main, R.id.tv_version).text.isNullOrBlank())
        click(main, R.id.ll_opinion_feedback)
        // The nullable shown call lets the wait poll before the list exists; the wait ends once
        // the list holds exactly 3 rows.
        assertTrue(AppHost.idleUntil(3_000) { AppHost.shown<RecyclerView?>(main, R.id.rcv)?.childCount == 3 })
        // The type choices sit above the text box.
        assertTrue(view<RecyclerView>(main, R.id.rcv).bottom <= view<View>(main, R.id.et_content).top)
        // Chooses the second feedback type, at index 1.
        view<RecyclerView>(main, R.id.rcv).getChildAt(1).performClick()
        view<EditText>(main, R.id.et_content).setText("列表加载有点慢")
        click(main, R.id.bt_submit)
        assertTrue("the success tip is shown", AppHost.idleUntil {
            // The success tip is a dialog, so its texts are read from the latest dialog's window
            // and not from the activity.
            ShadowDialog.getLatestDialog()?.let { AppHost.shownTexts(it.window!!.decorView).contains("提交成功") } == true
        })
    }

    @Test
    fun contactUsShowsAndCopiesItsAddresses() {
        // Settings → 联系我们: the WeChat id, e-mail and public account show their values; 邮箱 copies the e-mail.
        val main = AppHost.startMain()
        AppHost.openSettings(main)
        AppHost.tap(main, "联系我们")
        at(main, R.id.contactUsFragment)
        // The three ids are read in a fixed order: values[0] is the customer-service id and
        // values[1] is the e-mail, which the clipboard checks below rely on.
        val values = listOf(R.id.tv_customer_service, R.id.tv_email, R.id.tv_public_account).map { view<TextView>(main, it).text.toString() }
        // The list is the failure message, so a failure shows which value was blank or missing
        // from the screen.
        assertTrue(values.toString(), values.none { it.isBlank() } && AppHost.shownTexts(main).containsAll(values))
        click(main, R.id.ll_email)
        val clipboard = main.getSystemService(ClipboardManager::class.java)
        // The copy is read back as the first item of the system clipboard's primary clip.
        assertEquals(values[1], clipboard.primaryClip?.getItemAt(0)?.text)
        click(main, R.id.ll_customer_service)
        // The customer-service row opens another window; topWindow finds it so that its copy
        // button can be tapped.
        AppHost.tap(AppHost.topWindow(), "复制微信号")
        assertEquals(values[0], clipboard.primaryClip?.getItemAt(0)?.text)
    }

    @Test
    fun feedbackNeedsATypeAndText() {
        val main = AppHost.startMain()
        AppHost.openSettings(main)
        click(main, R.id.ll_opinion_feedback)
        click(main, R.id.bt_submit)
        // With nothing chosen, the missing type is reported first; once a type is chosen, the
        // missing text is reported.
        assertEquals("请选择反馈类型", toast())
        view<RecyclerView>(main, R.id.rcv).getChildAt(0).performClick()
        click(main, R.id.bt_submit)
        assertEquals("请输入反馈内容", toast())
    }

    /**
     * Depth-first search that returns the first WebView under v, or null.
     */
    private fun webView(v: View): WebView? = when (v) {
        is WebView -> v
        is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { webView(v.getChildAt(it)) }
        else -> null
    }

    /** Waits until the app's web page (MyWebFragment) shows [url]. */
    private fun showsPage(main: MainActivity, url: String) {
        at(main, R.id.myWebFragment)
        // The WebView shadow's last loaded URL is what the test checks to decide that the page has
        // loaded.
        assertTrue(AppHost.idleUntil(3_000) { webView(main.window.decorView)?.let { shadowOf(it).lastLoadedUrl } == url })
        // The page's area fills the screen below its title bar.
        val area = AppHost.shown<View>(main, R.id.ll_web)
        // The area must be full width and taller than half the root view; the failure message
        // carries the measured size.
        assertTrue("web area ${area.width}x${area.height}", area.width == area.rootView.width && area.height > area.rootView.height / 2)
    }

    @Test
    fun agreementAndPrivacyLinksOpenTheInAppWebPage() {
        val main = AppHost.startMain()
        click(main, R.id.menu_mine)
        click(main, R.id.v_head_more)
        at(main, R.id.loginFragment)
        val agreement = view<CheckBox>(main, R.id.cb)
        // The agreement text holds clickable spans; index 0 is expected to open the user agreement
        // and index 1 the privacy policy.
        val links = (agreement.text as Spanned).let { it.getSpans(0, it.length, ClickableSpan::class.java) }
        // Calling onClick on a span directly acts like a tap on that link.
        links[0].onClick(agreement)
        showsPage(main, "https://www.company.example/user-agreement.html")
        main.onBackPressedDispatcher.onBackPressed()
        // Back must return to the login page before the second link is tried.
        at(main, R.id.loginFragment)
        links[1].onClick(agreement)
        showsPage(main, "https://www.company.example/privacy-policy.html")
    }

    @Test
    fun icpNumberAndUserAgreementOpenTheAppsWebPages() {
        val main = AppHost.startMain()
        AppHost.openSettings(main)
        click(main, R.id.tv_icp_number)
        showsPage(main, "https://beian.miit.gov.cn")
        main.onBackPressedDispatcher.onBackPressed()
        at(main, R.id.settingFragment)
        // In settings, the user agreement starts WebActivity rather than the in-app page, so it is
        // checked through the next started intent.
        click(main, R.id.ll_protocol)
        val page = shadowOf(main).nextStartedActivity
        assertEquals(WebActivity::class.java.name, page.component?.className)
        // Builds a WebActivity from the captured intent so that the URL it loads can be checked.
        val web = Robolectric.buildActivity(WebActivity::class.java, page).setup().get()
        assertEquals("https://www.service.example/user-agreement.html", shadowOf(webView(web.window.decorView)!!).lastLoadedUrl)
    }

    /** Starts the main screen, which asks the backend on start-up whether a newer app than [versionCode] exists. */
    private fun startMain(versionCode: Int): MainActivity {
        val app = RuntimeEnvironment.getApplication()
        // Writes versionCode into Robolectric's package info so the app reports that version at
        // start. Version 1 draws the update offer, and the upgrade test treats 120 as current.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionCode = versionCode
        return AppHost.startMain()
    }

    /**
     * All window root views, so that dialogs opened by the app are searched as well as the
     * activity.
     */
    private fun windows(): List<View> = WindowManagerGlobal.getInstance().windowViews

    @Test
    fun checkForAnAppUpdate() {
        // The offer is made mandatory before start-up, when the app runs its update check.
        backend.setUpdateMandatory(true)
        startMain(versionCode = 1)
        assertTrue("the newest version is offered", AppHost.idleUntil { windows().any { "修复登录问题" in AppHost.shownTexts(it) } })
        // With a mandatory offer, no window may show the iv_cancel button.
        assertFalse("a mandatory update cannot be dismissed", windows().mapNotNull { it.findViewById<View>(R.id.iv_cancel) }.any { it.isShown })
    }

    @Test
    fun downloadTheUpdateAndInstallIt() {
        val main = startMain(versionCode = 1)
        // The user has let the app install packages.
        shadowOf(main.packageManager).setCanRequestPackageInstalls(true)
        // The update dialog sits in its own window, so every window is searched for bt_update.
        assertTrue(AppHost.idleUntil { windows().any { it.findViewById<View>(R.id.bt_update)?.isShown == true } })
        val update = windows().firstNotNullOf { it.findViewById<TextView>(R.id.bt_update) }
        update.performClick()
        // When the download ends, the button's text changes to the open label; its current text
        // goes into the failure message.
        assertTrue("the update is downloaded; the button says ${update.text}", AppHost.idleUntil { update.text.toString() == "打开" })
        // A condition that never holds makes idleUntil run for its whole 1000 ms.
        AppHost.idleUntil(1_000) { false }
        update.performClick()
        // The install intent may be started from either the application or the activity, so both
        // are checked.
        val install = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity ?: shadowOf(main).nextStartedActivity
        // The APK MIME type identifies the installer intent.
        assertEquals("application/vnd.android.package-archive", install?.type)
        // A non-empty update file shows that the download wrote data.
        assertTrue("the installer gets the downloaded file", app.util2.FileUtils.getUpdateApkFile(main).length() > 0)
    }

    /**
     * A phone whose clock stands at 1970, as after its battery ran flat: MainActivity, instrumented, reads
     * Robolectric's clock; the server's Date is today's. The start-up check warns and says what is wrong.
     */
    @Test
    @Config(instrumentedPackages = ["com.sollanix.main"])
    fun aPhoneClockFarFromTheServersIsNamed() {
        // Version 120 is the one the manual upgrade test treats as current.
        startMain(versionCode = 120)
        // Matches by substring, since the warning's text holds more than this phrase.
        assertTrue(AppHost.idleUntil { windows().any { w -> AppHost.shownTexts(w).any { "日期和时间不正确" in it } } })
    }

    @Test
    fun manualUpgradeCheckWhenCurrentSaysSo() {
        val main = startMain(versionCode = 120)
        AppHost.openSettings(main)
        click(main, R.id.ll_upgrade)
        // A manual check at the current version answers with a toast.
        assertTrue(AppHost.idleUntil { toast() == "您已是最新版本" })
    }
}
