package com.sollanix.jobs

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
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
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Rankings and activities from the home screen (issue 16 item 11): 排行榜 lists the institutions and, on
 * 企业榜, the companies of the tab's business type (jobs 14 and 24's first list); 线下活动 lists only
 * offline events (job 13).
 */
@RunWith(RobolectricTestRunner::class)
class RankingsTest {
    @get:Rule
    val host = AppHost.Backend()

    private fun main(): MainActivity =
        Robolectric.buildActivity(MainActivity::class.java).setup().get().also { idleUntil(2_000) { false } }

    /** The shown texts of the page the top screen's pager [pager] is on, once they hold every one of [texts]. */
    private fun page(main: MainActivity, pager: Int, vararg texts: String): List<String> {
        fun current(): List<String> = shown<ViewPager2?>(main, pager)?.let { vp ->
            (vp.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(vp.currentItem)?.itemView?.let { shownTexts(it) }
        } ?: emptyList()
        assertTrue("${texts.toList()} on the page; shown: ${current()}", idleUntil { current().containsAll(texts.toList()) })
        return current()
    }

    /** The shown texts of the list on the top screen that shows [text], once it shows. */
    private fun listWith(main: MainActivity, text: String): List<String> {
        fun top() = (main.supportFragmentManager.findFragmentById(R.id.nav) as NavHostFragment).childFragmentManager.fragments.last().view
        assertTrue("'$text' shown", idleUntil { top()?.let { findText(it, text) } != null })
        var v: View = findText(top()!!, text)!!
        while (v !is RecyclerView) v = v.parent as View
        return shownTexts(v)
    }

    @Test
    fun rankingsListCompaniesAndInstitutionsOfTheTabsType() {
        val main = main()
        tap(main, "排行榜")
        // The home entry opens 机构榜, by trial count (按试验数): the institutions, most trials first.
        val sites = listOf("中山大学附属肿瘤医院", "协和医院", "中山医院", "华东医院")
        assertEquals(sites.take(2), listWith(main, "协和医院").filter { it in sites }.take(2))

        // 企业榜 opens on 供应商: the companies that are not sponsors; 申办方 lists the sponsors.
        tap(main, "企业榜")
        val companies = listOf("启衡医药", "百研CRO", "康桥SMO", "华南生物")
        assertEquals(setOf("百研CRO", "康桥SMO"), listWith(main, "百研CRO").filter { it in companies }.toSet())
        shown<View>(main, R.id.cl_tab_sponsor).performClick()
        assertEquals(setOf("启衡医药", "华南生物"), listWith(main, "启衡医药").filter { it in companies }.toSet())
    }

    @Test
    fun offlineActivitiesListOnlyOfflineEvents() {
        val main = main()
        tap(main, "活动")
        tap(main, "线下活动")
        val events = listOf("GCP 线上培训", "华东医院研究者会", "启衡医药招募说明会")
        assertEquals(listOf("华东医院研究者会"), page(main, R.id.viewPager, "华东医院研究者会").filter { it in events })
    }
}
