package com.sollanix.jobs

import android.app.Activity
import android.content.ClipboardManager
import android.content.Intent
import org.robolectric.RuntimeEnvironment
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.util2.SharedPrefs
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import com.sollanix.application.R
import com.sollanix.application.databinding.FragmentArticleDetailBinding
import com.sollanix.main.MainActivity
import com.sollanix.testing.AppHost
import com.sollanix.testing.AppHost.rowOf
import com.sollanix.testing.AppHost.assertShows
import com.sollanix.testing.AppHost.findText
import com.sollanix.testing.AppHost.idleUntil
import com.sollanix.testing.AppHost.logIn
import com.sollanix.testing.AppHost.shownTexts
import com.sollanix.testing.AppHost.texts
import com.sollanix.testing.AppHost.toast
import com.sollanix.testing.AppHost.topWindow
import com.tencent.imsdk.v2.V2TIMFriendInfoResult
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMValueCallback
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** The home feed, the content detail pages, their interactions, topics, trials and users. */
@RunWith(RobolectricTestRunner::class)
class FeedTest {
    @get:Rule
    val host = AppHost.Backend()
    private val backend get() = host.standIn
    private val IDEA = "今天完成了第一例受试者入组 #临床试验"

    private fun find(activity: Activity, text: String): View =
        findText(activity.window.decorView, text) ?: throw AssertionError("no \"$text\" in ${shownTexts(activity)}")

    /** Scrolls Home's feed, row by row, until a row showing [text] is laid out (the header leaves room for the first few). */
    private fun scrollFeedTo(main: MainActivity, text: String) {
        assertTrue("the feed shows rows", idleUntil { (AppHost.shown<RecyclerView?>(main, R.id.rv_recommend)?.childCount ?: 0) > 0 })
        val feed = AppHost.shown<RecyclerView>(main, R.id.rv_recommend)
        var next = 0
        assertTrue("a feed row showing '$text'", idleUntil { shownTexts(feed).any { text in it } ||
            run { feed.scrollToPosition(next++ % feed.adapter!!.itemCount); false } })
    }

    /** What the stand-in answers [path] for the logged-in user. */
    private fun get(path: String): String = okhttp3.OkHttpClient().newCall(okhttp3.Request.Builder().url(backend.baseUrl + "api/app/" + path)
        .header("Authorization", "Bearer ${SharedPrefs.instance.getStringOrInt("token")}").build()).execute().use { it.body!!.string() }

    /** The main screen, logged in as [phone] if one is given. */
    private fun main(phone: String? = null): MainActivity {
        phone?.let { logIn(backend, it) }
        return AppHost.startMain()
    }

    /** Article art-1's page, opened from its row in the home feed, once loaded, and its binding. */
    private fun article(main: MainActivity = main()): Pair<MainActivity, FragmentArticleDetailBinding> {
        scrollFeedTo(main, "GCP 新规解读")
        AppHost.tapRow(main, "GCP 新规解读")
        AppHost.at(main, R.id.articleDetailFragment)
        assertShows(main, "文章详情", "GCP 新规解读")
        return main to DataBindingUtil.findBinding(AppHost.shown<View>(main, R.id.tv_collect))!!
    }

    /** 林医生 on CRA小王's page: more, then 投诉. */
    private fun reportFromUserPage(screen: MainActivity) {
        AppHost.click(screen, R.id.iv_right)
        rowOf(findText(topWindow(), "投诉")!!).performClick()
    }

    /** 林医生's own page (Mine's head), then CRA小王's page from the row in the fans list. */
    private fun userPage(): MainActivity = main("13800000001").also {
        AppHost.click(it, R.id.menu_mine)
        AppHost.click(it, R.id.v_head_more)
        AppHost.at(it, R.id.userHomePageFragment)
        assertTrue("the user's detail has come", idleUntil { AppHost.shown<TextView>(it, R.id.tv_fan_num).text.isNotEmpty() })
        AppHost.click(it, R.id.tv_fan_num)
        AppHost.tapRow(it, "CRA小王")
        assertShows(it, "启衡医药 临床运营")
        assertTrue("CRA小王's detail has come", idleUntil { AppHost.shown<TextView>(it, R.id.tv_fan_num).text.isNotEmpty() }) // his posts' rows show his company too
    }

    private fun dialogShows(text: String) = idleUntil {
        ShadowDialog.getLatestDialog()?.let { d -> d.isShowing && shownTexts(d.window!!.decorView).any { text in it } } == true
    }

    @Test
    fun browseTheHomeFeedAndOpenContent() {
        val main = main()
        scrollFeedTo(main, "GCP 新规解读")
        scrollFeedTo(main, IDEA)
        assertTrue("the post's row shows no placeholder", "内容" !in shownTexts(rowOf(find(main, IDEA))))
        // The post's row is an item_recommend_content binding; its root carries the bound click handler.
        rowOf(find(main, IDEA)).performClick()
        AppHost.at(main, R.id.dynamicDetailFragment)
        assertShows(main, "CRC陈", IDEA, "上海", "评论 1", "恭喜！")
        // Its place (地址) opens the map page, which lists the post's address under the map.
        AppHost.click(main, R.id.ll_address)
        AppHost.at(main, R.id.addressInfoFragment)
        assertTrue("the address row", idleUntil { "上海" in shownTexts(AppHost.shown<View>(main, R.id.ll_location_content)) })
    }

    @Test
    fun seeWhatTheFollowedUsersPosted() {
        // 林医生 follows CRA小王: Home's 关注 tab lists CRA小王's posts.
        val main = main("13800000001")
        AppHost.tap(AppHost.shown<View>(main, R.id.tab_top), "关注")
        assertTrue("the followed user's posts", idleUntil {
            AppHost.shown<RecyclerView?>(main, R.id.rv_follow)?.let { it.height > 0 && shownTexts(it).any { t -> "CRA小王" in t } } == true
        })
    }

    @Test
    fun aReusedFeedRowShowsItsNewPost() {
        // A scrolled-off row's holder is bound again to another post of the same kind.
        val main = main()
        scrollFeedTo(main, IDEA)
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
    fun aDeletedPostSaysItIsGone() {
        // A link to a post the server no longer holds (it answers 404): the page shows why instead of a retry.
        val screen = AppHost.startMain(Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
            .putExtra("SCHEME_ENTITY_TYPE", "Idea").putExtra("SCHEME_ENTITY_ID", "idea-gone"))
        assertShows(screen, "当前动态不存在或已被删除，无法访问")
    }

    /** Question q-1's page, from its title in Home's 问答 tab. */
    private fun question(main: MainActivity): MainActivity = main.also {
        AppHost.tap(it, "问答")
        AppHost.tap(it, "SAE 报告时限是多少？")
        AppHost.at(it, R.id.questionDetailFragment)
    }

    @Test
    fun viewAQuestionAndItsAnswers() {
        val screen = question(main())
        assertShows(screen, "SAE 报告时限是多少？", "首次获知后多久上报？", "回答 2", "24 小时内。", "以方案为准，一般 24 小时。")
        // Asked of no company, it shows no word under the question.
        assertTrue(AppHost.shown<TextView>(screen, R.id.position_text).run { text.isNotEmpty() || hint.isNullOrEmpty() })
    }

    /** Answer ans-1's page, from its text on the question's page, logged in as [phone]. */
    private fun answer(phone: String): MainActivity = question(main(phone)).also {
        AppHost.tap(it, "24 小时内。")
        AppHost.at(it, R.id.answerDetailFragment)
    }

    @Test
    fun viewAnAnswerAndAcceptIt() {
        val screen = answer("13800000003") // CRC陈 asked q-1
        assertShows(screen, "SAE 报告时限是多少？", "24 小时内。", "林医生")
        // The asker sees the accept button, once; accepting after the confirmation hides it.
        assertEquals(listOf("采纳"), shownTexts(screen).filter { it == "采纳" })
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
        val screen = answer("13800000002") // CRA小王 answered q-1 but did not ask it
        assertShows(screen, "24 小时内。")
        assertTrue(shownTexts(screen).toString(), "采纳" !in shownTexts(screen))
    }

    @Test
    fun aCollectedAnswerIsListedInMyCollections() {
        val screen = answer("13800000003")
        assertShows(screen, "24 小时内。")
        AppHost.click(screen, R.id.tv_collect)
        assertTrue("the star fills", idleUntil { shadowOf(AppHost.shown<TextView>(screen, R.id.tv_collect).compoundDrawables[0]).createdFromResId == R.mipmap.icon_star })
        val mine = AppHost.startMain()
        AppHost.click(mine, R.id.menu_mine)
        AppHost.tap(mine, "我的收藏")
        AppHost.at(mine, R.id.collectListFragment)
        AppHost.tap(mine, "回答 1")
        assertShows(mine, "24 小时内。")
    }

    @Test
    fun theFollowTabRecommendsOtherUsers() {
        val main = main("13800000003") // CRC陈, among the newest users
        AppHost.tap(AppHost.shown<View>(main, R.id.tab_top), "关注")
        assertShows(main, "伦理秘书周")
        assertTrue(shownTexts(main).toString(), "CRC陈" !in shownTexts(main))
    }

    @Test
    fun commentLikeAndCollectContent() {
        val (screen, binding) = article(main("13800000002"))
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
        // A long press on CRA小王's own top-level comment opens its menu: 删除 and 复制.
        rowOf(find(screen, "解读很清楚")).performLongClick()
        assertTrue("the comment's menu", idleUntil { shownTexts(topWindow()).containsAll(listOf("删除", "复制")) })
        // Another's reply offers 回复 and 投诉; the user's tap on the word 投诉 asks to confirm the report.
        AppHost.tap(screen, "谢谢")
        assertTrue(idleUntil { "投诉" in shownTexts(topWindow()) })
        val options = topWindow()
        assertTrue(shownTexts(options).toString(), "回复" in shownTexts(options) && "删除" !in shownTexts(options))
        AppHost.touch(findText(options, "投诉")!!)
        assertTrue(dialogShows("您正在投诉该内容"))
    }

    @Test
    fun copyAndDeleteMyCommentOnAPost() {
        // 林医生's own comment on CRC陈's post: 复制 copies it and keeps it; 删除, once confirmed, removes it.
        val main = main("13800000001")
        scrollFeedTo(main, IDEA)
        rowOf(find(main, IDEA)).performClick()
        assertShows(main, "恭喜！")
        rowOf(find(main, "恭喜！")).performLongClick()
        AppHost.tap(topWindow(), "复制")
        val clip = main.getSystemService(ClipboardManager::class.java)
        assertTrue("the comment is copied", idleUntil { clip.primaryClip?.getItemAt(0)?.text?.toString() == "恭喜！" })
        rowOf(find(main, "恭喜！")).performLongClick()
        AppHost.tap(topWindow(), "删除")
        assertTrue(dialogShows("确认删除该内容？"))
        findText(ShadowDialog.getLatestDialog().window!!.decorView, "确认")!!.performClick()
        assertTrue("the comment is gone", idleUntil { findText(main.window.decorView, "恭喜！") == null })
    }

    @Test
    fun followThePostersOfContent() {
        val screen = main("13800000002") // CRA小王 does not follow CRC陈 yet
        scrollFeedTo(screen, IDEA)
        AppHost.tapRow(screen, IDEA)
        AppHost.at(screen, R.id.dynamicDetailFragment)
        assertShows(screen, "CRC陈", "+关注")
        find(screen, "+关注").performClick()
        assertShows(screen, "已关注")
        assertTrue(idleUntil { get("getUserFollowList?id=user-2").contains("CRC陈") })
    }

    @Test
    fun aGuestWhoLikesIsSentToLogIn() {
        val (screen, binding) = article()
        binding.tvLike.performClick()
        AppHost.at(screen, R.id.loginFragment)
    }

    @Test
    fun browseATopic() {
        // From an article, its first topic opens the topic's page with the topic's contents.
        val (screen, binding) = article()
        binding.vQuestionTopic.performClick()
        assertShows(screen, "#GCP", "1条动态   1篇文章", "GCP 培训证书更新了吗？#GCP")
        // The header and its counts sit above the topic's list.
        assertTrue(AppHost.shown<View>(screen, R.id.tv_cur_topic_count).bottom <= AppHost.shown<View>(screen, R.id.viewPager).top)
        // 热门 lists the most liked first (the article, 3 likes), 最新 the newest (the post of 12-06).
        fun first() = AppHost.currentPage(AppHost.shown(screen, R.id.viewPager))?.let { p -> shownTexts(p).firstOrNull { it.startsWith("GCP ") } }
        assertTrue("热门: ${first()}", idleUntil { first() == "GCP 新规解读" })
        AppHost.tap(screen, "最新")
        assertTrue("最新: ${first()}", idleUntil { first()?.startsWith("GCP 培训证书") == true })
    }

    @Test
    fun viewAClinicalTrial() {
        // 华东医院's page (Find's institution list) → 试验 → 全部 → the trial's row.
        val screen = main()
        AppHost.click(screen, R.id.menu_find)
        AppHost.tapRow(AppHost.shown<View>(screen, R.id.rv_org), "华东医院")
        AppHost.at(screen, R.id.orgDetailHomeFragment)
        AppHost.tap(screen, "试验")
        AppHost.click(screen, R.id.tv_all_trial)
        AppHost.tapRow(screen, "PD-1 单抗治疗晚期肺癌")
        AppHost.at(screen, R.id.trialDetailFragment)
        assertShows(screen, "CTR20260001", "QH-101", "非小细胞肺癌", "PD-1 单抗治疗晚期肺癌的多中心研究")
    }

    @Test
    fun viewAUsersHomePageFansAndFollows() {
        // The author line of 林医生's article opens his page; the follow lists are for logged-in users.
        val (screen, binding) = article(main("13800000002"))
        binding.tliInfo.root.performClick()
        AppHost.at(screen, R.id.userHomePageFragment)
        assertShows(screen, "华东医院 肿瘤科", "全部内容 5")
        assertTrue("he is certified: his name carries the certified badge", idleUntil {
            AppHost.shown<TextView>(screen, R.id.location_text).compoundDrawables[2]?.let { shadowOf(it).createdFromResId } == R.mipmap.ic_user_certificated })
        // His article lies further down his list: the user scrolls to it.
        val list = AppHost.shown<RecyclerView>(screen, R.id.rv_content)
        assertTrue("his article in his list", idleUntil { AppHost.shownTexts(list).any { "GCP 新规解读" in it } || run { list.scrollBy(0, 200); false } })
        assertTrue("his rows' controls say what they do", "查看" !in AppHost.shownTexts(list))
        AppHost.shown<View>(screen, R.id.tv_fan_num).performClick()
        assertShows(screen, "全部粉丝 2", "CRA小王", "CRC陈")
        screen.onBackPressedDispatcher.onBackPressed()
        AppHost.at(screen, R.id.userHomePageFragment)
        AppHost.shown<View>(screen, R.id.tv_follow_num).performClick()
        assertShows(screen, "用户 2", "CRA小王", "CRC陈")
    }

    @Test
    fun setARemarkOnAUserPage() {
        // The main screen logs the user into the chat service.
        val screen = userPage()
        AppHost.click(screen, R.id.iv_right)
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
        // A photo as proof, from the gallery, which lists pictures.
        idleUntil(1_000) { false }
        AppHost.click(screen, R.id.rl_photo_add)
        val gallery = SelectorProviders.getInstance()
        assertTrue("the gallery opens", idleUntil { gallery.selectorConfig?.onResultCallListener != null })
        assertNotEquals("the gallery lists pictures", SelectMimeType.ofVideo(), gallery.selectorConfig.chooseMode)
        val photo = File(RuntimeEnvironment.getApplication().cacheDir, "proof.png").apply { writeBytes(ByteArray(64) { 1 }) }
        gallery.selectorConfig.onResultCallListener.onResult(arrayListOf(LocalMedia.generateLocalMedia(photo.path, "image/png")))
        assertTrue("the photo shows", idleUntil { AppHost.shown<View?>(screen, R.id.iv_thumbnail) != null })
        AppHost.shown<View>(screen, R.id.bt_submit).performClick()
        assertTrue(dialogShows("投诉成功"))
        assertTrue(get("getUserComplaintState?userId=user-2").contains("\"success\":true"))
        // Back on the user's page, a second report is refused while the first is handled.
        findText(ShadowDialog.getLatestDialog().window!!.decorView, "确认")!!.performClick()
        AppHost.at(screen, R.id.userHomePageFragment)
        reportFromUserPage(screen)
        assertTrue(idleUntil { toast() == "您对该用户的投诉我们正在处理中，无需重复投诉哦" })
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // only the native decoder cannot read a picture, as a phone's cannot
    fun aReportsPhotoThatNoDecoderReadsIsSentAllTheSame() {
        val screen = userPage()
        reportFromUserPage(screen)
        assertShows(screen, "网络暴力")
        rowOf(find(screen, "网络暴力")).performClick()
        idleUntil(1_000) { false }
        AppHost.click(screen, R.id.rl_photo_add)
        val gallery = SelectorProviders.getInstance()
        assertTrue("the gallery opens", idleUntil { gallery.selectorConfig?.onResultCallListener != null })
        val photo = File(RuntimeEnvironment.getApplication().cacheDir, "proof.png").apply { writeBytes(ByteArray(64) { 1 }) }
        gallery.selectorConfig.onResultCallListener.onResult(arrayListOf(LocalMedia.generateLocalMedia(photo.path, "image/png")))
        assertTrue("the photo shows", idleUntil { AppHost.shown<View?>(screen, R.id.iv_thumbnail) != null })
        AppHost.shown<View>(screen, R.id.bt_submit).performClick()
        assertTrue(dialogShows("投诉成功"))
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
