package com.sollanix.jobs

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.WindowManagerGlobal
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sollanix.application.R
import com.sollanix.main.MainActivity
import com.sollanix.testing.AppHost
import com.sollanix.testing.AppHost.findText
import com.sollanix.testing.AppHost.idleUntil
import com.sollanix.testing.AppHost.shown
import com.sollanix.testing.AppHost.shownTexts
import com.sollanix.testing.AppHost.tap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Rankings and activities from the home screen: 排行榜 lists the institutions and, on 企业榜, the
 * companies of the tab's business type; 线下活动 lists only offline events.
 */
@RunWith(RobolectricTestRunner::class)
class RankingsTest {
    @get:Rule
    val host = AppHost.Backend()

    /** The page that the top screen's pager [pager] shows, once it is laid out. */
    private fun currentPage(main: MainActivity, pager: Int): View? = AppHost.currentPage(shown(main, pager))

    /** Taps the tab [tab] over the top screen's pager [pager], then returns the shown texts of its page once they hold every one of [texts]. */
    private fun page(main: MainActivity, pager: Int, tab: String, vararg texts: String): List<String> {
        tap(main, tab)
        fun current(): List<String> = currentPage(main, pager)?.let { shownTexts(it) } ?: emptyList()
        assertTrue("${texts.toList()} on the page; shown: ${current()}", idleUntil { current().containsAll(texts.toList()) })
        return current()
    }

    /**
     * The shown texts of the list on the rank pager's current page, once it shows [text]. The pager keeps its other
     * pages laid out beside it, and the researcher page's rows name institutions too.
     */
    private fun listWith(main: MainActivity, text: String): List<String> {
        fun list(): RecyclerView? {
            var v: View = findText(currentPage(main, R.id.vp) ?: return null, text) ?: return null
            while (v !is RecyclerView) v = v.parent as View
            return v
        }
        assertTrue("$text on the rank page; shown: ${shownTexts(main)}", idleUntil { list() != null })
        return shownTexts(list()!!)
    }

    @Test
    fun rankingsListCompaniesAndInstitutionsOfTheTabsType() {
        val main = AppHost.startMain()
        tap(main, "排行榜")
        // The home entry opens 机构榜, by trial count (按试验数): the institutions, most trials first.
        val sites = listOf("中山大学附属肿瘤医院", "协和医院", "中山医院", "华东医院")
        assertEquals(sites.take(2), listWith(main, "协和医院").filter { it in sites }.take(2))

        // 企业榜 opens on 供应商: the companies that are not sponsors; 申办方 lists the sponsors.
        tap(main, "企业榜")
        val companies = listOf("启衡医药", "百研CRO", "康桥SMO", "华南生物")
        assertEquals(setOf("百研CRO", "康桥SMO"), listWith(main, "百研CRO").filter { it in companies }.toSet())
        // A service type keeps the companies offering it: 临床监查, beside 全部 in the type row, wholly in the window, is 百研CRO's.
        val types = shown<View>(main, R.id.rcv_top)
        AppHost.assertBeside(types, "全部", "临床监查")
        tap(types, "临床监查")
        assertTrue(idleUntil { listWith(main, "百研CRO").filter { it in companies } == listOf("百研CRO") })
        shown<View>(main, R.id.cl_tab_sponsor).performClick()
        assertEquals(setOf("启衡医药", "华南生物"), listWith(main, "启衡医药").filter { it in companies }.toSet())
        // One 供应商/申办方 bar is drawn (the collapsed header's copy stays clear), its selected word white on the bar's blue.
        val page = currentPage(main, R.id.vp)!!
        fun drawn(id: Int) = page.findViewById<View>(id).let { v -> v.isShown && generateSequence(v) { it.parent as? View }.all { it.alpha > 0f } }
        assertEquals(listOf(true, false), listOf(R.id.btv_tab_sponsor, R.id.btv_tab_sponsor_left).map { drawn(it) })
        val bar = (page.findViewById<View>(R.id.bl_tab_supplier_right_content).background as ColorDrawable).color
        assertTrue(page.findViewById<TextView>(R.id.btv_tab_sponsor).currentTextColor == Color.WHITE && bar != Color.WHITE)
        // 按热度 offers the board's two orders; 按活跃 reloads the board under that label.
        page.findViewById<View>(R.id.tv_sort).performClick()
        assertTrue("the sort popup shows", idleUntil { WindowManagerGlobal.getInstance().windowViews.any { it.findViewById<View>(R.id.tv_sort_hot) != null } })
        val sort = WindowManagerGlobal.getInstance().windowViews.last { it.findViewById<View>(R.id.tv_sort_hot) != null }
        assertEquals(listOf("按热度", "按活跃"), shownTexts(sort))
        tap(sort, "按活跃")
        assertEquals("按活跃", page.findViewById<TextView>(R.id.tv_sort).text.toString())
        assertEquals(setOf("启衡医药", "华南生物"), listWith(main, "启衡医药").filter { it in companies }.toSet())
    }

    @Test
    fun aProvincePickedInEachRankingNarrowsItsList() {
        val main = AppHost.startMain()
        tap(main, "排行榜")
        /** Picks 广东省 in the area picker (全国 until then) of the rank page whose list shows [listed]. */
        fun pickGuangdong(listed: String) {
            listWith(main, listed)
            val area = currentPage(main, R.id.vp)!!.findViewById<View>(R.id.tv_area)
            assertTrue("the picker takes taps once the list is loaded", idleUntil { area.isClickable })
            area.performClick()
            idleUntil { findText(AppHost.topWindow(), "广东省") != null }
            tap(AppHost.topWindow(), "广东省")
        }
        /** Whether the rank page's list comes to show only [left] of [names]. */
        fun narrowsTo(names: List<String>, left: String) = idleUntil { listWith(main, left).filter { it in names } == listOf(left) }
        pickGuangdong("协和医院")
        assertTrue(narrowsTo(listOf("中山大学附属肿瘤医院", "协和医院", "中山医院", "华东医院"), "中山大学附属肿瘤医院"))
        tap(main, "企业榜")
        listWith(main, "百研CRO") // the supplier board has come: one still loading would add its rows to the sponsors'
        AppHost.click(main, R.id.cl_tab_sponsor)
        pickGuangdong("华南生物")
        assertTrue(narrowsTo(listOf("启衡医药", "华南生物"), "华南生物"))
        tap(main, "研究者榜")
        pickGuangdong("吴峰")
        assertTrue(narrowsTo(listOf("林建国", "王立", "陈思", "周明", "吴峰"), "周明"))
    }

    @Test
    fun offlineActivitiesListOnlyOfflineEvents() {
        val main = AppHost.startMain()
        tap(main, "活动")
        val events = listOf("GCP 线上培训", "华东医院研究者会", "启衡医药招募说明会")
        assertEquals(listOf("华东医院研究者会"), page(main, R.id.viewPager, "线下活动", "华东医院研究者会").filter { it in events })
    }
}
