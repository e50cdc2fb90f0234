package com.sollanix.jobs

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import android.content.Intent
import app.util2.SharedPrefs
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import com.sollanix.application.R
import com.sollanix.application.ui.tools.college.detail.CollegeDetailViewModel
import com.sollanix.application.ui.tools.college.mine.MineCollegeFragment
import com.sollanix.main.MainActivity
import com.sollanix.testing.AppHost
import com.sollanix.testing.AppHost.assertShows
import com.sollanix.testing.AppHost.findText
import com.sollanix.testing.AppHost.toast
import java.io.File
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities

/** Search and discovery, the college and reporting. */
@RunWith(RobolectricTestRunner::class)
class SearchCollegeTest {
    @get:Rule
    val host = AppHost.Backend()
    private val backend get() = host.standIn

    private fun type(activity: AppCompatActivity, id: Int, text: String) {
        AppHost.idleUntil(timeoutMs = 500) { false }
        AppHost.shown<EditText>(activity, id).setText(text)
    }

    /** The main screen of the logged-in user, then the Tools tab's tile [tile], which shows [destination]. */
    private fun tool(tile: String, destination: Int): MainActivity = AppHost.startMain().also {
        AppHost.openTools(it)
        AppHost.tap(it, tile)
        AppHost.at(it, destination)
    }

    /** The course [title]'s page, from its row on the college home (Tools → 学院). */
    private fun openCourse(title: String): MainActivity = tool("学院", R.id.collegeHomeFragment).also {
        AppHost.tapRow(it, title)
        AppHost.at(it, R.id.collegeDetailFragment)
    }

    private fun bottomButton(activity: AppCompatActivity) = AppHost.shown<TextView>(activity, R.id.tv_bottom)

    /** Logs in as [phone] in place of whoever is logged in. */
    private fun switchUser(phone: String) {
        SharedPrefs.removeKey("token")
        AppHost.logIn(backend, phone)
    }

    /** The group the logged-in user is in for [courseId], as the stand-in tells them. */
    private fun groupOf(courseId: String): String {
        val request = okhttp3.Request.Builder().url(backend.baseUrl.trimEnd('/') + "/api/app/getCourseWithDetails?courseId=$courseId")
            .header("Authorization", "Bearer " + SharedPrefs.instance.getStringOrInt("token")).build()
        val body = okhttp3.OkHttpClient().newCall(request).execute().use { it.body!!.string() }
        return com.google.gson.JsonParser.parseString(body).asJsonObject.get("courseGroupBuyingId").asString
    }

    @Test
    fun searchEverything() {
        val activity = AppHost.startMain()
        AppHost.click(activity, R.id.tv_search)
        AppHost.at(activity, R.id.searchHomeFragment)
        type(activity, R.id.et_search, "华东")
        assertShows(activity, "华东医院")
        // Cleared, the field shows the history (华东); a second search shows its results with no history row over them,
        // and its company row shows no placeholder.
        type(activity, R.id.et_search, "")
        type(activity, R.id.et_search, "启衡")
        assertShows(activity, "启衡医药")
        val shown = AppHost.shownTexts(activity)
        assertTrue(shown.toString(), "华东" !in shown && "名称" !in shown)
        // With the field cleared, the researcher hot list's 更多 opens the rankings.
        type(activity, R.id.et_search, "")
        AppHost.tap(activity, "研究者热搜榜")
        AppHost.tap(activity, "更多")
        AppHost.at(activity, R.id.rankFragment)
    }

    @Test
    fun discoverByRegion() {
        val main = AppHost.startMain()
        AppHost.click(main, R.id.menu_find)
        assertShows(main, "QH-101 I期")
    }

    @Test
    fun browseProjectOpportunities() {
        val activity = AppHost.startMain()
        AppHost.click(activity, R.id.menu_find)
        AppHost.click(activity, R.id.tv_more_chance)
        AppHost.at(activity, R.id.chanceSquareFragment)
        assertShows(activity, "商机广场", "机构商机", "QH-101 I期")
    }

    @Test
    fun findColleagues() {
        AppHost.logIn(backend, "13800000001")
        val activity = tool("找同事", R.id.colleagueSeekFragment)
        type(activity, R.id.et_username, "CRC")
        // 选择身份: 机构身份, then its CRC.
        AppHost.click(activity, R.id.tv_chose_identity)
        assertTrue(AppHost.idleUntil { "机构身份" in AppHost.shownTexts(AppHost.topWindow()) })
        AppHost.tap(AppHost.topWindow(), "机构身份")
        AppHost.tap(AppHost.topWindow(), "CRC")
        assertShows(activity, "机构身份-CRC")
        AppHost.shown<View>(activity, R.id.tv_seek).performClick()
        assertShows(activity, "CRC陈")
        // 企业身份-CRA in 上海市: CRO孙经理 (上海), not CRA小王 (北京).
        activity.onBackPressedDispatcher.onBackPressed()
        type(activity, R.id.et_username, "C")
        AppHost.click(activity, R.id.tv_chose_identity)
        assertTrue(AppHost.idleUntil { "企业身份" in AppHost.shownTexts(AppHost.topWindow()) })
        AppHost.tap(AppHost.topWindow(), "企业身份")
        AppHost.tap(AppHost.topWindow(), "CRA")
        AppHost.click(activity, R.id.tv_area)
        AppHost.tap(AppHost.topWindow(), "上海市")
        AppHost.tap(AppHost.topWindow(), "确定")
        AppHost.shown<View>(activity, R.id.tv_seek).performClick()
        AppHost.at(activity, R.id.colleagueResultFragment)
        val found = { AppHost.shownTexts(AppHost.shown<View>(activity, R.id.rv_result)) }
        assertTrue("found: ${found()}", AppHost.idleUntil { "CRO孙经理" in found() } && "CRA小王" !in found())
    }

    @Test
    fun browseAndSearchCourses() {
        AppHost.logIn(backend, "13800000001")
        val activity = tool("学院", R.id.collegeHomeFragment)
        assertShows(activity, "免费课程", "GCP 入门", "精品课程", "CRC 实务")
        // 免费课程's 更多 lists the free courses first (免费优先); 最新优先 the newest first; a category its courses.
        AppHost.click(activity, R.id.tv_free_more)
        fun listed() = AppHost.shownTexts(AppHost.shown<View>(activity, R.id.rv_college_search)).filter { it in listOf("GCP 入门", "CRC 实务", "监查技能提升", "伦理审查要点") }
        fun lists(vararg courses: String) = assertTrue("listed: ${listed()}", AppHost.idleUntil { listed().take(courses.size) == courses.toList() })
        lists("GCP 入门", "伦理审查要点")
        AppHost.click(activity, R.id.ll_title_sort)
        AppHost.tap(AppHost.topWindow(), "最新优先")
        lists("伦理审查要点", "监查技能提升")
        AppHost.click(activity, R.id.ll_title_type)
        AppHost.tap(AppHost.topWindow(), "伦理培训")
        assertTrue("listed: ${listed()}", AppHost.idleUntil { listed() == listOf("伦理审查要点") })
        activity.onBackPressedDispatcher.onBackPressed()
        AppHost.at(activity, R.id.collegeHomeFragment)
        AppHost.shown<View>(activity, R.id.tv_college_search).performClick()
        type(activity, R.id.et_search, "监查")
        assertShows(activity, "监查技能提升")
    }

    @Test
    fun studyACourse() {
        AppHost.logIn(backend, "13800000001")
        val activity = openCourse("GCP 入门")
        assertShows(activity, "GCP 入门", "第一讲", "第二讲")
        assertTrue("a free course may be joined", AppHost.idleUntil { bottomButton(activity).text == "加入学习" })
        bottomButton(activity).performClick()
        assertTrue("joined", AppHost.idleUntil { bottomButton(activity).text == "已加入学习" })
    }

    @Test
    fun unlockACourseByGroupBuying() {
        onMobileData()
        AppHost.logIn(backend, "13800000001")
        var activity = openCourse("CRC 实务")
        assertShows(activity, "CRC 实务", "邀请好友拼团获取完整课程")
        bottomButton(activity).performClick()
        // A new group counts its creator apart from the five friends it still needs.
        assertShows(activity, "邀请好友拼团", "还差5人成团")
        // The countdown reads hours:minutes:seconds on one line.
        val clock = listOf(R.id.tv_hour, R.id.tv_colon_one, R.id.tv_minute, R.id.tv_colon_two, R.id.tv_second).map { AppHost.shown<TextView>(activity, it) }
        assertTrue(clock[1].text == ":" && clock.zipWithNext().all { (a, b) -> a.right <= b.left && a.top == b.top })
        val group = groupOf("crs-2")
        // Five friends join through the invite (a group holds its creator and five joiners; 13800000005 is disabled).
        for (friend in listOf(2, 3, 4, 6, 7).map { "1380000000$it" }) {
            switchUser(friend)
            // The invite link opens its page, which shows the course and joins the group.
            val invite = AppHost.startMain(Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
                .putExtra("SCHEME_ENTITY_TYPE", "inviteGroup").putExtra("SCHEME_ENTITY_ID", group))
            AppHost.at(invite, R.id.zenvoRixWebFragment)
            assertShows(invite, "CRC 实务", "还差")
            AppHost.shown<View>(invite, R.id.tv_invite_study).performClick()
            assertTrue("$friend joined", AppHost.idleUntil { AppHost.findText(AppHost.topWindow(), "拼团成功！") != null })
            assertTrue("the result shows no placeholder", "内容" !in AppHost.shownTexts(AppHost.topWindow()))
        }
        switchUser("13800000001")
        activity = openCourse("CRC 实务")
        assertTrue("the full course opens to its buyer", AppHost.idleUntil { bottomButton(activity).text == "加入学习" })
    }

    @Test
    fun reviewMyLearning() {
        AppHost.logIn(backend, "13800000001")
        val join = CollegeDetailViewModel()
        join.joinCourseLearning("crs-1")
        assertTrue("joined a course", AppHost.idleUntil { join.joinCourseResult.value != null })
        val activity = tool("学院", R.id.collegeHomeFragment)
        AppHost.idleUntil(timeoutMs = 500) { false }
        AppHost.shown<View>(activity, R.id.tv_title_my).performClick()
        assertShows(activity, "我的学习", "浏览历史", "GCP 入门")
        // The poster needs my info too, which the page fetches beside the list and shows nowhere.
        assertTrue("my info has come", AppHost.idleUntil { (activity.supportFragmentManager.findFragmentById(R.id.nav)!!.childFragmentManager.primaryNavigationFragment as MineCollegeFragment).viewModel.userInfoResult.value != null })
        // The learning poster to share.
        AppHost.click(activity, R.id.iv_share)
        assertTrue(AppHost.idleUntil { "林医生" in AppHost.shownTexts(AppHost.topWindow()) })
        assertTrue("the poster shows no placeholder", "内容" !in AppHost.shownTexts(AppHost.topWindow()))
        AppHost.tapRow(AppHost.topWindow(), "保存图片")
        assertEquals("the poster is saved as a picture", "保存图片到相册成功", toast())
    }

    @Test
    fun reportADocumentOrCourse() {
        onMobileData()
        AppHost.logIn(backend, "13800000001")
        // The course page's more (iv_more), then 投诉.
        val activity = openCourse("CRC 实务")
        assertShows(activity, "CRC 实务") // the course has come: 投诉 reports it with its publisher
        AppHost.click(activity, R.id.iv_more)
        AppHost.tapRow(AppHost.topWindow(), "投诉")
        AppHost.at(activity, R.id.docReportFragment)
        clickRow(activity, "抄袭盗版")
        AppHost.shown<EditText>(activity, R.id.et_content).setText("课程视频抄袭他人作品")
        // The picker takes taps within 600 ms of the device clock's start for double taps; the clock moves on first.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        AppHost.shown<View>(activity, R.id.rl_photo_add).performClick()
        // The gallery (PictureSelector) opens and answers with one picture.
        val gallery = SelectorProviders.getInstance()
        assertTrue("the gallery opens", AppHost.idleUntil { gallery.selectorConfig?.onResultCallListener != null })
        val photo = File(RuntimeEnvironment.getApplication().cacheDir, "proof.png").apply { writeBytes(ByteArray(64) { 1 }) }
        gallery.selectorConfig.onResultCallListener
            .onResult(arrayListOf(LocalMedia.generateLocalMedia(photo.path, "image/png")))
        AppHost.shown<View>(activity, R.id.bt_submit).performClick()
        assertTrue("the report is accepted", AppHost.idleUntil {
            ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { d -> AppHost.shownTexts(d.window!!.decorView).any { "提交成功" in it } } == true
        })
    }

    /**
     * A free course with no video yet, opened on Wi-Fi where its page plays the first video, says there is none to play
     * (reading the first of no videos threw, and the error ended the page's set-up without a word).
     */
    @Test
    fun aCourseWithoutVideosSaysThereIsNoneToPlay() {
        online(NetworkCapabilities.TRANSPORT_WIFI)
        AppHost.logIn(backend, "13800000001")
        val activity = openCourse("药物警戒概览")
        assertTrue("toast: ${toast()}", AppHost.idleUntil { toast() == "播放地址为空" })
        assertEquals(R.id.collegeDetailFragment, AppHost.destination(activity))
    }

    /** Clicks the list row that shows [text]. */
    private fun clickRow(activity: AppCompatActivity, text: String) {
        assertShows(activity, text)
        AppHost.rowOf(findText(activity.window.decorView, text)!!).performClick()
    }

    /** The device is online on mobile data (so the course player does not start by itself). */
    private fun onMobileData() = online(NetworkCapabilities.TRANSPORT_CELLULAR)

    /** The device is online through [transport] (NetworkCapabilities.TRANSPORT_*). */
    private fun online(transport: Int) {
        val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(caps).addTransportType(transport)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
    }

    @Test
    fun trialViewingPlaysOnlyTheFirstVideoUntilGrouped() {
        onMobileData()
        AppHost.logIn(backend, "13800000001")
        val activity = openCourse("CRC 实务")
        assertShows(activity, "邀请好友拼团获取完整课程")
        clickRow(activity, "第二讲")
        assertEquals("拼团后可完整学习课程", toast())
    }

    @Test
    fun findColleaguesNeedsANameOrOrganisation() {
        AppHost.logIn(backend, "13800000001")
        val activity = tool("找同事", R.id.colleagueSeekFragment)
        AppHost.idleUntil(timeoutMs = 500) { false }
        AppHost.shown<View>(activity, R.id.tv_seek).performClick()
        assertEquals("请输入用户昵称或机构/企业名称", toast())
        assertEquals(R.id.colleagueSeekFragment, AppHost.destination(activity))
    }
}
