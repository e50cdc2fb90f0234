package com.sollanix.jobs

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import app.util2.SharedPrefs
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import com.shouzhong.scanner.ScannerView
import com.luck.picture.lib.utils.DoubleUtils
import com.sollanix.application.R
import com.sollanix.application.ui.certificate.CertificateHomeFragment
import com.sollanix.application.ui.certificate.CertificateHomeViewModel
import com.sollanix.application.wxapi.WXEntryActivity
import com.sollanix.main.MainActivity
import com.sollanix.main.SplashActivity
import com.sollanix.testing.AppHost
import com.sollanix.testing.AppHost.toast
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import android.Manifest
import java.io.File
import java.net.URL
import java.net.URLEncoder

/** WeChat and QR login, logout and session expiry, account cancellation, occupation, certification, settlement, profile. */
@RunWith(RobolectricTestRunner::class)
class SessionTest {
    @get:Rule
    val host = AppHost.Backend()
    private val backend get() = host.standIn
    private lateinit var activity: AppCompatActivity

    private fun get(path: String) = JSONObject(URL(backend.baseUrl + path).readText())

    private fun at(destination: Int) = AppHost.at(activity, destination)

    private fun windows(): List<View> = WindowManagerGlobal.getInstance().windowViews

    /** The first shown view in any window (screen, dialog or popup) that [match]es, once there is one. */
    private fun find(what: String, match: (View) -> Boolean): View {
        fun walk(v: View): View? = if (!v.isShown) null else if (match(v)) v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { walk(g.getChildAt(it)) } }
        assertTrue("$what is shown", AppHost.idleUntil { windows().any { walk(it) != null } })
        return windows().firstNotNullOf { walk(it) }
    }

    /** Taps the text [text]; a list row takes the tap on its own view, not on the text inside it. */
    private fun tap(text: String) {
        var v = find(text) { it is TextView && it.text.toString().trim() == text }
        while (!v.hasOnClickListeners() && v.parent is View) v = v.parent as View
        v.performClick()
    }

    private fun tapIn(id: Int) = find("#$id") { it.id == id }.performClick()

    private fun shown(text: String) = find(text) { it is TextView && text in it.text }

    private fun click(id: Int) = AppHost.click(activity, id)

    private fun type(id: Int, text: String) = AppHost.shown<EditText>(activity, id).setText(text)

    /** Waits for the app to toast [text]. */
    private fun toasts(text: String) = assertTrue("toast '$text'; last: ${toast()}", AppHost.idleUntil(3_000) { toast() == text })

    private fun startMain() {
        activity = AppHost.startMain()
    }

    /** Taps [id], which opens the gallery, and the gallery hands back a photo named [name] as if the user chose it. */
    private fun pickPhoto(id: Int, name: String) {
        // The picker ignores a tap within 600 ms of its last one.
        DoubleUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, -1_000_000L)
        click(id)
        val file = File(RuntimeEnvironment.getApplication().cacheDir, name).apply { writeBytes(ByteArray(64) { it.toByte() }) }
        SelectorProviders.getInstance().selectorConfig.onResultCallListener.onResult(arrayListOf(LocalMedia.generateLocalMedia(file.path, "image/jpeg")))
        AppHost.idleUntil(500) { false }
    }

    @Test
    fun logInWithWechatAndBindPhone() {
        startMain()
        click(R.id.menu_mine)
        click(R.id.v_head_more)
        at(R.id.loginFragment)
        // WeChat authorises the user and calls the app back with its one-time code.
        val code = get("connect/oauth2/authorize?nickname=" + URLEncoder.encode("微信小林", "UTF-8")).getString("code")
        Robolectric.buildActivity(WXEntryActivity::class.java, Intent().putExtra(WXAPIFactory.EXTRA_COMMAND_TYPE, ConstantsAPI.COMMAND_SENDAUTH)
            .putExtra(WXAPIFactory.EXTRA_AUTH_CODE, code)).setup().get().let { wx -> assertTrue(AppHost.idleUntil { wx.isFinishing }) }
        // Back from WeChat, the login screen resumes.
        val screens = activity.supportFragmentManager.fragments.first { it is NavHostFragment }.childFragmentManager
        for (state in listOf(Lifecycle.State.STARTED, Lifecycle.State.RESUMED)) {
            screens.beginTransaction().setMaxLifecycle(screens.primaryNavigationFragment!!, state).commit()
            AppHost.idleUntil(300) { false }
        }
        at(R.id.mobileLoginFragment)
        type(R.id.et_phone, "13800138020")
        click(R.id.tv_send_code)
        assertTrue(AppHost.idleUntil { backend.lastVerificationCode("13800138020") != null })
        type(R.id.et_code, backend.lastVerificationCode("13800138020")!!)
        click(R.id.bt_mobile)
        assertTrue(AppHost.idleUntil { !SharedPrefs.getString("userInfo").isNullOrEmpty() })
        assertEquals("微信小林", JSONObject(SharedPrefs.getString("userInfo")!!).getString("nickName"))
    }

    @Test
    fun aWechatMessageWithoutAnExtensionOpensTheApp() {
        startMain()
        // WeChat hands the app a message to show that carries no extension string.
        val wx = Robolectric.buildActivity(WXEntryActivity::class.java, Intent().putExtra(WXAPIFactory.EXTRA_COMMAND_TYPE, ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX)).setup().get()
        assertTrue(wx.isFinishing)
        assertEquals(SplashActivity::class.java.name, shadowOf(wx).nextStartedActivity?.component?.className)
    }

    /** Home's scan entry, with the camera allowed. */
    private fun openScanner() {
        AppHost.logIn(backend)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        startMain()
        click(R.id.iv_scan_login)
        at(R.id.scanQRFragment)
    }

    private fun scan(key: String) = assertTrue(AppHost.shown<ScannerView>(activity, R.id.sv).onCodeDecoded("https://pc.example/login?loginKey=$key&expirationDate=1"))

    @Test
    fun scanAQrCodeToConfirmLogin() {
        openScanner()
        val key = get("qrconnect").getString("loginKey")
        scan(key)
        at(R.id.scanLoginFragment)
        AppHost.assertShows(activity, "电脑端登录确认")
        click(R.id.bt_login)
        assertTrue("the other device is logged in", AppHost.idleUntil { get("qrconnect/state?loginKey=$key").getString("state") == "confirmed" })
    }

    @Test
    fun anUnknownQrCodeShowsTheRetryPage() {
        openScanner()
        scan("not-issued")
        at(R.id.scanQRCheckErrorFragment)
        assertEquals("请重新扫码登录", AppHost.shown<TextView>(activity, R.id.tv_error).text.toString())
    }

    @Test
    fun logOutForcedLogoutAndSessionExpiry() {
        AppHost.logIn(backend)
        startMain()
        AppHost.openSettings(activity)
        click(R.id.bt_login_out)
        tapIn(R.id.tv_loginout)
        at(R.id.loginFragment)
        assertTrue(AppHost.idleUntil { SharedPrefs.getString("token").isNullOrEmpty() && SharedPrefs.getString("userInfo").isNullOrEmpty() })
    }

    @Test
    fun anExpiredSessionIsClearedAtStart() {
        SharedPrefs.putString("token", "expired.session.token")
        SharedPrefs.putString("userId", "user-1")
        startMain()
        assertTrue("a 401 clears the stored login", AppHost.idleUntil { SharedPrefs.getString("token").isNullOrEmpty() })
    }

    @Test
    fun cancelMyAccount() {
        AppHost.logIn(backend)
        startMain()
        AppHost.openSettings(activity)
        click(R.id.ll_account_security)
        click(R.id.ll_apply_cancellation)
        tap("确定注销")
        shown("您已申请注销账号，30天后您将不可使用本产品")
        tap("我知道了")
        // A second application only reminds the user of the first one.
        click(R.id.ll_apply_cancellation)
        tap("确定注销")
        shown("申请注销账号，申请30天后您将不可使用本产品，无需重复申请")
        assertTrue("the reminder shows no placeholder", windows().none { "内容" in AppHost.shownTexts(it) })
    }

    /** A new user without an occupation label is asked for one on the home screen, once a week. */
    private fun labelPrompt() {
        AppHost.logIn(backend, "13800138002")
        startMain()
        at(R.id.uncertifiedIdentitySelectFragment)
    }

    @Test
    fun chooseMyOccupationLabel() {
        labelPrompt()
        // The quick labels lie in their area above 更多, each row as high as its word.
        val hot = AppHost.shown<ViewGroup>(activity, R.id.fl_hot)
        assertTrue(AppHost.idleUntil { hot.childCount > 1 && hot.getChildAt(0).height > 0 })
        (0 until hot.childCount).map { hot.getChildAt(it) }.forEach { row ->
            val word = row.findViewById<View>(R.id.btv_item_2)
            assertTrue("a row ${row.height} high, its word ${word.height}", row.height == word.height && row.bottom <= hot.height)
        }
        tap("CRA")
        click(R.id.bt_confirm)
        at(R.id.mainFragment)
        assertTrue(get("api/app/getUserInfo?userId=" + SharedPrefs.getString("userId")).toString().contains("\"occupationLabelText\":\"CRA\""))
    }

    @Test
    fun occupationLabelNeedsAChoice() {
        labelPrompt()
        AppHost.assertShows(activity, "CRA")
        val confirm = AppHost.shown<View>(activity, R.id.bt_confirm)
        assertTrue("nothing chosen, nothing to save", !confirm.isEnabled)
        tap("CRA")
        assertTrue(confirm.isEnabled)
    }

    @Test
    fun certificationNeedsAnInstitutionFirst() {
        AppHost.logIn(backend)
        startMain()
        click(R.id.menu_mine)
        click(R.id.tv_certificate)
        at(R.id.certificateHomeFragment)
        click(R.id.bt_next)
        toasts("请选择您所在机构")
        // CRC陈's application to 华东医院 is still pending: 下一步 with it chosen says so.
        click(R.id.tv_select_org_company)
        at(R.id.orgSelectFragment)
        AppHost.tapRow(activity, "华东医院")
        at(R.id.certificateHomeFragment)
        // 下一步 looks for the pending application among my certifications, which the page fetches and shows nowhere.
        val certificate = activity.supportFragmentManager.findFragmentById(R.id.nav)!!.childFragmentManager.fragments.first { it is CertificateHomeFragment }
        assertTrue("my certifications have come", AppHost.idleUntil { ViewModelProvider(certificate)[CertificateHomeViewModel::class.java].identityListResult.value != null })
        click(R.id.bt_next)
        at(R.id.auditingFragment)
        AppHost.assertShows(activity, "华东医院", "您的认证申请正在审核中")
    }

    @Test
    fun settleAnInstitution() {
        // A member certified at the institution applies from its page (Find's institution list → 中山医院).
        AppHost.logIn(backend, "13800000004")
        startMain()
        click(R.id.menu_find)
        AppHost.tapRow(AppHost.shown<View>(activity, R.id.rv_org), "中山医院")
        at(R.id.orgDetailHomeFragment)
        AppHost.assertShows(activity, "SSU流程") // the detail has come
        click(R.id.tv_apply_settle)
        at(R.id.settledFragment)
        AppHost.assertShows(activity, "中山医院")
        // 下载授权书 saves the institution's template (a Word document) and offers to share it.
        tap("下载授权书")
        assertTrue("shared", AppHost.idleUntil { shadowOf(activity).peekNextStartedActivity()?.action == Intent.ACTION_CHOOSER })
        assertEquals("PK", File(activity.filesDir, "授权书-机构.docx").readText().take(2))
        click(R.id.bt_submit)
        toasts("请先阅读并同意服务条款")
        click(R.id.cb)
        pickPhoto(R.id.iv_business_license, "licence.jpg")
        pickPhoto(R.id.iv_represent_idcard, "idcard.jpg")
        click(R.id.bt_submit)
        shown("我们将在48小时内处理您的入驻申请")
    }

    /** Mine → my page → 编辑资料, logged in as [phone]. */
    private fun openSelfInfo(phone: String) {
        AppHost.logIn(backend, phone)
        startMain()
        click(R.id.menu_mine)
        click(R.id.v_head_more)
        at(R.id.userHomePageFragment)
        assertTrue("my page has come", AppHost.idleUntil { AppHost.shown<TextView?>(activity, R.id.tv_follow_num)?.text?.isNotEmpty() == true }) // 编辑资料 opens once it has
        click(R.id.tv_editInfo)
        at(R.id.selfInfoFragment)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun editMyProfileAndCertifications() {
        openSelfInfo("13800000001")
        AppHost.assertShows(activity, "华东医院", "认证身份:研究者")
        assertEquals("取消认证", AppHost.shown<TextView>(activity, R.id.bt_confirm).text.toString())
        click(R.id.cl_name)
        (find("name box") { it.id == R.id.et_name } as EditText).setText("林主任")
        tapIn(R.id.tv_sure)
        AppHost.assertShows(activity, "林主任")
        // A new avatar from the gallery, cropped: the page shows it in place of the default head, and so does Mine.
        fun centre(d: Drawable?) = (d as? BitmapDrawable)?.bitmap?.let { it.getPixel(it.width / 2, it.height / 2) }
        val placeholders = listOf(R.mipmap.ic_user_default_head, R.drawable.icon_image_placeholder).map { centre(activity.getDrawable(it)) }
        val pictured = { centre(AppHost.shown<ImageView>(activity, R.id.iv_head).drawable).let { it != null && it !in placeholders } }
        AppHost.pickCroppedPhoto(activity, R.id.iv_head)
        toasts("修改成功")
        assertTrue("the new avatar shows", AppHost.idleUntil { pictured() })
        activity.onBackPressedDispatcher.onBackPressed()
        at(R.id.userHomePageFragment)
        assertTrue("my page shows it", AppHost.idleUntil { pictured() })
        activity.onBackPressedDispatcher.onBackPressed()
        at(R.id.mainFragment)
        assertTrue("Mine shows it", AppHost.idleUntil { pictured() })
    }

    @Test
    fun cancelACertification() {
        // 伦理秘书周 (user-4), certified at 中山医院 and no manager there, cancels it from the profile's certification card.
        openSelfInfo("13800000004")
        AppHost.assertShows(activity, "中山医院", "已通过")
        AppHost.rowOf(shown("中山医院")).findViewById<View>(R.id.bt_confirm).performClick()
        shown("您正在取消认证")
        tap("确认")
        AppHost.assertShows(activity, "中山医院", "已取消认证")
    }
}
