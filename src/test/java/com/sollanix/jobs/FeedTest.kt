package com.sollanix.jobs

import android.app.Activity
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import app.util2.SharedPrefs
import com.sollanix.application.R
import com.sollanix.application.databinding.FragmentArticleDetailBinding
import com.sollanix.main.MainActivity
import com.sollanix.testing.AppHost
import com.sollanix.testing.AppHost.assertShows
import com.sollanix.testing.AppHost.findText
import com.sollanix.testing.AppHost.idleUntil
import com.sollanix.testing.AppHost.logIn
import com.sollanix.testing.AppHost.open
import com.sollanix.testing.AppHost.shownTexts
import com.sollanix.testing.AppHost.texts
import com.sollanix.testing.AppHost.toast
import com.sollanix.testing.AppHost.topWindow
import com.tencent.imsdk.v2.V2TIMFriendInfoResult
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMValueCallback
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** Jobs 12 and 15-23: the home feed, the content detail pages, their interactions, topics, trials and users. */
@RunWith(RobolectricTestRunner::class)
class FeedTest {
    @get:Rule
    val host = AppHost.Backend()
    private val backend get() = host.standIn
    private val IDEA = "今天完成了第一例受试者入组 #临床试验"

    private fun find(activity: Activity, text: String): View =
        findText(activity.window.decorView, text) ?: throw AssertionError("no \"$text\" in ${shownTexts(activity)}")

    /** The list row holding [view]. */
    private fun rowOf(view: View): View = if (view.parent is RecyclerView) view else rowOf(view.parent as View)

    /** What the stand-in answers [path] for the logged-in user. */
    private fun get(path: String): String = okhttp3.OkHttpClient().newCall(okhttp3.Request.Builder().url(backend.baseUrl + "api/app/" + path)
        .header("Authorization", "Bearer ${SharedPrefs.instance.getStringOrInt("token")}").build()).execute().use { it.body!!.string() }

    /** Article art-1's page, once loaded, and its binding. */
    private fun article(): Pair<AppCompatActivity, FragmentArticleDetailBinding> {
        val screen = open(R.id.articleDetailFragment, bundleOf("BUNDLE_KEY_ARTICLE_ID" to "art-1"))
        assertShows(screen, "GCP 新规解读")
        return screen to DataBindingUtil.findBinding(screen.findViewById(R.id.tv_collect))!!
    }

    /** The window of the popup shown last. */
    /** 林医生 on CRA小王's page: more, then 投诉. */
    private fun reportFromUserPage(screen: AppCompatActivity) {
        AppHost.shown<View>(screen, R.id.iv_right).performClick()
        idleUntil(500) { false }
        rowOf(findText(topWindow(), "投诉")!!).performClick()
    }

    private fun userPage(): AppCompatActivity = logIn(backend, "13800000001").let {
        open(R.id.userHomePageFragment, bundleOf("BUNDLE_KEY_USER_ID" to "user-2")).also { assertShows(it, "启衡医药 临床运营") }
    }

    private fun dialogShows(text: String) = idleUntil {
        ShadowDialog.getLatestDialog()?.let { d -> d.isShowing && shownTexts(d.window!!.decorView).any { text in it } } == true
    }

    @Test
    fun browseTheHomeFeedAndOpenContent() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertShows(main, IDEA, "GCP 新规解读")
        // The post's row is an item_recommend_content binding; its root carries the bound click handler.
        rowOf(find(main, IDEA)).performClick()
        assertTrue(idleUntil { Navigation.findNavController(main, R.id.nav).currentDestination?.id == R.id.dynamicDetailFragment })
        assertShows(main, "恭喜！")
    }

    @Test
    fun aReusedFeedRowShowsItsNewPost() {
        // A scrolled-off row's holder is bound again to another post of the same kind.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertShows(main, IDEA)
        val row = rowOf(find(main, IDEA))
        val list = row.parent as RecyclerView
        val holder = list.getChildViewHolder(row)
        val adapter = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        val other = (0 until adapter.itemCount).first { it != holder.bindingAdapterPosition && adapter.getItemViewType(it) == holder.itemViewType }
        adapter.onBindViewHolder(holder, other)
        assertTrue(texts(holder.itemView).toString(), IDEA !in texts(holder.itemView))
    }

    @Test
    fun readAnArticle() {
        val screen = article().first
        assertShows(screen, "林医生", "华东医院 肿瘤科", "GCP", "评论 1", "解读很清楚", "谢谢")
    }

    @Test
    fun viewAPost() {
        val screen = open(R.id.dynamicDetailFragment, bundleOf("BUNDLE_KEY_DYNAMIC_ID" to "idea-1"))
        assertShows(screen, "CRC陈", IDEA, "上海", "评论 1", "恭喜！")
    }

    @Test
    fun aDeletedPostSaysItIsGone() {
        // The server answers 404 for an id it does not hold; the page shows why instead of a retry.
        val screen = open(R.id.dynamicDetailFragment, bundleOf("BUNDLE_KEY_DYNAMIC_ID" to "idea-gone"))
        assertShows(screen, "当前动态不存在或已被删除，无法访问")
    }

    @Test
    fun viewAQuestionAndItsAnswers() {
        val screen = open(R.id.questionDetailFragment, bundleOf("BUNDLE_KEY_QUESTION_ID" to "q-1"))
        assertShows(screen, "SAE 报告时限是多少？", "首次获知后多久上报？", "回答 2", "24 小时内。", "以方案为准，一般 24 小时。")
    }

    @Test
    fun viewAnAnswerAndAcceptIt() {
        logIn(backend, "13800000003") // CRC陈 asked q-1
        val screen = open(R.id.answerDetailFragment, bundleOf("BUNDLE_KEY_ANSWER_ID" to "ans-1"))
        assertShows(screen, "SAE 报告时限是多少？", "24 小时内。", "林医生")
        // The asker sees the accept button; accepting after the confirmation hides it.
        val accept = AppHost.shown<View>(screen, R.id.action_button)
        assertTrue(accept.isShown)
        accept.performClick()
        assertTrue(dialogShows("是否将该回答采纳为最佳答案？"))
        findText(ShadowDialog.getLatestDialog().window!!.decorView, "确认")!!.performClick()
        assertTrue("the answer is accepted", idleUntil { get("getAnswerDetail?id=ans-1").contains("\"isAccepted\":true") })
        assertTrue(idleUntil { !accept.isShown })
    }

    @Test
    fun onlyTheAskerMayAcceptAnAnswer() {
        logIn(backend, "13800000002") // CRA小王 answered q-1 but did not ask it
        val screen = open(R.id.answerDetailFragment, bundleOf("BUNDLE_KEY_ANSWER_ID" to "ans-1"))
        assertShows(screen, "24 小时内。")
        assertTrue(!AppHost.shown<View>(screen, R.id.action_button).isShown)
    }

    @Test
    fun commentLikeAndCollectContent() {
        logIn(backend, "13800000002")
        val (screen, binding) = article()
        assertEquals("3", binding.tvLike.text.toString())
        binding.tvLike.performClick()
        assertTrue("the like is counted", idleUntil { binding.tvLike.text.toString() == "4" })
        binding.tvCollect.performClick()
        assertTrue("the collection is stored", idleUntil { get("getCollectionArticleList").contains("GCP 新规解读") })
        // The comment bar opens the reply box; a sent comment joins the list.
        binding.tvFollow.performClick()
        idleUntil(1_000) { false }
        val box = ShadowDialog.getLatestDialog().window!!.decorView
        box.findViewById<EditText>(R.id.et_reply).setText("已转发给机构办")
        box.findViewById<View>(R.id.tv_send).performClick()
        assertShows(screen, "已转发给机构办", "评论 2")
    }

    @Test
    fun followThePostersOfContent() {
        logIn(backend, "13800000002") // CRA小王 does not follow CRC陈 yet
        val screen = open(R.id.dynamicDetailFragment, bundleOf("BUNDLE_KEY_DYNAMIC_ID" to "idea-1"))
        assertShows(screen, "CRC陈", "+关注")
        find(screen, "+关注").performClick()
        assertShows(screen, "已关注")
        assertTrue(idleUntil { get("getUserFollowList?id=user-2").contains("CRC陈") })
    }

    @Test
    fun aGuestWhoLikesIsSentToLogIn() {
        val (screen, binding) = article()
        binding.tvLike.performClick()
        assertTrue(idleUntil { AppHost.nav(screen).currentDestination?.id == R.id.loginFragment })
    }

    @Test
    fun browseATopic() {
        // From an article, its first topic opens the topic's page with the topic's contents.
        val (screen, binding) = article()
        binding.vQuestionTopic.performClick()
        assertShows(screen, "#GCP", "1条动态   1篇文章", "GCP 培训证书更新了吗？#GCP")
    }

    @Test
    fun viewAClinicalTrial() {
        val screen = open(R.id.trialDetailFragment, bundleOf("BUNDLE_KEY_TRIAL_ID" to "tr-1"))
        assertShows(screen, "CTR20260001", "QH-101", "非小细胞肺癌", "PD-1 单抗治疗晚期肺癌的多中心研究")
    }

    @Test
    fun viewAUsersHomePageFansAndFollows() {
        logIn(backend, "13800000002") // the follow lists are for logged-in users
        val screen = open(R.id.userHomePageFragment, bundleOf("BUNDLE_KEY_USER_ID" to "user-1"))
        assertShows(screen, "华东医院 肿瘤科", "GCP 新规解读")
        AppHost.shown<View>(screen, R.id.tv_fan_num).performClick()
        assertShows(screen, "全部粉丝 2", "CRA小王", "CRC陈")
        AppHost.nav(screen).popBackStack()
        idleUntil(1_000) { false }
        AppHost.shown<View>(screen, R.id.tv_follow_num).performClick()
        assertShows(screen, "用户 2", "CRA小王", "CRC陈")
    }

    @Test
    fun setARemarkOnAUserPage() {
        // From the main screen, which logs the user into the chat service.
        logIn(backend, "13800000001")
        val screen = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idleUntil(2_000) { false }
        Navigation.findNavController(screen, R.id.nav).navigate(R.id.userHomePageFragment, bundleOf("BUNDLE_KEY_USER_ID" to "user-2"))
        assertShows(screen, "启衡医药 临床运营")
        AppHost.shown<View>(screen, R.id.iv_right).performClick()
        idleUntil(500) { false }
        rowOf(findText(topWindow(), "备注")!!).performClick()
        idleUntil(500) { false }
        topWindow().findViewById<EditText>(R.id.et_name).setText("王经理")
        topWindow().findViewById<View>(R.id.tv_sure).performClick()
        // Not followed yet: the page follows first, then saves the remark, and adds the user as a chat
        // friend carrying it.
        var remark: String? = null
        assertTrue(idleUntil {
            V2TIMManager.getFriendshipManager().getFriendsInfo(listOf("user-2"), object : V2TIMValueCallback<List<V2TIMFriendInfoResult>> {
                override fun onSuccess(result: List<V2TIMFriendInfoResult>) { remark = result[0].friendInfo.friendRemark }
                override fun onError(code: Int, desc: String?) {}
            })
            remark == "王经理"
        })
        assertTrue(get("getUserDetail?userId=user-2").contains("王经理"))
    }

    @Test
    fun reportAUser() {
        val screen = userPage()
        reportFromUserPage(screen)
        assertShows(screen, "@CRA小王", "网络暴力")
        rowOf(find(screen, "网络暴力")).performClick()
        AppHost.shown<EditText>(screen, R.id.et_content).setText("多次私信辱骂")
        AppHost.shown<View>(screen, R.id.bt_submit).performClick()
        assertTrue(dialogShows("投诉成功"))
        assertTrue(get("getUserComplaintState?userId=user-2").contains("\"success\":true"))
        // Back on the user's page, a second report is refused while the first is handled.
        findText(ShadowDialog.getLatestDialog().window!!.decorView, "确认")!!.performClick()
        assertTrue(idleUntil { AppHost.nav(screen).currentDestination?.id == R.id.userHomePageFragment })
        reportFromUserPage(screen)
        assertTrue(idleUntil { toast() == "您对该用户的投诉我们正在处理中，无需重复投诉哦" })
    }

    @Test
    fun aReportNeedsAReason() {
        val screen = userPage()
        reportFromUserPage(screen)
        assertShows(screen, "网络暴力")
        AppHost.shown<View>(screen, R.id.bt_submit).performClick()
        assertTrue(idleUntil { toast() == "请选择投诉原因" })
    }
}
