/*
 * Shows the user's subscribed activities in two tabs, recent and past, each backed by an
 * ActivityListFragment that differs only in its second constructor argument. Each list reports its
 * item count through a callback. The callback stores that count in its own field and rebuilds both
 * tab titles, reading the other tab's last stored count. Once the tabs are ready, the history text
 * and the history icon both navigate to the same destination.
 */
package com.sollanix.application.ui.mine.activity

import android.widget.ImageButton
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.sollanix.application.R
import com.sollanix.application.ui.activity.ActivityListFragment
import com.sollanix.application.ui.base.BaseTabLayoutFragment
import com.sollanix.lylib.base.BaseViewModel
import com.sollanix.lylib.common.setClick

class MySubscribeActivityFragment :
    BaseTabLayoutFragment<BaseViewModel>() {

    // 记录两个 Activity 类型的数量
    private var activityCount: Int = 0
    private var historyCount: Int = 0

    override fun initViewModel(): BaseViewModel {
        return BaseViewModel()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_my_subscribe_activity
    }

    override fun getTitles(): List<String> {
        return listOf("近期活动", "往期回顾")
    }

    override fun getFragments2(): List<Fragment> {
        return listOf(
            ActivityListFragment(null, false, null, true) { count ->
                activityCount = count
                // Both titles are replaced together, so the past-tab title here uses whatever
                // historyCount holds at this moment.
                setTabTitles(listOf("近期活动 $count", "往期回顾 $historyCount"))
            },
            ActivityListFragment(null, true, null, true) { count ->
                historyCount = count
                setTabTitles(listOf("近期活动 $activityCount", "往期回顾 $count"))
            }
        )
    }

    /**
     * This calls requireView, so it only works once the fragment's view exists.
     */
    override fun onTabsReady() {
        // 文字点击
        requireView().findViewById<TextView>(R.id.tv_history).setClick {
            findNavController().navigate(R.id.action_mySubscribeActivityFragment_to_myPublishActivityFragment)
        }
        // 图标点击
        requireView().findViewById<ImageButton>(R.id.ibt_history).setClick {
            findNavController().navigate(R.id.action_mySubscribeActivityFragment_to_myPublishActivityFragment)
        }
    }

    /**
     * With only two pages, a limit of 2 lets the pager keep every page alive, not just the one on
     * screen.
     */
    override fun getOffscreenPageLimit() = 2
}
