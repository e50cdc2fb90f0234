package com.sollanix.jobs

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import app.util2.SharedPrefs
import com.sollanix.application.R
import com.sollanix.application.common.CommonViewModel
import com.sollanix.application.ui.mine.MineViewModel
import com.sollanix.richeditor.RichEditor
import com.sollanix.testing.AppHost
import com.sollanix.testing.AppHost.tap
import com.sollanix.testing.AppHost.toast
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Jobs 31-35, 41 and 42: publishing posts, articles, questions, answers and activities; my creations and collections. */
@RunWith(RobolectricTestRunner::class)
class PublishTest {
    @get:Rule
    val host = AppHost.Backend()
    private val backend get() = host.standIn

    /** Logs in as [phone] and lets the app learn the account's certification, as the login screen does. */
    private fun logInAs(phone: String) {
        AppHost.logIn(backend, phone)
        MineViewModel().getSelfIdentityInfo(isJustCert = true)
        AppHost.idleUntil { SharedPrefs.getString("userInfo")?.contains(phone) == true }
    }

    private fun type(activity: AppCompatActivity, id: Int, text: String) = AppHost.shown<EditText>(activity, id).setText(text)

    private fun click(activity: AppCompatActivity, id: Int) {
        AppHost.idleUntil(timeoutMs = 600) { false }
        AppHost.shown<View>(activity, id).performClick()
    }

    /** Waits until the screen has gone back to [destination]. */
    private fun backAt(activity: AppCompatActivity, destination: Int) =
        assertTrue("back at the calling screen", AppHost.idleUntil { AppHost.nav(activity).currentDestination?.id == destination })

    private fun dialogSays(text: String): Boolean = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
        ?.let { d -> AppHost.shownTexts(d.window!!.decorView).any { text in it } } == true

    @Test
    fun publishAPost() {
        logInAs("13800000001")
        val activity = AppHost.open(R.id.creationCenterFragment)
        AppHost.assertShows(activity, "GCP 培训证书更新了吗？")
        // The home page's 商机 tab opens the post screen with its topic group.
        AppHost.nav(activity).navigate(R.id.belvaRixFragment, bundleOf("BUNDLE_KEY_TOPIC_GROUP" to 2))
        AppHost.assertShows(activity, "选择话题，参与“商机”讨论", "CRC招聘")
        type(activity, R.id.et_idea, "华东医院招 CRC 一名")
        click(activity, R.id.bt_publish)
        backAt(activity, R.id.creationCenterFragment)
        AppHost.assertShows(activity, "华东医院招 CRC 一名", "GCP 培训证书更新了吗？")
    }

    /** On the article screen: types [title] and a body, then taps [button] (save draft or publish). */
    private fun writeArticle(activity: AppCompatActivity, title: String, button: Int) {
        AppHost.nav(activity).navigate(R.id.articlePublishFragment)
        AppHost.idleUntil(timeoutMs = 600) { false }
        type(activity, R.id.et_article_title, title)
        // What the editor page reports to the app when the user types in it.
        AppHost.shown<RichEditor>(activity, R.id.et_article_content).onHtmlCallback("re-callback://<p>首次获知后 24 小时内上报。</p>")
        click(activity, button)
    }

    @Test
    fun writeDraftAndPublishAnArticle() {
        logInAs("13800000001")
        val activity = AppHost.open(R.id.draftBoxFragment)
        AppHost.assertShows(activity, "草稿：CRC 工作手册")
        writeArticle(activity, "SAE 上报要点", R.id.bt_save)
        backAt(activity, R.id.draftBoxFragment)
        AppHost.assertShows(activity, "SAE 上报要点", "草稿：CRC 工作手册")
        writeArticle(activity, "GCP 稽查清单", R.id.bt_publish)
        backAt(activity, R.id.draftBoxFragment)
        AppHost.nav(activity).navigate(R.id.creationCenterFragment, bundleOf("BUNDLE_KEY_TAB_INDEX" to 3))
        AppHost.assertShows(activity, "GCP 稽查清单", "GCP 新规解读")
    }

    @Test
    fun askAQuestionAndInviteAnswerers() {
        logInAs("13800000003")
        val activity = AppHost.open(R.id.creationCenterFragment, bundleOf("BUNDLE_KEY_TAB_INDEX" to 1))
        AppHost.assertShows(activity, "SAE 报告时限是多少？")
        AppHost.nav(activity).navigate(R.id.questionPublishFragment)
        AppHost.idleUntil(timeoutMs = 600) { false }
        type(activity, R.id.et_title, "CRC 需要考 GCP 证书吗？")
        click(activity, R.id.tv_invite)
        tap(activity, "华东医院")
        AppHost.assertShows(activity, "华东医院同仁们")
        click(activity, R.id.bt_publish)
        backAt(activity, R.id.creationCenterFragment)
        AppHost.assertShows(activity, "CRC 需要考 GCP 证书吗？", "SAE 报告时限是多少？")
    }

    @Test
    fun answerAQuestion() {
        logInAs("13800000001")
        val activity = AppHost.open(R.id.questionDetailFragment, bundleOf("BUNDLE_KEY_QUESTION_ID" to "q-3"))
        AppHost.assertShows(activity, "先熟悉监查计划。")
        click(activity, R.id.bt_go_answer)
        AppHost.assertShows(activity, "CRC 如何转 CRA？")
        type(activity, R.id.et_des, "先做两年 CRC，再考 CRA 岗。")
        click(activity, R.id.bt_publish)
        backAt(activity, R.id.questionDetailFragment)
        AppHost.assertShows(activity, "先做两年 CRC，再考 CRA 岗。", "先熟悉监查计划。")
    }

    @Test
    fun anArticleTitleNeedsTwoCharacters() {
        logInAs("13800000001")
        val activity = AppHost.open(R.id.articlePublishFragment)
        AppHost.idleUntil(timeoutMs = 600) { false }
        type(activity, R.id.et_article_title, "S")
        AppHost.shown<RichEditor>(activity, R.id.et_article_content).onHtmlCallback("re-callback://<p>正文</p>")
        click(activity, R.id.bt_publish)
        assertEquals("标题必须大于两个字", toast())
        assertEquals(R.id.articlePublishFragment, AppHost.nav(activity).currentDestination?.id)
    }

    @Test
    fun publishAndManageActivities() {
        logInAs("13800000001")
        // The device has a browser, so the online link counts as one that opens.
        val browser = ComponentName("com.android.browser", "com.android.browser.BrowserActivity")
        shadowOf(RuntimeEnvironment.getApplication().packageManager).apply {
            addActivityIfNotPresent(browser)
            addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("https") })
        }
        val activity = AppHost.open(R.id.myPublishActivityFragment)
        AppHost.assertShows(activity, "GCP 线上培训")
        click(activity, R.id.tv_activity_edit)
        AppHost.idleUntil(timeoutMs = 600) { false }
        type(activity, R.id.et_activity_name, "GCP 线上培训（第二期）")
        click(activity, R.id.bt_publish)
        backAt(activity, R.id.myPublishActivityFragment)
        AppHost.assertShows(activity, "GCP 线上培训（第二期）")
    }

    @Test
    fun publishingActivitiesNeedsCertification() {
        logInAs("13800000003")
        val activity = AppHost.open(R.id.myPublishActivityFragment)
        AppHost.idleUntil(timeoutMs = 1_000) { false }
        click(activity, R.id.tv_history)
        assertTrue("the certification prompt", AppHost.idleUntil { dialogSays("认证后，您将可以发布文章和活动") })
        assertEquals(R.id.myPublishActivityFragment, AppHost.nav(activity).currentDestination?.id)
    }

    @Test
    fun manageMyCreations() {
        logInAs("13800000001")
        val activity = AppHost.open(R.id.creationCenterFragment, bundleOf("BUNDLE_KEY_TAB_INDEX" to 3))
        AppHost.assertShows(activity, "GCP 新规解读", "伦理审查常见问题")
    }

    @Test
    fun viewMyCollections() {
        logInAs("13800000001")
        CommonViewModel().doCollect("art-2", "Article", "", "user-4", "")
        AppHost.idleUntil(timeoutMs = 1_000) { false }
        val activity = AppHost.open(R.id.collectListFragment)
        AppHost.assertShows(activity, "华东医院机构立项流程", "文章 1")
    }
}
