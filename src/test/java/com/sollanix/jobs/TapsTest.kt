package com.sollanix.jobs

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.util2.SharedPrefs
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import com.sollanix.application.R
import com.sollanix.application.common.CommonViewModel
import com.sollanix.main.MainActivity
import com.sollanix.testing.AppHost
import com.sollanix.testing.AppHost.assertShows
import com.sollanix.testing.AppHost.findText
import com.sollanix.testing.AppHost.idleUntil
import com.sollanix.testing.AppHost.shown
import com.sollanix.testing.AppHost.shownTexts
import com.sollanix.testing.AppHost.tap
import com.sollanix.testing.AppHost.toast
import com.sollanix.testing.AppHost.topWindow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import java.io.File

/**
 * Taps run from the main screen that hand a value or handler on to the part that reads it (issue 16): search
 * rows, my creations, phone login, document bookmarks, reports and their photos, following a user, question and
 * answer rows, preferred SMOs and collections.
 */
@RunWith(RobolectricTestRunner::class)
class TapsTest {
    @get:Rule
    val host = AppHost.Backend()
    private val backend get() = host.standIn

    /** The main screen, started as the launcher or a deep link starts it, after its start-up requests. */
    private fun main(linkType: String? = null, linkId: String? = null): MainActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
        if (linkType != null) intent.putExtra("SCHEME_ENTITY_TYPE", linkType).putExtra("SCHEME_ENTITY_ID", linkId)
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get().also { idleUntil(2_000) { false } }
    }

    /** The view of the screen on top of the app's nav host (the screens below it keep views with the same ids). */
    private fun screen(main: MainActivity): View =
        (main.supportFragmentManager.findFragmentById(R.id.nav) as NavHostFragment).childFragmentManager.fragments.last().requireView()

    /** The main screen of user-1 (林医生), logged in, on the bottom tab [tab]. */
    private fun loggedIn(tab: Int): MainActivity {
        AppHost.logIn(backend, "13800000001")
        return main().also { click(it, tab) }
    }

    private fun at(main: MainActivity, destination: Int) =
        assertTrue("at ${main.resources.getResourceEntryName(destination)}",
            idleUntil { Navigation.findNavController(main, R.id.nav).currentDestination?.id == destination })

    private fun type(main: MainActivity, id: Int, text: String) {
        idleUntil(500) { false }
        shown<EditText>(main, id).setText(text)
    }

    private fun click(main: MainActivity, id: Int) {
        assertTrue("view ${main.resources.getResourceEntryName(id)} shown", idleUntil { shown<View?>(main, id) != null })
        shown<View>(main, id).performClick()
    }

    /** The list row that holds the shown text [text]. */
    private fun row(main: MainActivity, text: String): View {
        assertShows(main, text)
        var v = findText(main.window.decorView, text)!!
        while (v.parent !is RecyclerView) v = v.parent as View
        return v
    }

    /** Whether the dialog shown last, once shown, holds [text]. */
    private fun dialogShows(text: String) =
        idleUntil { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { findText(it.window!!.decorView, text) } != null }

    @Test
    fun searchResultRowsOpenTheirPages() {
        val main = main()
        click(main, R.id.tv_search)
        type(main, R.id.et_search, "启衡")
        tap(main, "启衡医药")
        at(main, R.id.companyDetailFragment)
        main.onBackPressedDispatcher.onBackPressed()
        type(main, R.id.et_search, "CRA")
        tap(main, "CRA小王")
        at(main, R.id.userHomePageFragment)
    }

    @Test
    fun myCreationsOpenAndDelete() {
        val main = loggedIn(R.id.menu_mine)
        tap(main, "创作中心")
        tap(main, "提问 1")
        row(main, "受试者补偿标准怎么定？").findViewById<View>(R.id.count_view).performClick()
        assertTrue(dialogShows("确认删除吗？"))
        findText(ShadowDialog.getLatestDialog().window!!.decorView, "确认")!!.performClick()
        assertTrue(idleUntil { "受试者补偿标准怎么定？" !in shownTexts(main) })
        tap(main, "回答 1")
        row(main, "24 小时内。").performClick()
        at(main, R.id.answerDetailFragment)
    }

    @Test
    fun logInWithThePhoneAndCodeTyped() {
        val main = main()
        click(main, R.id.menu_mine)
        tap(main, "创作中心")
        click(main, R.id.cb)
        tap(main, "登录")
        type(main, R.id.et_phone, "13800000001")
        tap(main, "获取验证码")
        assertTrue("a code is sent, not ${toast()}", idleUntil { backend.lastVerificationCode("13800000001") != null })
        type(main, R.id.et_code, backend.lastVerificationCode("13800000001")!!)
        tap(main, "登录")
        assertTrue("the token is stored", idleUntil { !SharedPrefs.getString("token").isNullOrEmpty() })
        assertShows(main, "林医生")
    }

    @Test
    fun bookmarkADocumentKeepsItsLikes() {
        AppHost.logIn(backend, "13800000001")
        val main = main("libraryDetail", "doc-2")
        assertShows(main, "点赞", "标记", "评分")
        click(main, R.id.tv_doc_zan)
        assertTrue(idleUntil { shown<TextView>(main, R.id.tv_doc_zan).text == "1" })
        click(main, R.id.tv_doc_mark)
        assertTrue(idleUntil { shown<TextView>(main, R.id.tv_doc_mark).text == "已标记" })
        assertEquals("1", shown<TextView>(main, R.id.tv_doc_zan).text.toString())
    }

    /** CRA小王's page, then more, then 投诉, with a reason chosen and text typed. */
    private fun reportCraWang(): MainActivity {
        AppHost.logIn(backend, "13800000001")
        val main = main("User", "user-2")
        assertShows(main, "启衡医药 临床运营")
        click(main, R.id.iv_right)
        idleUntil(500) { false }
        tap(topWindow(), "投诉")
        assertShows(main, "@CRA小王")
        tap(main, "网络暴力")
        type(main, R.id.et_content, "多次私信辱骂")
        return main
    }

    @Test
    fun reportAUserWithAPhotoFromTheGallery() {
        val main = reportCraWang()
        idleUntil(1_000) { false }
        click(main, R.id.rl_photo_add)
        val gallery = SelectorProviders.getInstance()
        assertTrue("the gallery opens", idleUntil { gallery.selectorConfig?.onResultCallListener != null })
        assertNotEquals("the gallery lists pictures", SelectMimeType.ofVideo(), gallery.selectorConfig.chooseMode)
        val photo = File(RuntimeEnvironment.getApplication().cacheDir, "proof.png").apply { writeBytes(ByteArray(64) { 1 }) }
        gallery.selectorConfig.onResultCallListener.onResult(arrayListOf(LocalMedia.generateLocalMedia(photo.path, "image/png")))
        assertTrue("the photo shows", idleUntil { shown<View?>(main, R.id.iv_thumbnail) != null })
        click(main, R.id.bt_submit)
        assertTrue("sent, not ${toast()}", dialogShows("投诉成功"))
    }

    @Test
    fun followAUserFromTheirPage() {
        AppHost.logIn(backend, "13800000001")
        val main = main("User", "user-4")
        assertShows(main, "伦理秘书周")
        val follow = { screen(main).findViewById<TextView>(R.id.rl_follow) }
        assertTrue(idleUntil { follow().text == "+关注" })
        follow().performClick()
        assertTrue(idleUntil { follow().text == "已关注" })
    }

    @Test
    fun openAQuestionAndItsAnswerFromTheFeed() {
        val main = main()
        tap(main, "问答")
        tap(main, "SAE 报告时限是多少？")
        at(main, R.id.questionDetailFragment)
        tap(main, "24 小时内。")
        at(main, R.id.answerDetailFragment)
    }

    @Test
    fun addPreferredSmosChosenInTheSearch() {
        val main = loggedIn(R.id.menu_tools)
        tap(main, "优选SMO")
        assertShows(main, "康桥SMO")
        click(main, R.id.bcl_add)
        assertShows(main, "添加优选SMO")
        tap(main, "搜索")
        row(main, "华南生物").findViewById<View>(R.id.bbt_right).performClick()
        click(main, R.id.tv_complete)
        assertShows(main, "添加优选SMO", "华南生物")
        tap(main, "确定")
        assertTrue("saved", dialogShows("添加成功"))
    }

    @Test
    fun anArticleUncollectedOnItsPageLeavesMyCollections() {
        AppHost.logIn(backend, "13800000001")
        CommonViewModel().doCollect("art-2", "Article", "", "user-4", "")
        idleUntil(1_000) { false }
        val main = main().also { click(it, R.id.menu_mine) }
        tap(main, "我的收藏")
        tap(main, "文章 1")
        row(main, "华东医院机构立项流程").performClick()
        at(main, R.id.articleDetailFragment)
        assertShows(main, "华东医院机构立项流程") // the page has loaded the article and its collected state
        click(main, R.id.tv_collect)
        idleUntil(1_000) { false }
        main.onBackPressedDispatcher.onBackPressed()
        at(main, R.id.collectListFragment)
        assertTrue(idleUntil { "华东医院机构立项流程" !in shownTexts(main) })
    }
}
