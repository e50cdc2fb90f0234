/*
 * Builds a tabbed screen from a ViewPager2 that holds the pages from getFragments2 and a TabLayout
 * linked to it through TabLayoutMediator, both looked up by id in the fragment's view. initData
 * first sets up the pager (swipe, adapter, preload limit) and then the tab bar's mode, gravity and
 * height. Next it creates each tab's custom view from getTitles, styles it, and installs a
 * listener that restyles tabs on selection and reports onPageSelected. The open methods are hooks
 * for subclasses, and onTabsReady runs last. Titles can be changed later by writing into each
 * tab's tv_content view.
 */
package com.sollanix.application.ui.base

import android.os.Bundle
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.sollanix.application.R
import com.sollanix.application.common.TabFragmentAdapter
import com.sollanix.lylib.base.BaseViewModel
import com.sollanix.lylib.common.configureSwipe
import com.sollanix.lylib.common.setOnIntervalClickListener
import app.binding.createBottomTabView
import app.binding.createTabView
import app.binding.updateTabStyle

/**
 * The fragment's view must contain a ViewPager2 with id viewPager and a TabLayout with id
 * tabLayout, because initData looks up both.
 */
abstract class BaseTabLayoutFragment<VM : BaseViewModel> :
    BaseAppVmNoBindingFragment<VM>() {

    abstract fun getTitles(): List<String>

    override fun initData(savedInstanceState: Bundle?) {
        val adapter = TabFragmentAdapter(childFragmentManager, lifecycle)
        // Pages are added in list order, so page i belongs to tab i and to title i.
        getFragments2().forEach { adapter.addFragment(it) }
        val swipeEnabled = isSwipeEnabled()
        // False blocks swiping, so only tab taps or selectPage change the page.
        requireView().findViewById<ViewPager2>(R.id.viewPager).isUserInputEnabled = swipeEnabled
        if(swipeEnabled){
            requireView().findViewById<ViewPager2>(R.id.viewPager).configureSwipe()
        }
        // The adapter is set before the mediator is attached, which TabLayoutMediator.attach
        // requires.
        requireView().findViewById<ViewPager2>(R.id.viewPager).adapter = adapter
        requireView().findViewById<ViewPager2>(R.id.viewPager).offscreenPageLimit = getOffscreenPageLimit()
        requireView().findViewById<TabLayout>(R.id.tabLayout).tabMode =
            if (isTabScrollable()) TabLayout.MODE_SCROLLABLE else TabLayout.MODE_FIXED
        requireView().findViewById<TabLayout>(R.id.tabLayout).tabGravity =
            if (isTabGravityFill()) TabLayout.GRAVITY_FILL else TabLayout.GRAVITY_CENTER
        getTabLayoutHeight()?.let { height ->
            val params = requireView().findViewById<TabLayout>(R.id.tabLayout).layoutParams
            params.height = height
            requireView().findViewById<TabLayout>(R.id.tabLayout).layoutParams = params
        }
        // autoRefresh is false, so the tabs are not rebuilt when the adapter changes later. This
        // block runs once per tab, so selectPage(getDefaultPage()) at its end is posted once per
        // tab, each time for the same page.
        TabLayoutMediator(requireView().findViewById<TabLayout>(R.id.tabLayout), requireView().findViewById<ViewPager2>(R.id.viewPager), false) { tab, position ->
            val tabView = if (isCustomTabView()) {
                createBottomTabView(requireContext(), position, getTitles())
            } else {
                createTabView(requireContext(), position, getTitles())
            }
            tab.setCustomView(tabView)

            // 设置初始状态
            updateTabStyle(
                tab,
                isSelected = position == 0,
                selectedTextSize = getSelectedTextSize(),
                unselectedTextSize = getUnselectedTextSize(),
                boldSelectedText = isSelectedTextBold()
            )

            // 添加点击优化
            tab.view.setOnIntervalClickListener(1L) {
                // shouldHandleTabClick is false by default, so a tap does nothing here unless a
                // subclass opts in for that position.
                if (shouldHandleTabClick(position)) {
                    selectPage(requireView().findViewById<TabLayout>(R.id.tabLayout).selectedTabPosition)
                }
            }

            // 设置默认页面
            selectPage(getDefaultPage())

        }.attach()

        requireView().findViewById<TabLayout>(R.id.tabLayout).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                updateTabStyle(
                    tab = tab,
                    isSelected = true,
                    selectedTextSize = getSelectedTextSize(),
                    unselectedTextSize = getUnselectedTextSize(),
                    boldSelectedText = isSelectedTextBold()
                )
                // Passes the tab layout's selected index, which here is the tab just selected.
                onPageSelected(requireView().findViewById<TabLayout>(R.id.tabLayout).selectedTabPosition)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                // boldSelectedText is left out, so updateTabStyle uses its own default for it.
                updateTabStyle(
                    tab = tab,
                    isSelected = false,
                    selectedTextSize = getSelectedTextSize(),
                    unselectedTextSize = getUnselectedTextSize()
                )
            }

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        // Runs after the mediator is attached and the listener is installed, so subclasses can
        // already work with the tabs and pages here.
        onTabsReady()
    }

    /**
     * Puts [titles] into the tabs by position, e.g. after a page reports its item count. Tabs past
     * the end of the list keep their text; nothing happens before the view exists.
     */
    fun refreshTabTitles(titles: List<String>) {
        // This uses view rather than requireView, so a call after the view is destroyed also
        // returns quietly.
        val tabLayout = view?.findViewById<TabLayout>(R.id.tabLayout) ?: return
        titles.forEachIndexed { index, title ->
            tabLayout.getTabAt(index)?.customView?.findViewById<TextView>(R.id.tv_content)?.text = title
        }
    }

    private fun selectPage(position: Int) {
        // Posted to the pager's queue so the change runs after the current work; false jumps to
        // the page without smooth scrolling.
        requireView().findViewById<ViewPager2>(R.id.viewPager).post{
            requireView().findViewById<ViewPager2>(R.id.viewPager).setCurrentItem(position, false)
        }
    }

    // ---------- 必须实现的方法 ----------
    abstract fun getFragments2(): List<Fragment>

    // ---------- 可选覆盖的方法 ----------
    open fun getOffscreenPageLimit(): Int = -1 // 默认不预加载

    open fun isTabScrollable(): Boolean = false

    open fun isTabGravityFill(): Boolean = false

    open fun isCustomTabView(): Boolean = false

    // 设置选中状态字体大小
    open fun getSelectedTextSize(): Float = 14f // 默认大小
    // 设置未选中状态字体大小
    open fun getUnselectedTextSize(): Float = 12f // 默认大小

    open fun isSelectedTextBold(): Boolean = false // 默认不加粗

    /**
     * The value goes to ViewPager2.setCurrentItem, which clamps it to the range of pages.
     */
    open fun getDefaultPage(): Int = 0 // 默认选中第一页

    /**
     * Pixels, written straight into the layout params; null keeps the layout's own height.
     */
    open fun getTabLayoutHeight(): Int? = null

    abstract fun onTabsReady() // 初始化完成回调

    open fun onPageSelected(position: Int) {} // 页面切换回调

    open fun isSwipeEnabled(): Boolean = true // 默认开启手势

    open fun shouldHandleTabClick(position: Int) = false // 点击拦截方法

    protected open fun getTabLayout(): TabLayout = requireView().findViewById(R.id.tabLayout)

    /**
     * 设置Tab标题
     * @param list 与 getTitles() 数一致
      */
    fun setTabTitles(list: List<String>) {
        for (i in 0..getTitles().size) {
            // Unlike refreshTabTitles, this searches tab.view, which holds the custom view, and
            // requireView throws if the view is gone.
            val tab = requireView().findViewById<TabLayout>(R.id.tabLayout).getTabAt(i)
            val textView = tab?.view?.let {
                it.findViewById<TextView>(R.id.tv_content)
            }
            textView?.text = list[i]
        }
    }
}
