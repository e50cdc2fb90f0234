package com.sollanix.application.ui.activity

import androidx.fragment.app.Fragment
import com.sollanix.application.R
import com.sollanix.application.ui.base.BaseTabLayoutFragment
import com.sollanix.lylib.base.BaseViewModel

class ActivityHistoriesFragment : BaseTabLayoutFragment<BaseViewModel>() {
    override fun initViewModel(): BaseViewModel = BaseViewModel()

    override fun getLayoutId(): Int = R.layout.fragment_activity_histories

    /**
     * Titles pair with getFragments2 by position. The three history lists differ only in
     * isOnline: null for the first tab, true for online, false for offline.
     */
    override fun getTitles(): List<String> = listOf("全部", "线上直播", "线下活动")

    override fun getFragments2(): List<Fragment> {
        return listOf(
            ActivityListFragment(null, isMine = false, isHistory = true, isOnline = null),
            ActivityListFragment(null, isMine = false, isHistory = true, isOnline = true),
            ActivityListFragment(null, isMine = false, isHistory = true, isOnline = false)
        )
    }

    override fun onTabsReady() {
    }
}
