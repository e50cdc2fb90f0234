package com.sollanix.jobs

import android.content.Intent
import android.net.Uri
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.EditText
import android.widget.Switch
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.util2.SharedPrefs
import cn.jpush.android.service.JPushMessageReceiver as JPush
import com.sollanix.application.AppService
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.sollanix.application.R
import com.sollanix.application.ui.mine.message.MessageHomeFragment
import com.sollanix.application.wxapi.WXEntryActivity
import com.sollanix.im.chat.ChatFragment
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.sollanix.main.MainActivity
import com.sollanix.main.SplashActivity
import com.sollanix.main.jpush.JPushReceiver
import com.sollanix.testing.AppHost
import com.luck.picture.lib.entity.LocalMedia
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
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** The message centre, reminders, assistants, IM chat, push, deep links, housekeeping. */
@RunWith(RobolectricTestRunner::class)
class MessageTest {
    @get:Rule
    val host = AppHost.Backend()
    private val backend get() = host.standIn
    private val app get() = RuntimeEnvironment.getApplication()

    /** Logs in as the seeded doctor user-1, who has comment, like, collect, manager and activity messages (or as [phone], [userId]). */
    private fun logIn(phone: String = "13800000001", userId: String = "user-1") {
        AppHost.logIn(backend, phone)
        AppHost.idleUntil { SharedPrefs.getStringOrInt("userId") == userId }
    }

    /** The main screen with its bottom tabs, after its start-up requests. */
    private fun main(intent: Intent? = null): MainActivity = AppHost.startMain(intent)

    /** Goes back one screen and waits for [destination]. */
    private fun back(main: MainActivity, destination: Int) {
        main.onBackPressedDispatcher.onBackPressed()
        AppHost.at(main, destination)
    }

    /** The view [id] of the Messages tab's page (the other pages of the main screen hold views with the same ids). */
    private fun onMessagesPage(main: MainActivity, id: Int): View? {
        fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
        return all(main.supportFragmentManager).firstOrNull { it is MessageHomeFragment }?.view?.findViewById(id)
    }

    private fun tab(main: MainActivity, id: Int) = AppHost.click(main, id)

    /** The chat's ⊕ → 图片, where the user picks [media]. */
    private fun sendFromGallery(screen: MainActivity, vararg media: LocalMedia) {
        tab(screen, R.id.iv_input_more)
        AppHost.tap(screen, "图片")
        AppHost.pickInGallery(*media)
    }

    private fun currentDestination(main: AppCompatActivity) = AppHost.destination(main)

    /** Delivers what JPush would hand the app's receiver ([extras] under [key]). */
    private fun push(kind: String, extras: String, key: String = JPush.EXTRA_EXTRA) = JPushReceiver().onReceive(app,
        Intent(JPush.ACTION).putExtra(JPush.EXTRA_KIND, kind).putExtra(key, extras))

    @Test
    fun setWhichMessagesNotifyMe() {
        // Settings → 消息设置, twice.
        logIn()
        val activity = main()
        AppHost.openSettings(activity)
        AppHost.click(activity, R.id.ll_msgTip)
        AppHost.at(activity, R.id.msgTipSetFragment)
        val comment = { AppHost.shown<Switch>(activity, R.id.switch_comment) }
        assertTrue("comments notify by default", AppHost.idleUntil { comment().isChecked })
        comment().performClick()
        AppHost.idleUntil(1_500) { false }
        back(activity, R.id.settingFragment)
        AppHost.click(activity, R.id.ll_msgTip)
        AppHost.at(activity, R.id.msgTipSetFragment)
        assertTrue("comments stay muted", AppHost.idleUntil { AppHost.shown<Switch>(activity, R.id.switch_praise).isChecked && !comment().isChecked })
    }

    @Test
    fun openTheMessageCentre() {
        logIn()
        val main = main()
        tab(main, R.id.menu_message)
        AppHost.assertShows(main, "示例平台管理员", "平台将于本周六维护", "活动小助手", "您报名的活动即将开始", "问答小助手", "回答了你的问题")
        assertTrue("no placeholder in the rows", "内容" !in AppHost.shownTexts(main))
        assertEquals("one unread comment", "1", AppHost.shown<android.widget.TextView>(main, R.id.tv_comment_count).text.toString())
    }

    @Test
    fun messageTabNeedsALogin() {
        val main = main()
        tab(main, R.id.menu_message)
        assertTrue(AppHost.idleUntil { currentDestination(main) == R.id.loginFragment })
    }

    @Test
    fun readCommentLikeAndCollectReminders() {
        logIn()
        val activity = main()
        tab(activity, R.id.menu_message)
        tab(activity, R.id.v_comment_bg)
        AppHost.at(activity, R.id.commentRemindFragment)
        AppHost.assertShows(activity, "评论", "CRA小王")
        assertTrue("only comments are listed", "CRC陈" !in AppHost.shownTexts(activity))
        assertTrue("内容" !in AppHost.shownTexts(activity))
        back(activity, R.id.mainFragment)
        tab(activity, R.id.v_like_bg)
        AppHost.at(activity, R.id.likeRemindFragment)
        AppHost.assertShows(activity, "CRA小王")
        assertTrue("内容" !in AppHost.shownTexts(activity))
        back(activity, R.id.mainFragment)
        tab(activity, R.id.v_collect_bg)
        AppHost.at(activity, R.id.collectRemindFragment)
        AppHost.assertShows(activity, "CRC陈")
        assertTrue("内容" !in AppHost.shownTexts(activity))
        // A new start reads the counts from the server.
        val main = main()
        tab(main, R.id.menu_message)
        AppHost.assertShows(main, "平台将于本周六维护")
        assertTrue("the reminders were marked read", listOf(R.id.tv_comment_count, R.id.tv_like_count, R.id.tv_collect_count).none { onMessagesPage(main, it)!!.isShown })
    }

    @Test
    fun readSystemAndAssistantMessages() {
        // The Messages tab's rows: the platform administrator, the activity and the Q&A assistants.
        logIn()
        val main = main()
        tab(main, R.id.menu_message)
        AppHost.tap(main, "示例平台管理员")
        AppHost.at(main, R.id.adminMsgFragment)
        AppHost.assertShows(main, "平台将于本周六维护")
        back(main, R.id.mainFragment)
        AppHost.tap(main, "活动小助手")
        AppHost.at(main, R.id.activityAssistantFragment)
        AppHost.assertShows(main, "您报名的活动即将开始")
        back(main, R.id.mainFragment)
        AppHost.tap(main, "问答小助手")
        AppHost.at(main, R.id.assistantMsgFragment)
        AppHost.assertShows(main, "受试者补偿标准怎么定？", "按方案和伦理批件执行", "去查看")
    }

    /**
     * The platform administrator's notices that once broke the list as it bound them: a short complaint notice without
     * the 官方微信 line (its number was cut from a fixed place), and a comment notice whose comment names no entity type.
     */
    @Test
    fun readAdminNoticesOfAComplaintAndAComment() {
        logIn()
        val main = main()
        tab(main, R.id.menu_message)
        AppHost.tap(main, "示例平台管理员")
        AppHost.at(main, R.id.adminMsgFragment)
        AppHost.assertShows(main, "平台将于本周六维护", "您的投诉已处理", "您举报的评论已处理")
    }

    /** The chat with [peer]: the user's own page (Mine's head), [peer]'s row in the list [list] (fans or follows), then 私信 on [peer]'s page. */
    /** 名片 in the chat on [screen], once the user's cards have come: before they come, it says there are none. */
    private fun tapCards(screen: MainActivity) {
        assertTrue("the user's cards have come", AppHost.idleUntil { screen.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<ChatFragment>().any { it.viewModel.identities.value != null } })
        AppHost.tap(screen, "名片")
    }

    private fun chatFromUserPage(list: Int, peer: String): MainActivity = main().also {
        tab(it, R.id.menu_mine)
        tab(it, R.id.v_head_more)
        AppHost.at(it, R.id.userHomePageFragment)
        assertTrue("the user's detail has come", AppHost.idleUntil { AppHost.shown<TextView>(it, R.id.tv_fan_num).text.isNotEmpty() })
        tab(it, list)
        AppHost.tapRow(it, peer)
        AppHost.at(it, R.id.userHomePageFragment)
        assertTrue("$peer's detail has come", AppHost.idleUntil { AppHost.shown<TextView>(it, R.id.tv_fan_num).text.isNotEmpty() })
        tab(it, R.id.bcl_contact)
        AppHost.at(it, R.id.chatFragment)
    }

    /** The chat with 张老师: 华东医院's page from the Find tab's institution list, its 联系方式, then 联系 on 张老师's row. */
    private fun chatWithOrgContact(): MainActivity = main().also {
        tab(it, R.id.menu_find)
        AppHost.tapRow(AppHost.shown<View>(it, R.id.rv_org), "华东医院")
        AppHost.at(it, R.id.orgDetailHomeFragment)
        AppHost.assertShows(it, "SSU流程") // the detail has come
        tab(it, R.id.tv_contact)
        assertTrue(AppHost.idleUntil { AppHost.findText(AppHost.topWindow(), "张老师") != null })
        AppHost.rowOf(AppHost.findText(AppHost.topWindow(), "张老师")!!).findViewById<View>(R.id.bt_contact).performClick()
        AppHost.at(it, R.id.chatFragment)
    }

    /** Waits until the chat's title names the peer [name] and its identity line reads [identity]. */
    private fun assertNamed(screen: MainActivity, name: String, identity: String) = assertTrue("$name, $identity: ${AppHost.shownTexts(screen)}",
        AppHost.idleUntil { listOf(R.id.tv_title, R.id.tv_identity).map { AppHost.shown<TextView?>(screen, it)?.text.toString() } == listOf(name, identity) })

    /** Types [text] and taps 发送, until the chat shows it. */
    private fun send(screen: MainActivity, text: String) {
        AppHost.shown<EditText>(screen, R.id.et_input).setText(text)
        AppHost.click(screen, R.id.tv_send)
        assertTrue(AppHost.idleUntil { AppHost.shown<EditText>(screen, R.id.et_input).text.isEmpty() })
        AppHost.assertShows(screen, text)
    }

    @Test
    fun chatWithAContact() {
        logIn()
        var screen = chatFromUserPage(R.id.tv_fan_num, "CRA小王")
        // CRA小王 has not logged in in this process: the chat names him from the profile his account was registered with.
        assertNamed(screen, "CRA小王", "启衡医药 临床运营")
        assertTrue("发送 waits for a text", "发送" !in AppHost.shownTexts(screen))
        for (text in listOf("你好，方便聊聊项目吗", "下周二可以来机构办")) send(screen, text)
        assertEquals("the sent row shows the message", "你好，方便聊聊项目吗", messageRow(screen).first())
        // The contact logs in on this device and finds the messages in the chat with user-1, in the order they were sent.
        logIn("13800000002", "user-2")
        screen = chatFromUserPage(R.id.tv_follow_num, "林医生")
        AppHost.assertShows(screen, "你好，方便聊聊项目吗", "下周二可以来机构办")
        assertEquals("the received row shows the message", "你好，方便聊聊项目吗", messageRow(screen).first())
        val shown = AppHost.shownTexts(screen)
        assertTrue(shown.toString(), shown.indexOf("你好，方便聊聊项目吗") < shown.indexOf("下周二可以来机构办"))
        // ⋯ → 加入黑名单 → its confirmation puts 林医生 on the blacklist, which hides the messages; ⋯ → 移出黑名单 shows them again.
        for ((item, messagesShown) in listOf("加入黑名单" to false, "移出黑名单" to true)) {
            tab(screen, R.id.ib_more)
            AppHost.tap(AppHost.topWindow(), item)
            if (!messagesShown) AppHost.tap(AppHost.topWindow(), item)
            assertTrue(item, AppHost.idleUntil { ("你好，方便聊聊项目吗" in AppHost.shownTexts(screen)) == messagesShown })
        }
        // ⊕ opens the panel: 图片 sends a picture from the gallery, 名片 the card of the contact's company identity.
        tab(screen, R.id.iv_input_more)
        AppHost.assertShows(screen, "图片", "拍摄", "名片")
        AppHost.tap(screen, "图片")
        AppHost.pickInGallery(LocalMedia.generateLocalMedia(AppHost.png("chat.png", 40, 30).path, "image/png"))
        assertTrue("the picture is sent", AppHost.idleUntil { AppHost.shown<View?>(screen, R.id.iv_picture_content)?.isShown == true })
        tapCards(screen)
        AppHost.tapRow(AppHost.topWindow(), "启衡医药 CRA")
        AppHost.tap(AppHost.topWindow(), "发送")
        AppHost.assertShows(screen, "启衡医药 CRA")
        assertTrue("the card shows its name", "王" in AppHost.shownTexts(AppHost.rowOf(AppHost.findText(screen.window.decorView, "启衡医药 CRA")!!)))
        // 华东医院's contact 张老师 is named with its institution; 林医生, bound to 张老师, answers from Tools → 机构消息,
        // and a tap on 张老师's head opens 华东医院's page.
        screen = chatWithOrgContact()
        assertNamed(screen, "张老师", "华东医院 机构办秘书")
        send(screen, "请问机构办在几楼")
        logIn()
        screen = main().also { AppHost.openTools(it) }
        AppHost.tapRow(screen, "机构消息")
        AppHost.tapRow(screen, "CRA小王")
        AppHost.at(screen, R.id.chatFragment)
        send(screen, "三楼东侧")
        logIn("13800000002", "user-2")
        screen = chatWithOrgContact()
        AppHost.assertShows(screen, "三楼东侧")
        AppHost.rowOf(AppHost.findText(screen.window.decorView, "三楼东侧")!!).findViewById<View>(R.id.iv_head).performClick()
        AppHost.at(screen, R.id.orgDetailHomeFragment)
        AppHost.assertShows(screen, "华东医院")
    }

    @Test
    fun aSentPictureKeepsItsShape() {
        logIn()
        val screen = chatFromUserPage(R.id.tv_fan_num, "CRA小王")
        // A picture a little taller than wide (90 x 120) is shown at its own size, not stretched to 9:16.
        sendFromGallery(screen, LocalMedia.generateLocalMedia(AppHost.png("tall.png", 90, 120).path, "image/png"))
        assertTrue("the picture is sent", AppHost.idleUntil { AppHost.shown<View?>(screen, R.id.iv_picture_content)?.isShown == true })
        val picture = AppHost.shown<View>(screen, R.id.iv_picture_content).layoutParams
        assertEquals("90 x 120", "${picture.width} x ${picture.height}")
    }

    @Test
    fun aSentVideoOpensInTheGallery() {
        logIn()
        val screen = chatFromUserPage(R.id.tv_fan_num, "CRA小王")
        // A picture and a video sent together; a tap on the video opens the gallery on it, the second of two.
        val video = File(app.cacheDir, "clip.mp4").apply { writeBytes(ByteArray(64)) }
        sendFromGallery(screen, LocalMedia.generateLocalMedia(AppHost.png("first.png", 40, 30).path, "image/png"), LocalMedia.generateLocalMedia(video.path, "video/mp4"))
        assertTrue("the video is sent", AppHost.idleUntil { AppHost.shown<View?>(screen, R.id.rl_video)?.isShown == true })
        AppHost.rowOf(AppHost.shown<View>(screen, R.id.rl_video)).findViewById<View>(R.id.rl_content).performClick()
        assertTrue(AppHost.idleUntil { AppHost.topWindow().findViewById<TextView>(R.id.tv_title)?.text.toString() == "2/2" })
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the picture's page decodes its file as a phone does, or falls back to its placeholder
    fun aPictureSentAfterAVideoIsSecondInTheGallery() {
        logIn()
        val screen = chatFromUserPage(R.id.tv_fan_num, "CRA小王")
        // The video's address comes after the gallery has opened on the picture; it takes its place before it.
        val video = File(app.cacheDir, "clip.mp4").apply { writeBytes(ByteArray(64)) }
        sendFromGallery(screen, LocalMedia.generateLocalMedia(video.path, "video/mp4"), LocalMedia.generateLocalMedia(AppHost.png("first.png", 40, 30).path, "image/png"))
        assertTrue("the picture is sent", AppHost.idleUntil { AppHost.shown<View?>(screen, R.id.iv_picture_content)?.isShown == true })
        AppHost.rowOf(AppHost.shown<View>(screen, R.id.iv_picture_content)).findViewById<View>(R.id.rl_content).performClick()
        assertTrue(AppHost.idleUntil { AppHost.topWindow().findViewById<TextView>(R.id.tv_title)?.text.toString() == "2/2" })
    }

    @Test
    fun aCardToAPeerWhoBlockedMeStaysMarkedUnsent() {
        // 林医生 puts CRA小王 on the blacklist: ⋯ → 加入黑名单, confirmed.
        logIn()
        var screen = chatFromUserPage(R.id.tv_fan_num, "CRA小王")
        tab(screen, R.id.ib_more)
        repeat(2) { AppHost.tap(AppHost.topWindow(), "加入黑名单") }
        assertTrue("blacklisted", AppHost.idleUntil { AppHost.shown<View?>(screen, R.id.v_remove_blacklist) != null })
        // CRA小王's card to 林医生 is refused; the chat shows it, marked as not sent.
        logIn("13800000002", "user-2")
        screen = chatFromUserPage(R.id.tv_follow_num, "林医生")
        tab(screen, R.id.iv_input_more)
        tapCards(screen)
        AppHost.tapRow(AppHost.topWindow(), "启衡医药 CRA")
        AppHost.tap(AppHost.topWindow(), "发送")
        AppHost.assertShows(screen, "启衡医药 CRA")
        val card = AppHost.rowOf(AppHost.findText(screen.window.decorView, "启衡医药 CRA")!!)
        assertTrue("the card is marked as not sent", AppHost.idleUntil { card.findViewById<View>(R.id.tv_send_error).isShown })
    }

    /** What the chat's first message row shows, with no placeholder of its layout among it. */
    private fun messageRow(screen: MainActivity): List<String> =
        AppHost.shownTexts(AppHost.rowOf(AppHost.findText(screen.window.decorView, "你好，方便聊聊项目吗")!!)).also {
            assertTrue("no placeholder in $it", listOf("内容", "联系", "名称").none(it::contains))
        }

    @Test
    fun receiveAndOpenPushNotifications() {
        logIn()
        val main = main()
        push(JPush.KIND_NOTIFICATION_OPENED, """{"businessType":"EventStarted","businessData":{"eventId":"ev-1"}}""")
        assertTrue(AppHost.idleUntil { currentDestination(main) == R.id.activityDetailFragment })
        AppHost.assertShows(main, "GCP 线上培训", "来自上海") // its publisher 林医生's region
        // A notification's action button opens the app from the receiver's context.
        push(JPush.KIND_MULTI_ACTION, "open", "cn.jpush.android.NOTIFIACATION_ACTION_EXTRA")
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)
    }

    @Test
    fun disabledAccountPushLogsOut() {
        logIn()
        main()
        push(JPush.KIND_NOTIFICATION_ARRIVED, """{"businessType":"IdentityUserDisabled","businessData":{"disableLockTime":"2026-12-31"}}""")
        assertTrue("logged out", AppHost.idleUntil { SharedPrefs.getStringOrInt("token").isNullOrEmpty() })
        assertTrue(AppHost.idleUntil { ShadowDialog.getLatestDialog()?.let { "禁用提示" in AppHost.shownTexts(it.window!!.decorView) } == true })
        assertTrue("the notice shows no placeholder", "内容" !in AppHost.shownTexts(ShadowDialog.getLatestDialog().window!!.decorView))
        // The notice's 《示例应用用户协议》 opens the user agreement, not the privacy policy.
        val notice = ShadowDialog.getLatestDialog().window!!.decorView.findViewById<TextView>(R.id.tv_content)
        val text = notice.text as Spanned
        shadowOf(app).clearNextStartedActivities()
        text.getSpans(0, text.length, ClickableSpan::class.java).first { text.getSpanStart(it) == text.indexOf("《") }.onClick(notice)
        assertEquals("https://www.app.example/user-agreement.html", shadowOf(app).nextStartedActivity?.getStringExtra("BUNDLE_KEY_URL"))
        // Its customer service number opens the dialer with that number.
        text.getSpans(0, text.length, ClickableSpan::class.java).first { text.getSpanStart(it) == text.indexOf("400") }.onClick(notice)
        shadowOf(app).nextStartedActivity.let { assertEquals(Intent.ACTION_DIAL to Uri.parse("tel:400-000-0000"), it?.action to it?.data) }
    }

    @Test
    fun aDisabledAccountClosesAMenuOpenedAgain() {
        logIn()
        val main = main()
        // 林医生's own page, from Mine's head; its ⋯ menu opened, cancelled and opened again.
        tab(main, R.id.menu_mine)
        AppHost.click(main, R.id.v_head_more)
        assertTrue(AppHost.idleUntil { AppHost.shown<TextView?>(main, R.id.tv_fan_num)?.text?.isNotEmpty() == true })
        AppHost.click(main, R.id.iv_right)
        AppHost.tap(AppHost.topWindow(), "取消")
        AppHost.click(main, R.id.iv_right)
        assertTrue("the menu shows", AppHost.idleUntil { AppHost.findText(AppHost.topWindow(), "复制链接") != null })
        push(JPush.KIND_NOTIFICATION_ARRIVED, """{"businessType":"IdentityUserDisabled","businessData":{"disableLockTime":"2026-12-31"}}""")
        assertTrue("the notice shows", AppHost.idleUntil { AppHost.findText(AppHost.topWindow(), "我知道了") != null })
        AppHost.tap(AppHost.topWindow(), "我知道了")
        AppHost.at(main, R.id.loginFragment)
        assertTrue("the menu closes", AppHost.idleUntil { AppHost.findText(AppHost.topWindow(), "复制链接") == null })
    }

    @Test
    fun openDeepLinksAndWechatMessageCards() {
        SharedPrefs.instance.putBoolean2("isFirstIn", false)
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("sollanix://Article?id=art-1"))
        val splash = Robolectric.buildActivity(SplashActivity::class.java, link).setup().get()
        AppHost.idleUntil { shadowOf(splash).peekNextStartedActivity() != null }
        val toMain = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, toMain.component!!.className)
        val main = main(toMain)
        assertTrue(AppHost.idleUntil { currentDestination(main) == R.id.articleDetailFragment })
        AppHost.assertShows(main, "GCP 新规解读", "来自上海")
        // A card opened in WeChat comes back as the same link through the splash screen.
        val wx = Robolectric.buildActivity(WXEntryActivity::class.java).setup().get()
        wx.onReq(ShowMessageFromWX.Req().apply { message = WXMediaMessage().apply { messageExt = link.dataString } })
        val card = shadowOf(wx).nextStartedActivity
        assertEquals(SplashActivity::class.java.name, card.component!!.className)
        assertEquals(link.data, card.data)
    }

    @Test
    fun keepActiveStatusInTheBackground() {
        logIn()
        main()
        push(JPush.KIND_CONNECTED, "")
        val start = shadowOf(app).nextStartedService
        assertEquals(AppService::class.java.name, start?.component?.className)
        Robolectric.buildService(AppService::class.java, start).create().startCommand(0, 1)
        assertTrue("today's activity is reported", AppHost.idleUntil { !SharedPrefs.getStringMultiProcess("user-1_USER_ACTIVE_TIME").isNullOrEmpty() })
        Robolectric.buildActivity(MainActivity::class.java).setup().stop()
        assertEquals("com.sollanix.application.stop", shadowOf(app).broadcastIntents.last().action)
    }
}
