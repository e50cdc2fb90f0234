/*
 * Hosts three ActivityListFragment tabs for all, online and offline recent activities above a
 * calendar. Once the tabs are ready, it shows the all tab's total count in the header. It marks
 * calendar days from activity times loaded by its own view model instance, which is separate from
 * the tabs' instances. A selected day is forwarded to every tab's scrollToDate.
 */
package com.sollanix.application.ui.activity

import android.icu.util.Calendar
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.binding.setLoginRequiredClick
import app.util2.DateUtils
import com.sollanix.application.R
import com.sollanix.application.bean.ActivityBean
import com.sollanix.application.ui.base.BaseTabLayoutFragment
import com.sollanix.lylib.common.setIntervalClickListener
import kotlinx.android.synthetic.main.fragment_activity_recent.*

/**
 * 最近的活动
 */

class RecentActivityFragment : BaseTabLayoutFragment<ActivityHistoriesViewModel>() {
    // The tabs are held as fields so the callbacks in onTabsReady can reach the same instances.
    private val allListFragment = ActivityListFragment(
        isMine = false,
        isOnline = null
    )
    private val onlineListFragment = ActivityListFragment(
        isMine = false,
        isOnline = true
    )
    private val offlineListFragment = ActivityListFragment(
        isMine = false,
        isOnline = false
    )

    override fun getLayoutId(): Int {
        return R.layout.fragment_activity_recent
    }

    // The order must match getFragments2, because each title pairs with the fragment at the same
    // index.
    override fun getTitles(): List<String> {
        return listOf("全部", "线上直播", "线下活动")
    }

    override fun getFragments2(): List<Fragment> {
        return listOf(
            allListFragment,
            onlineListFragment,
            offlineListFragment
        )
    }

    override fun initViewModel(): ActivityHistoriesViewModel {
        return ViewModelProvider(this)[ActivityHistoriesViewModel::class.java]
    }



    override fun onTabsReady() {
        // Only the all tab reports the count shown in the header.
        allListFragment.countListener = {
            tv_recent_activity_count.text = "$it"
        }
        tv_history.setIntervalClickListener {
            findNavController().navigate(R.id.action_recentActivityFragment_to_activityHistoriesFragment)
        }
        // Query type 0 matches the mode the tab lists use.
        viewModel.getActivityTimes(eventListQueryType = 0)

        viewModel.activitiesResult.observe(viewLifecycleOwner) {
            it?.let { markCalendarDays(it) }
        }
        calendarView.setOnDaySelected { time ->
            allListFragment.scrollToDate(time)
            onlineListFragment.scrollToDate(time)
            offlineListFragment.scrollToDate(time)
        }
        //我参与的
        tv_my_activity.setLoginRequiredClick {
            navController.navigate(R.id.action_recentActivityFragment_to_mySubscribeActivityFragment)
        }
    }

    private fun markCalendarDays(activities: List<ActivityBean>) {
        val dates = mutableListOf<Calendar>()
        activities.forEach { activity ->
            val time = activity.startTime
            // An activity whose start time fails to parse is not marked.
            DateUtils.parseToCalendar(time!!)?.apply {
                dates.add(this)
            }
        }
        calendarView.setSchemeData(dates)
    }
}
