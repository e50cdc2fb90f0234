package com.sollanix.jobs

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.view.View
import android.widget.EditText
import androidx.navigation.Navigation
import com.google.android.material.tabs.TabLayout
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import com.sollanix.application.R
import com.sollanix.main.MainActivity
import com.sollanix.richeditor.RichEditor
import com.sollanix.testing.AppHost
import com.sollanix.testing.AppHost.assertShows
import com.sollanix.testing.AppHost.idleUntil
import com.sollanix.testing.AppHost.tap
import com.sollanix.testing.AppHost.toast
import com.yalantis.ucrop.UCropActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** Issue 20: what is published from the home screen's 发布 reaches its readers; articles and events need certification. */
@RunWith(RobolectricTestRunner::class)
class PublishingTest {
    @get:Rule
    val host = AppHost.Backend()
    private val backend get() = host.standIn
    private lateinit var main: MainActivity

    private fun at(destination: Int) {
        val nav = Navigation.findNavController(main, R.id.nav)
        if (!idleUntil { nav.currentDestination?.id == destination }) fail("at ${nav.currentDestination?.id?.let(main.resources::getResourceEntryName)}, " +
            "not ${main.resources.getResourceEntryName(destination)}; toast ${toast()}")
    }

    private fun click(id: Int) {
        idleUntil(600) { false }
        AppHost.shown<View>(main, id).performClick()
    }

    private fun type(id: Int, text: String) = AppHost.shown<EditText>(main, id).setText(text)

    /** What the rich editor page reports to the app when the user types [text] in it. */
    private fun typeRich(id: Int, text: String) = AppHost.shown<RichEditor>(main, id).onHtmlCallback("re-callback://<p>$text</p>")

    /** Starts the app as a guest and logs in as [phone] through the login screens, from 发布's article entry. */
    private fun logInFromHome(phone: String) {
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        publish(R.id.tv_article_publish)
        at(R.id.loginFragment)
        click(R.id.cb)
        tap(main, "登录")
        at(R.id.mobileLoginFragment)
        type(R.id.et_phone, phone)
        tap(main, "获取验证码")
        assertTrue(idleUntil { toast() == "验证码发送成功" })
        type(R.id.et_code, backend.lastVerificationCode(phone)!!)
        tap(main, "登录")
        at(R.id.mainFragment)
    }

    /** Starts the app as [phone], already logged in. */
    private fun start(phone: String) {
        AppHost.logIn(backend, phone)
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idleUntil(1_000) { false }
    }

    /** Taps the home screen's 发布, then the popup's entry [entry]. */
    private fun publish(entry: Int) {
        click(R.id.bt_publish)
        idleUntil(600) { false }
        AppHost.topWindow().findViewById<View>(entry).performClick()
    }

    private fun homeTab(index: Int) {
        AppHost.shown<TabLayout>(main, R.id.tab_top).getTabAt(index)!!.view.performClick()
        idleUntil(1_000) { false }
    }

    /** On the article editor: types [title] and a body, then taps [button]. */
    private fun writeArticle(title: String, button: Int) {
        at(R.id.articlePublishFragment)
        idleUntil(600) { false }
        type(R.id.et_article_title, title)
        typeRich(R.id.et_article_content, "首次获知后 24 小时内上报。")
        click(button)
    }

    /** On the post editor: types [text] and publishes it, back to the home screen. */
    private fun writePost(text: String) {
        at(R.id.belvaRixFragment)
        idleUntil(600) { false }
        type(R.id.et_idea, text)
        click(R.id.bt_publish)
        at(R.id.mainFragment)
    }

    @Test
    fun aCertifiedAuthorDraftsAndPublishesAnArticle() {
        logInFromHome("13800000001")
        publish(R.id.tv_article_publish)
        writeArticle("SAE 上报要点", R.id.bt_save)
        assertTrue(idleUntil { toast() == "保存成功" })
        at(R.id.mainFragment)
        publish(R.id.tv_article_publish)
        writeArticle("GCP 稽查清单", R.id.bt_publish)
        at(R.id.mainFragment)
        assertShows(main, "GCP 稽查清单")
    }

    @Test
    fun aCertifiedAuthorPublishesAnEvent() {
        logInFromHome("13800000001")
        publish(R.id.tv_activity_publish)
        at(R.id.activityPublishFragment)
        // The cover: a photo from the gallery, cropped by uCrop's screen.
        click(R.id.rl_photo_add)
        val photo = File(RuntimeEnvironment.getApplication().cacheDir, "cover.png")
        photo.outputStream().use { Bitmap.createBitmap(87, 51, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        SelectorProviders.getInstance().selectorConfig.onResultCallListener.onResult(arrayListOf(LocalMedia.generateLocalMedia(photo.path, "image/png")))
        val crop = shadowOf(main).nextStartedActivityForResult
        val cropper = Robolectric.buildActivity(UCropActivity::class.java, crop.intent).setup().get()
        shadowOf(main).receiveResult(crop.intent, shadowOf(cropper).resultCode, shadowOf(cropper).resultIntent)
        type(R.id.et_activity_name, "CRC 入门沙龙")
        click(R.id.et_activity_time_start)
        idleUntil(1_000) { false }
        tap(AppHost.topWindow(), "确定")
        // Online, at a link the device's browser opens.
        val browser = ComponentName("com.android.browser", "com.android.browser.BrowserActivity")
        shadowOf(RuntimeEnvironment.getApplication().packageManager).apply {
            addActivityIfNotPresent(browser)
            addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("https") })
        }
        click(R.id.rb_activity_online)
        type(R.id.et_activity_address, "https://meeting.example/crc")
        typeRich(R.id.et_activity_content, "面向新入职 CRC。")
        click(R.id.bt_publish)
        at(R.id.mainFragment)
        tap(main, "活动")
        assertShows(main, "CRC 入门沙龙")
    }

    @Test
    fun anUncertifiedUserIsAskedToCertify() {
        logInFromHome("13800000003")
        publish(R.id.tv_activity_publish)
        assertTrue("the certification prompt", idleUntil {
            ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { d -> AppHost.shownTexts(d.window!!.decorView).any { "认证后，您将可以发布文章和活动" in it } } == true
        })
        assertEquals(R.id.mainFragment, Navigation.findNavController(main, R.id.nav).currentDestination?.id)
    }

    @Test
    fun myPostsAndQuestionShowInTheirHomeTabs() {
        start("13800000003")
        assertShows(main, "GCP 新规解读")
        for (text in listOf("今天完成了第二例入组", "监查访视顺利结束")) {
            publish(R.id.v_dynamic)
            writePost(text)
            assertShows(main, text)
        }
        homeTab(2)
        publish(R.id.v_list)
        at(R.id.questionPublishFragment)
        idleUntil(600) { false }
        type(R.id.et_title, "CRC 需要考 GCP 证书吗？")
        click(R.id.bt_publish)
        at(R.id.mainFragment)
        assertShows(main, "CRC 需要考 GCP 证书吗？")
    }

    @Test
    fun aRecruitmentPostFromTheRecruitmentTab() {
        start("13800000001")
        homeTab(3)
        click(R.id.bt_publish)
        at(R.id.belvaRixFragment)
        assertShows(main, "选择话题，参与“招募”讨论", "受试者招募")
        writePost("华东医院招募 II 期受试者")
        assertShows(main, "华东医院招募 II 期受试者")
    }
}
