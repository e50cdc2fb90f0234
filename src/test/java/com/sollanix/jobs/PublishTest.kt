package com.sollanix.jobs

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import android.widget.EditText
import com.google.android.material.tabs.TabLayout
import com.sollanix.application.R
import com.sollanix.main.MainActivity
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
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** Jobs 31-35, 41 and 42: publishing posts, articles, questions, answers and activities; my creations and collections. */
@RunWith(RobolectricTestRunner::class)
class PublishTest {
    @get:Rule
    val host = AppHost.Backend()
    private val backend get() = host.standIn

    /** The main screen of [phone], logged in. */
    private fun main(phone: String): MainActivity {
        AppHost.logIn(backend, phone)
        return AppHost.startMain()
    }

    private fun type(main: AppCompatActivity, id: Int, text: String) = AppHost.shown<EditText>(main, id).setText(text)

    /** Home's tab [index] (0 全部 ... 4 商机), then its 发布 button. */
    private fun publishFromHome(main: MainActivity, index: Int = 0) {
        click(main, R.id.menu_home)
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

    @Test
    fun publishAPost() {
        val main = main("13800000001")
        // The home page's 商机 tab opens the post screen with its topic group.
        publishFromHome(main, 4)
        at(main, R.id.belvaRixFragment)
        AppHost.assertShows(main, "选择话题，参与“商机”讨论", "CRC招聘")
        type(main, R.id.et_idea, "华东医院招 CRC 一名")
        click(main, R.id.bt_publish)
        at(main, R.id.mainFragment)
        creations(main)
        AppHost.assertShows(main, "华东医院招 CRC 一名", "GCP 培训证书更新了吗？")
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
    fun writeDraftAndPublishAnArticle() {
        val main = main("13800000001")
        writeArticle(main, "SAE 上报要点", R.id.bt_save)
        at(main, R.id.mainFragment)
        writeArticle(main, "GCP 稽查清单", R.id.bt_publish)
        at(main, R.id.mainFragment)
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
    fun publishingActivitiesNeedsCertification() {
        // 我发布的 asks an uncertified user to get certified before publishing.
        val main = main("13800000003")
        myPublishedActivities(main)
        click(main, R.id.tv_history)
        assertTrue("the certification prompt", AppHost.idleUntil { dialogSays("认证后，您将可以发布文章和活动") })
        assertEquals(R.id.myPublishActivityFragment, AppHost.destination(main))
    }

    @Test
    fun manageMyCreations() {
        val main = main("13800000001")
        creations(main, 3)
        AppHost.assertShows(main, "GCP 新规解读", "伦理审查常见问题")
    }

    @Test
    fun viewMyCollections() {
        // 林医生 collects art-2 on its page (from the home feed), then finds it in Mine's 我的收藏.
        val main = main("13800000001")
        AppHost.tapRow(main, "华东医院机构立项流程")
        at(main, R.id.articleDetailFragment)
        click(main, R.id.tv_collect)
        AppHost.idleUntil(1_000) { false }
        main.onBackPressedDispatcher.onBackPressed()
        at(main, R.id.mainFragment)
        click(main, R.id.menu_mine)
        tap(main, "我的收藏")
        at(main, R.id.collectListFragment)
        AppHost.assertShows(main, "华东医院机构立项流程", "文章 1")
    }
}
