/*
 * Shows a refreshable list of activities whose query is shaped by the constructor flags, loaded
 * through ActivityHistoriesViewModel. initData registers with EventBus, sets up the refresh layout
 * and adapter, observes the view model's results and then starts the first load. Pull-to-refresh,
 * load-more, subscribe or unsubscribe success, the two EventBus events and returning from the
 * detail page all lead to refreshData. onDestroyView unregisters what initData registered, and
 * scrollToDate needs the adapter that initData creates.
 */
package com.sollanix.application.ui.activity

import android.icu.util.Calendar
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.file.DialogHelper
import app.util.ToastUtils
import app.util2.DateUtils
import com.sollanix.application.R
import com.sollanix.application.bean.SubscribeInfoBean
import com.sollanix.application.bean.TokenResultBean
import com.sollanix.application.ui.base.BaseLoadFragment
import kotlinx.android.synthetic.main.fragment_activity_list.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ActivityListFragment(
    private var filterType: Int? = null,
    private val isHistory: Boolean = false,
    private val isOnline: Boolean? = null,
    private val isMine: Boolean = false,
    private val userId: String? = null,
    var countListener: ((Int) -> Unit)? = null
) : BaseLoadFragment<ActivityHistoriesViewModel>() {
    private var startTime: String? = null
    private var endTime: String? = null
    private lateinit var activityAdapter: ActivityAdapter

    override fun getLayoutId() = R.layout.fragment_activity_list

    override fun initViewModel(): ActivityHistoriesViewModel {
        return ViewModelProvider(this)[ActivityHistoriesViewModel::class.java]
    }

    override val targetViewId: Int? get() {
        return null
    }

    /**
     * Delivered on the main thread, so it can reload the list directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshPage(event: TokenResultBean) {
        refreshData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshPage(event: SubscribeInfoBean) {
        refreshData()
    }


    override fun loadData() {
        refreshData()
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    override fun initData(bundle: Bundle?) {
        EventBus.getDefault().register(this)
        // Load-more stays enabled only for the "mine" or history lists.
        if (!isMine && !isHistory) {
            //不启用上拉加载更多
            refreshLayout.setEnableLoadMore(false)
        }
        // The date window is set only while startTime is null, so a recreated view keeps the first
        // window that was computed.
        if (!isMine && startTime == null) {
            startTime = DateUtils.startOfDayText()
            endTime = DateUtils.getExpireTime(DateUtils.startOfDayText())
        }

        val layoutManager = LinearLayoutManager(activity)
        rv_activity.layoutManager = layoutManager

        activityAdapter = ActivityAdapter(
            mutableListOf(),
            isHistory,
            { id ->
                val bundle = bundleOf("BUNDLE_KEY_ACTIVITY_ID" to id)
                val controller = navController
                // The observer is attached to the current entry before navigating, so a value set
                // on it when the user comes back from the detail page reloads the list.
                controller.currentBackStackEntry?.savedStateHandle?.getLiveData<Any?>("")
                    ?.observe(viewLifecycleOwner) {
                        //通知其刷新
                        refreshData()
                    }
                controller.navigate(R.id.activityDetailFragment, bundle)
            },
            { id ->
                DialogHelper.showLoading(context!!, "预约中...")
                viewModel.subscribe(id)
            },
            { id ->
                DialogHelper.showLoading(context!!, "取消预约中...")
                viewModel.unSubscribe(id)
            },
        )
        rv_activity.adapter = activityAdapter

        refreshLayout.setOnRefreshListener { refreshData() }
        refreshLayout.setOnLoadMoreListener { refreshData(true) }

        // Each result replaces the whole adapter source instead of appending to it.
        viewModel.activitiesResult.observe(viewLifecycleOwner) {
            activityAdapter.setSource(it.toMutableList())
            refreshLayout.finishRefresh()
            refreshLayout.finishLoadMore()
            loadingStateView?.showSuccess()
        }
        viewModel.totalCountResult.observe(viewLifecycleOwner) {
            countListener?.invoke(it)
        }
        viewModel.subscribeInfoResult.observe(viewLifecycleOwner) {
            DialogHelper.dismiss()
            ToastUtils.showToast("预约成功")
            refreshData()
        }
        viewModel.unSubscribeResult.observe(viewLifecycleOwner) {
            DialogHelper.dismiss()
            ToastUtils.showToast("取消预约成功")
            refreshData()
        }
        viewModel.errorResult.observe(viewLifecycleOwner) {
            DialogHelper.dismiss()
        }

        refreshData()
    }

    fun refreshData(loadAfter: Boolean? = false) {
        // Mine plus history gives 3, mine alone 1, history alone 2, and otherwise 0. A filterType
        // of 1 or 2 overrides this with 4 when not mine or 5 when mine. For example isMine=false,
        // isHistory=false, filterType=2 gives 4.
        val isReservationMode: Int? = if (isMine) {
            if (isHistory) {
                3//我的历史预约
            } else {
                1//我的预约
            }
        } else {
            if (isHistory){
                2
            }else{
                0//全网预约
            }
        }.let {
            if (filterType == 1) {
                if (!isMine) {
                    4
                } else {
                    5
                }
            } else if (filterType == 2) {
                if (!isMine) {
                    4
                } else {
                    5
                }
            } else {
                it
            }
        }
        // Only mode 0 sends the date window, sorts ascending and passes null for isLoadMore. Every
        // other mode drops the window and sorts by startTime descending.
        viewModel.getActivities(
            organizationId = userId,
            minStartTime = if (isReservationMode != 0) null else startTime,
            maxEndTime = if (isReservationMode != 0) null else endTime,
            eventIsOnline = isOnline,
            eventCreatorType = filterType,
            isMyRegistrated = isMine,
            eventListQueryType = isReservationMode,
            sorting = if (isReservationMode != 0) "startTime desc" else "startTime asc",
            isLoadMore = if (isReservationMode == 0) null else loadAfter
        ) {
            // Error callback: it stops both refresh indicators and shows the error state.
            refreshLayout.finishRefresh()
            refreshLayout.finishLoadMore()
            loadingStateView?.showError()
        }
    }

    fun scrollToDate(time: Calendar?) {
        // Tabs that are hidden ignore the selected day.
        if (time == null || !isVisible) return

        val items = activityAdapter.items
        val targetTimeMillis = time.timeInMillis
        // Finds the first item whose parsed start time is at or after
        // DateUtils.getDayBoundaryMillis of the selected time. indexOfFirst returns -1 when no
        // item matches.
        val targetPosition = items.indexOfFirst {
            it.startTime?.let { startTime -> DateUtils.parseToMillis(startTime) }!! >= DateUtils.getDayBoundaryMillis(
                targetTimeMillis
            )
        }

        val layoutManager = rv_activity.layoutManager as LinearLayoutManager
        layoutManager.scrollToPositionWithOffset(targetPosition, 0)
    }

}
