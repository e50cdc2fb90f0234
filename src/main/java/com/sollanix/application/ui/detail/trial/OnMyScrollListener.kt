/*
 * Keeps a TabLayout and a RecyclerView in step, assuming item position N belongs to tab N. While
 * the user drags or flings, the first visible item selects its tab; a tab chosen while the list is
 * idle scrolls its item to the top. The isScrolling flag, driven by scroll state changes, stops
 * the two directions from triggering each other.
 */
package com.sollanix.application.ui.detail.trial

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import app.binding.updateTabStyle

class OnMyScrollListener(private val tabLayout: TabLayout) : RecyclerView.OnScrollListener(),
    TabLayout.OnTabSelectedListener {
    private var isScrolling = false
    /**
     * Captured in onScrolled, so it stays null until the list has scrolled once; until then a tab
     * tap only restyles the tab.
     */
    private var recyclerView: RecyclerView? = null

    init {
        tabLayout.addOnTabSelectedListener(this)
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        updateTabStyle(
            tab,
            true,
            14f,
            12f
        )
        // 列表正在滑动时由滑动联动选中 Tab，此时不再反向滚动列表
        if (!isScrolling && tab != null) {
            val pos = tab.position
            val layoutManager = (recyclerView ?: return).layoutManager as LinearLayoutManager
            // Uses the same stack-from-end setting and zero offset as the adapter's criteria
            // scroll helpers.
            layoutManager.setStackFromEnd(true)
            // 将对应模块滚动到列表顶部
            layoutManager.scrollToPositionWithOffset(
                pos,
                0
            )
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        updateTabStyle(
            tab,
            false,
            14f,
            12f
        )

    }

    override fun onTabReselected(tab: TabLayout.Tab?) {

    }

    /**
     * Any other state, that is idle, clears the flag, so later tab taps scroll the list again.
     */
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        // 拖动或惯性滑动中
        isScrolling = newState == RecyclerView.SCROLL_STATE_DRAGGING
                || newState == RecyclerView.SCROLL_STATE_SETTLING


    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        this.recyclerView = recyclerView

        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        val firstItemPosition = layoutManager.findFirstVisibleItemPosition()
        // Example: dragging until item 3 is first visible while tab 1 is selected selects tab 3,
        // whose onTabSelected restyles it but skips scrolling because isScrolling is true.
        if (isScrolling && tabLayout.selectedTabPosition != firstItemPosition)
            tabLayout.getTabAt(firstItemPosition)?.select()
    }
}
