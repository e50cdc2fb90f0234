package com.sollanix.jobs

import android.Manifest
import android.graphics.Matrix
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.util2.SharedPrefs
import com.github.chrisbanes.photoview.PhotoView
import com.google.android.material.tabs.TabLayout
import com.luck.picture.lib.entity.LocalMedia
import com.sollanix.application.R
import com.sollanix.main.MainActivity
import com.sollanix.main.SplashActivity
import com.sollanix.richeditor.RichEditor
import com.sollanix.testing.AppHost
import com.sollanix.testing.AppHost.at
import com.sollanix.testing.AppHost.click
import com.sollanix.testing.AppHost.tap
import com.sollanix.testing.AppHost.toast
import org.junit.Assert.assertEquals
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

/**
 * Publishing posts, articles, questions, answers and activities; my creations and collections.
 * What is published from the home screen's 发布 reaches its readers.
 */
@RunWith(RobolectricTestRunner::class)
class PublishTest {
    @get:Rule
    val host = AppHost.Backend()
    private val backend get() = host.standIn
    private val app get() = RuntimeEnvironment.getApplication()

    /** The main screen of [phone], logged in. */
    private fun main(phone: String): MainActivity = AppHost.startMain(backend, phone)

    private fun type(main: AppCompatActivity, id: Int, text: String) = AppHost.shown<EditText>(main, id).setText(text)

    /** Home's tab [index] (0 全部 ... 4 商机), then its 发布 button. */
    private fun publishFromHome(main: MainActivity, index: Int = 0) {
        click(main, R.id.menu_home)
        AppHost.assertShows(main, "求职") // the tabs are all there: 求职 comes with its setting, and its coming can turn the pager back
        AppHost.shown<TabLayout>(main, R.id.tab_top).getTabAt(index)!!.select()
        click(main, R.id.bt_publish)
    }

    /** Home's 发布, then the entry [id] of its publish popup. */
    private fun publishEntry(main: MainActivity, id: Int) {
        publishFromHome(main)
        assertTrue(AppHost.idleUntil { AppHost.topWindow().findViewById<View>(id)?.isShown == true })
        AppHost.topWindow().findViewById<View>(id).performClick()
        AppHost.idleUntil(600) { false }
    }

    /** Mine's 创作中心 on its tab [index] (0 动态, 1 提问, 2 回答, 3 文章). */
    private fun creations(main: MainActivity, index: Int = 0) {
        click(main, R.id.menu_mine)
        tap(main, "创作中心")
        at(main, R.id.creationCenterFragment)
        AppHost.shown<TabLayout>(main, R.id.tab_top).getTabAt(index)!!.select()
    }

    private fun dialogSays(text: String): Boolean = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
        ?.let { d -> AppHost.shownTexts(d.window!!.decorView).any { text in it } } == true

    /** [phone]'s main screen as a later start from the launcher reaches it, through the splash, consent given before. */
    private fun mainFromLauncher(phone: String): MainActivity {
        AppHost.logIn(backend, phone)
        SharedPrefs.putBoolean2("isFirstIn", false)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
        assertTrue(AppHost.idleUntil { shadowOf(splash).peekNextStartedActivity() != null })
        return Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
            .also { AppHost.idleUntil(2_000) { false } }
    }

    @Test
    fun publishAPost() {
        val main = mainFromLauncher("13800000001")
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // The home page's 招募 tab opens the post screen with its topic group, whose posts that tab lists.
        publishFromHome(main, 3)
        at(main, R.id.belvaRixFragment)
        AppHost.assertShows(main, "选择话题，参与“招募”讨论", "受试者招募")
        // 添加位置 (我在这里) opens the places nearby; no map server answers here.
        tap(main, "我在这里")
        at(main, R.id.addressFragment)
        main.onBackPressedDispatcher.onBackPressed()
        at(main, R.id.belvaRixFragment)
        type(main, R.id.et_idea, "华东医院招募 II 期受试者")
        click(main, R.id.bt_publish)
        at(main, R.id.mainFragment)
        AppHost.assertShows(main, "华东医院招募 II 期受试者")
        creations(main)
        AppHost.assertShows(main, "华东医院招募 II 期受试者", "GCP 培训证书更新了吗？")
        // An offline event's 定位 opens its map.
        main.onBackPressedDispatcher.onBackPressed()
        publishEntry(main, R.id.tv_activity_publish)
        at(main, R.id.activityPublishFragment)
        tap(main, "线下")
        tap(main, "定位")
        at(main, R.id.mapAddressFragment)
        // 确定 before any place is picked (no location fix here) goes back to the event without posting a null place.
        tap(main, "确定")
        at(main, R.id.activityPublishFragment)
    }

    /** From a guest's Home 发布 → 写文章, logs [phone] in through the login screens, back to Home. */
    private fun logInFromPublish(main: MainActivity, phone: String) {
        publishEntry(main, R.id.tv_article_publish)
        at(main, R.id.loginFragment)
        click(main, R.id.cb)
        tap(main, "登录")
        at(main, R.id.mobileLoginFragment)
        type(main, R.id.et_phone, phone)
        tap(main, "获取验证码")
        assertTrue(AppHost.idleUntil { toast() == "验证码发送成功" })
        type(main, R.id.et_code, backend.lastVerificationCode(phone)!!)
        tap(main, "登录")
        at(main, R.id.mainFragment)
    }

    /** From Home's 发布: 写文章, [title] and a body, then [button] (save draft or publish). */
    private fun writeArticle(main: MainActivity, title: String, button: Int) {
        publishEntry(main, R.id.tv_article_publish)
        at(main, R.id.articlePublishFragment)
        type(main, R.id.et_article_title, title)
        // What the editor page reports to the app when the user types in it.
        AppHost.shown<RichEditor>(main, R.id.et_article_content).onHtmlCallback("re-callback://<p>首次获知后 24 小时内上报。</p>")
        click(main, button)
    }

    @Test
    @Config(qualifiers = "w360dp-h2400dp") // tall enough that 文章 lays out all five articles
    fun writeDraftAndPublishAnArticle() {
        // A guest's 写文章 asks for a login first; the certified author then reaches the editor.
        val main = AppHost.startMain()
        logInFromPublish(main, "13800000001")
        writeArticle(main, "SAE 上报要点", R.id.bt_save)
        assertTrue(AppHost.idleUntil { toast() == "保存成功" })
        at(main, R.id.mainFragment)
        writeArticle(main, "GCP 稽查清单", R.id.bt_publish)
        at(main, R.id.mainFragment)
        AppHost.assertShows(main, "GCP 稽查清单")
        creations(main, 3)
        AppHost.assertShows(main, "GCP 稽查清单", "SAE 上报要点", "GCP 新规解读")
    }

    @Test
    fun askAQuestionAndInviteAnswerers() {
        val main = main("13800000003")
        publishEntry(main, R.id.v_list)
        at(main, R.id.questionPublishFragment)
        type(main, R.id.et_title, "CRC 需要考 GCP 证书吗？")
        click(main, R.id.tv_invite)
        tap(main, "华东医院")
        AppHost.assertShows(main, "华东医院同仁们")
        click(main, R.id.bt_publish)
        at(main, R.id.mainFragment)
        AppHost.assertShows(main, "CRC 需要考 GCP 证书吗？")
        creations(main, 1)
        AppHost.assertShows(main, "CRC 需要考 GCP 证书吗？", "SAE 报告时限是多少？")
    }

    @Test
    @Config(qualifiers = "w360dp-h2400dp") // tall enough that the question page lays out a third answer
    fun answerAQuestion() {
        // 伦理秘书周 answers q-1, from its title in Home's 问答 tab.
        val main = main("13800000004")
        tap(main, "问答")
        tap(main, "SAE 报告时限是多少？")
        at(main, R.id.questionDetailFragment)
        AppHost.assertShows(main, "24 小时内。")
        click(main, R.id.bt_go_answer)
        AppHost.assertShows(main, "SAE 报告时限是多少？")
        type(main, R.id.et_des, "按方案规定的时限上报。")
        click(main, R.id.bt_publish)
        at(main, R.id.questionDetailFragment)
        AppHost.assertShows(main, "按方案规定的时限上报。", "24 小时内。")
    }

    @Test
    fun aLongPictureOfAnAnswerOpensAtItsTop() {
        // A narrow, long picture (40 x 100) added to an answer opens in the gallery zoomed to the screen's width, from its top.
        val main = main("13800000004")
        tap(main, "问答")
        tap(main, "SAE 报告时限是多少？")
        at(main, R.id.questionDetailFragment)
        click(main, R.id.bt_go_answer)
        AppHost.assertShows(main, "SAE 报告时限是多少？")
        click(main, R.id.bt_select_photo)
        AppHost.pickInGallery(LocalMedia.generateLocalMedia(AppHost.png("long.png", 40, 100).path, "image/png"))
        assertTrue("the picture is added", AppHost.idleUntil { AppHost.shown<View?>(main, R.id.iv_thumbnail)?.isShown == true })
        AppHost.shown<View>(main, R.id.iv_thumbnail).performClick()
        // The zoom and pan on the fitted picture, whose top the fit puts at the view's top: zoomed in, and not moved down or up.
        val zoom = FloatArray(9)
        assertTrue("zoomed", AppHost.idleUntil {
            val m = Matrix()
            (AppHost.topWindow().findViewById<View>(R.id.photo_view) as? PhotoView)?.attacher?.getSuppMatrix(m)
            m.getValues(zoom)
            zoom[Matrix.MSCALE_X] > 1f
        })
        assertEquals(0f, zoom[Matrix.MTRANS_Y])
    }

    @Test
    fun anArticleTitleNeedsTwoCharacters() {
        val main = main("13800000001")
        publishEntry(main, R.id.tv_article_publish)
        at(main, R.id.articlePublishFragment)
        type(main, R.id.et_article_title, "S")
        AppHost.shown<RichEditor>(main, R.id.et_article_content).onHtmlCallback("re-callback://<p>正文</p>")
        click(main, R.id.bt_publish)
        assertEquals("标题必须大于两个字", toast())
        assertEquals(R.id.articlePublishFragment, AppHost.destination(main))
    }

    /** A draft saved after a publish the empty content stopped says it was saved, not published. */
    @Test
    fun aDraftSavedAfterARefusedPublishSaysSaved() {
        val main = main("13800000001")
        publishEntry(main, R.id.tv_article_publish)
        at(main, R.id.articlePublishFragment)
        type(main, R.id.et_article_title, "SAE 上报要点")
        click(main, R.id.bt_publish)
        assertEquals("内容不能为空", toast())
        assertEquals(R.id.articlePublishFragment, AppHost.destination(main))
        AppHost.shown<RichEditor>(main, R.id.et_article_content).onHtmlCallback("re-callback://<p>首次获知后 24 小时内上报。</p>")
        click(main, R.id.bt_save)
        assertTrue(AppHost.idleUntil { toast() != "内容不能为空" })
        assertEquals("保存成功", toast())
    }

    /** Home's 活动 → 我参与的 → 我发布的. */
    private fun myPublishedActivities(main: MainActivity) {
        click(main, R.id.v_activity)
        at(main, R.id.recentActivityFragment)
        click(main, R.id.tv_my_activity)
        at(main, R.id.mySubscribeActivityFragment)
        click(main, R.id.tv_history)
        at(main, R.id.myPublishActivityFragment)
    }

    @Test
    fun publishAndManageActivities() {
        val main = main("13800000001")
        myPublishedActivities(main)
        AppHost.assertShows(main, "GCP 线上培训")
        click(main, R.id.tv_activity_edit)
        type(main, R.id.et_activity_name, "GCP 线上培训（第二期）")
        click(main, R.id.bt_publish)
        at(main, R.id.myPublishActivityFragment)
        AppHost.assertShows(main, "GCP 线上培训（第二期）")
    }

    @Test
    fun publishAnEvent() {
        val main = main("13800000001")
        publishEntry(main, R.id.tv_activity_publish)
        at(main, R.id.activityPublishFragment)
        // The cover: a photo from the gallery, cropped by uCrop's screen.
        AppHost.pickCroppedPhoto(main, R.id.rl_photo_add)
        type(main, R.id.et_activity_name, "CRC 入门沙龙")
        click(main, R.id.et_activity_time_start)
        AppHost.idleUntil(1_000) { false }
        tap(AppHost.topWindow(), "确定")
        AppHost.assertShows(main, "线下", "免费", "收费", "显示主讲人")
        // 免费 after 收费 unticks it, as 线下 unticks 线上 (and shows 定位): the event is published free.
        tap(main, "收费")
        type(main, R.id.et_activity_cost, "50")
        tap(main, "免费")
        tap(main, "线上")
        tap(main, "线下")
        assertEquals(listOf(false, false), listOf(R.id.rb_activity_charge, R.id.rb_activity_online).map { AppHost.shown<RadioButton>(main, it).isChecked })
        AppHost.assertShows(main, "定位")
        // Online, at a link the device's browser opens.
        tap(main, "线上")
        type(main, R.id.et_activity_address, "https://meeting.example/crc")
        AppHost.shown<RichEditor>(main, R.id.et_activity_content).onHtmlCallback("re-callback://<p>面向新入职 CRC。</p>")
        click(main, R.id.bt_publish)
        at(main, R.id.mainFragment)
        tap(main, "活动")
        AppHost.assertShows(main, "CRC 入门沙龙")
        // 我发布的 lists it free, with no sign-ups yet.
        main.onBackPressedDispatcher.onBackPressed()
        myPublishedActivities(main)
        AppHost.assertShows(main, "CRC 入门沙龙")
        val row = AppHost.rowOf(AppHost.findText(main.window.decorView, "CRC 入门沙龙")!!)
        assertEquals("0", row.findViewById<TextView>(R.id.tv_activity_subscribe).text.toString())
        assertTrue("免费" in AppHost.shownTexts(row))
    }

    @Test
    fun publishingActivitiesNeedsCertification() {
        // Home 发布's 发布活动 and 我发布的 each ask an uncertified user to get certified before publishing, each
        // through its own gate.
        val main = main("13800000003")
        publishEntry(main, R.id.tv_activity_publish)
        assertTrue("the 发布 popup's certification prompt", AppHost.idleUntil { dialogSays("认证后，您将可以发布文章和活动") })
        ShadowDialog.getLatestDialog().onBackPressed()
        myPublishedActivities(main)
        click(main, R.id.tv_history)
        assertTrue("我发布的's certification prompt", AppHost.idleUntil { dialogSays("认证后，您将可以发布文章和活动") })
        assertEquals(R.id.myPublishActivityFragment, AppHost.destination(main))
    }

    @Test
    fun manageMyCreations() {
        val main = main("13800000001")
        creations(main, 3)
        AppHost.assertShows(main, "GCP 新规解读", "伦理审查常见问题")
        // A post's row offers its deletion.
        tap(main, "动态 1")
        AppHost.assertShows(main, "GCP 培训证书更新了吗", "删除")
        // A question is deleted from its row's 删除 after the confirmation; an answer's row opens its page.
        tap(main, "提问 1")
        AppHost.assertShows(main, "受试者补偿标准怎么定？")
        tap(generateSequence(AppHost.findText(main.window.decorView, "受试者补偿标准怎么定？")) { it.parent as? View }
            .first { it.parent is RecyclerView }, "删除")
        assertTrue(AppHost.idleUntil { dialogSays("确认删除吗？") })
        AppHost.findText(ShadowDialog.getLatestDialog().window!!.decorView, "确认")!!.performClick()
        assertTrue(AppHost.idleUntil { "受试者补偿标准怎么定？" !in AppHost.shownTexts(main) })
        tap(main, "回答 1")
        AppHost.tapRow(main, "24 小时内。")
        at(main, R.id.answerDetailFragment)
    }

    @Test
    fun myArticleRowsShowTheTitleAsTitle() {
        val main = main("13800000001")
        creations(main, 3)
        AppHost.assertShows(main, "GCP 新规解读")
        val row = AppHost.rowOf(AppHost.findText(main.window.decorView, "GCP 新规解读")!!)
        assertEquals("GCP 新规解读", row.findViewById<TextView>(R.id.title_text).text.toString())
    }

    @Test
    fun viewMyCollections() {
        // 林医生 collects art-2 on its page (from the home feed), then finds it in Mine's 我的收藏;
        // uncollected on its page from there, it leaves the list.
        val main = main("13800000001")
        AppHost.tapRow(main, "华东医院机构立项流程")
        at(main, R.id.articleDetailFragment)
        AppHost.assertShows(main, "华东医院机构立项流程") // the page has loaded the article, and 收藏 works
        click(main, R.id.tv_collect)
        assertTrue("the reply has come", AppHost.idleUntil { !dialogSays("提交中") }) // 提交中... closes on the reply
        main.onBackPressedDispatcher.onBackPressed()
        at(main, R.id.mainFragment)
        click(main, R.id.menu_mine)
        tap(main, "我的收藏")
        at(main, R.id.collectListFragment)
        AppHost.assertShows(main, "华东医院机构立项流程", "文章 1")
        AppHost.tapRow(main, "华东医院机构立项流程")
        at(main, R.id.articleDetailFragment)
        AppHost.assertShows(main, "华东医院机构立项流程") // the page has loaded the article and its collected state
        click(main, R.id.tv_collect)
        assertTrue("the reply has come", AppHost.idleUntil { !dialogSays("提交中") }) // 提交中... closes on the reply
        main.onBackPressedDispatcher.onBackPressed()
        at(main, R.id.collectListFragment)
        assertTrue(AppHost.idleUntil { "华东医院机构立项流程" !in AppHost.shownTexts(main) })
    }
}
