/*
 * Hosts two CircleListFragment pages, joined circles and browsing circles, under a tab layout. It
 * opens on the tab given by the BUNDLE_KEY_TAB_INDEX argument, or 0 if none is given. Both pages
 * are kept alive offscreen, and each page is told to refresh whenever it is selected.
 */
package com.sollanix.application.ui.mine.circle

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.tabs.TabLayout
import com.sollanix.application.R
import com.sollanix.application.ui.base.BaseTabLayoutFragment
import com.sollanix.lylib.base.BaseViewModel

/** 我的圈子：「我加入的」与「逛逛圈子」两个 tab */
class MineCircleFragment : BaseTabLayoutFragment<BaseViewModel>() {

    private val tabIndex by lazy { arguments?.getInt("BUNDLE_KEY_TAB_INDEX") ?: 0 }

    // 两个 tab 对应的圈子列表页
    private val joinedFragment by lazy { CircleListFragment.newInstance(tabIndex = 0) }
    private val squareFragment by lazy { CircleListFragment.newInstance(tabIndex = 1) }

    override fun initViewModel(): BaseViewModel =
        ViewModelProvider(this)[BaseViewModel::class.java]

    override fun getLayoutId(): Int = R.layout.fragment_mine_circle

    override fun getFragments2(): List<Fragment> =
        listOf(joinedFragment, squareFragment)

    override fun getTitles(): List<String> =
        listOf("我加入的", "逛逛圈子")

    /**
     * A limit of 2 keeps both pages created, so switching tabs reuses them, and new data comes
     * only through refresh2.
     */
    override fun getOffscreenPageLimit(): Int = 2

    override fun getDefaultPage(): Int = tabIndex

    /** 切换 tab 时刷新对应页面 */
    override fun onPageSelected(position: Int) {
        if (position == 0) {
            joinedFragment.refresh2()
        } else {
            squareFragment.refresh2()
        }
    }

    override fun onTabsReady() {}

    fun selectTab(position: Int) {
        // Positions outside 0..1 are ignored because only two tabs exist. requireView throws if
        // the fragment's view has not been created yet.
        if(position > 1 || position < 0) return
        requireView().findViewById<TabLayout>(R.id.tabLayout).selectTab(requireView().findViewById<TabLayout>(R.id.tabLayout).getTabAt(position))
    }

}
