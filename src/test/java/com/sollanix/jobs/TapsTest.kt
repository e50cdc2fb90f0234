package com.sollanix.jobs

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.util2.SharedPrefs
import com.sollanix.application.R
import com.sollanix.main.MainActivity
import com.sollanix.testing.AppHost
import com.sollanix.testing.AppHost.assertShows
import com.sollanix.testing.AppHost.at
import com.sollanix.testing.AppHost.click
import com.sollanix.testing.AppHost.findText
import com.sollanix.testing.AppHost.idleUntil
import com.sollanix.testing.AppHost.shown
import com.sollanix.testing.AppHost.tap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

/**
 * Taps run from the main screen that hand a value or handler on to the part that reads it: search
 * rows, document bookmarks, following a user and preferred SMOs.
 */
@RunWith(RobolectricTestRunner::class)
class TapsTest {
    @get:Rule
    val host = AppHost.Backend()
    private val backend get() = host.standIn

    /** The main screen as a deep link to [linkType] [linkId] starts it. */
    private fun main(linkType: String, linkId: String): MainActivity = AppHost.startMain(
        Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).putExtra("SCHEME_ENTITY_TYPE", linkType).putExtra("SCHEME_ENTITY_ID", linkId))

    /** The view of the screen on top of the app's nav host (the screens below it keep views with the same ids). */
    private fun screen(main: MainActivity): View =
        (main.supportFragmentManager.findFragmentById(R.id.nav) as NavHostFragment).childFragmentManager.fragments.last().requireView()

    private fun type(main: MainActivity, id: Int, text: String) {
        idleUntil(500) { false }
        shown<EditText>(main, id).setText(text)
    }

    /** Whether the dialog shown last, once shown, holds [text]. */
    private fun dialogShows(text: String) =
        idleUntil { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { findText(it.window!!.decorView, text) } != null }

    @Test
    fun searchResultRowsOpenTheirPages() {
        val main = AppHost.startMain()
        click(main, R.id.tv_search)
        type(main, R.id.et_search, "启衡")
        tap(main, "启衡医药")
        at(main, R.id.companyDetailFragment)
        main.onBackPressedDispatcher.onBackPressed()
        type(main, R.id.et_search, "CRA")
        tap(main, "CRA小王")
        at(main, R.id.userHomePageFragment)
        // A trial's row in 全部 opens its page, and the 试验 tab lists it for the same word.
        main.onBackPressedDispatcher.onBackPressed()
        type(main, R.id.et_search, "PD-1")
        tap(main, "PD-1 单抗治疗晚期肺癌")
        at(main, R.id.trialDetailFragment)
        main.onBackPressedDispatcher.onBackPressed()
        tap(main, "试验")
        // The pager keeps its other tabs' pages laid out beside the one it shows.
        fun pageView(): View? = AppHost.currentPage(shown<View>(main, R.id.v_search_result).findViewById(R.id.viewPager))
        fun page(): List<String> = pageView()?.let { AppHost.shownTexts(it) } ?: emptyList()
        assertTrue("the 试验 tab lists the trial", idleUntil { "PD-1 单抗治疗晚期肺癌" in page() })
        // The 内容 tab lists the articles and posts for the word, and an article's row opens it.
        type(main, R.id.et_search, "GCP")
        tap(main, "内容")
        assertTrue("the 内容 tab lists the article and the post", idleUntil { "GCP 新规解读" in page() && page().any { "GCP 培训证书" in it } })
        tap(pageView()!!, "GCP 新规解读")
        at(main, R.id.articleDetailFragment)
    }

    @Test
    fun bookmarkADocumentKeepsItsLikes() {
        AppHost.logIn(backend, "13800000001") // holds 10 coupons; SAE 报告表 (doc-2) is user-4's
        val main = main("libraryDetail", "doc-2")
        assertShows(main, "点赞", "标记", "评分")
        click(main, R.id.tv_doc_zan)
        assertTrue(idleUntil { shown<TextView>(main, R.id.tv_doc_zan).text == "1" })
        click(main, R.id.tv_doc_mark)
        assertTrue(idleUntil { shown<TextView>(main, R.id.tv_doc_mark).text == "已标记" })
        assertEquals("1", shown<TextView>(main, R.id.tv_doc_zan).text.toString())
        assertTrue(AppHost.toast(), idleUntil { AppHost.toast() == "恭喜获得 下载券+1" })
        // 标记 again takes the bookmark back and keeps the like; 点赞 again takes the like back.
        click(main, R.id.tv_doc_mark)
        assertTrue(idleUntil { shown<TextView>(main, R.id.tv_doc_mark).text == "标记" })
        assertEquals("1", shown<TextView>(main, R.id.tv_doc_zan).text.toString())
        click(main, R.id.tv_doc_zan)
        assertTrue(idleUntil { shown<TextView>(main, R.id.tv_doc_zan).text == "点赞" })
        // The like and the bookmark each credited their task's coupon.
        val mine = AppHost.startMain()
        click(mine, R.id.menu_mine)
        tap(mine, "我的文库")
        assertTrue(idleUntil { shown<TextView?>(mine, R.id.tv_coupon_num_top)?.text == "当前下载券 12" })
    }

    @Test
    fun collectingAfterTheSessionExpiredOpensLogin() {
        AppHost.logIn(backend, "13800000001")
        val main = main("Question", "q-1")
        assertShows(main, "SAE 报告时限是多少？")
        SharedPrefs.putString("token", "expired.session.token") // the session ends while the question is open
        click(main, R.id.collect_view)
        at(main, R.id.loginFragment)
        assertTrue("the loading dialog closes", idleUntil { ShadowDialog.getLatestDialog()?.isShowing == false })
    }

    @Test
    fun followAUserFromTheirPage() {
        AppHost.logIn(backend, "13800000001")
        val main = main("User", "user-4")
        assertShows(main, "伦理秘书周")
        val follow = { screen(main).findViewById<TextView>(R.id.rl_follow) }
        assertTrue(idleUntil { follow().text == "+关注" && follow().isShown })
        val fans = { screen(main).findViewById<TextView>(R.id.tv_fan_num).text.toString() }
        val before = fans().toInt()
        follow().performClick()
        assertTrue(idleUntil { follow().text == "已关注" })
        assertTrue("his fans count one more", idleUntil { fans() == "${before + 1}" })
    }

    @Test
    fun addPreferredSmosChosenInTheSearch() {
        AppHost.logIn(backend, "13800000001")
        val main = AppHost.startMain().also { click(it, R.id.menu_tools) }
        tap(main, "优选SMO")
        assertShows(main, "康桥SMO")
        click(main, R.id.bcl_add)
        assertShows(main, "添加优选SMO")
        tap(main, "搜索")
        assertShows(main, "华南生物")
        generateSequence(findText(main.window.decorView, "华南生物")) { it.parent as? View }
            .first { it.parent is RecyclerView }.findViewById<View>(R.id.bbt_right).performClick()
        click(main, R.id.tv_complete)
        assertShows(main, "添加优选SMO", "华南生物")
        tap(main, "确定")
        assertTrue("saved", dialogShows("添加成功"))
        // The new SMO, listed first, moves below 康桥SMO on its 下移.
        fun rows() = AppHost.shownTexts(screen(main)).filter { it == "华南生物" || it == "康桥SMO" }
        assertTrue("listed: ${rows()}", idleUntil { rows() == listOf("华南生物", "康桥SMO") })
        AppHost.rowOf(findText(screen(main), "华南生物")!!).findViewById<View>(R.id.ib_more).performClick()
        AppHost.touchInPopup("下移")
        assertTrue("下移: ${rows()}", idleUntil { rows() == listOf("康桥SMO", "华南生物") })
    }
}
