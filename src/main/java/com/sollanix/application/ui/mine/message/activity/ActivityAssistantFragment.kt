/*
 * Shows activity-assistant messages with the newest at the bottom, and pages older history in from
 * the top. loadData requests the first page and marks the messages read. Pull-to-refresh requests
 * the next older page, and the observer prepends each result and fixes the scroll position.
 * Tapping an item opens the activity detail screen.
 */
package com.sollanix.application.ui.mine.message.activity

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sollanix.application.R
import com.sollanix.application.bean.event.RefreshAdminMessageEvent
import com.sollanix.application.ui.base.BaseLoadFragment
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.greenrobot.eventbus.EventBus

/**
 * 活动助手
 */
class ActivityAssistantFragment : BaseLoadFragment<ActivityAssistantViewModel>() {
    /**
     * Null when the fragment has no user id argument; every fetch is then skipped.
     */
    private var userId: String ?=null

    override fun initViewModel(): ActivityAssistantViewModel {
        return ViewModelProvider(this).get(ActivityAssistantViewModel::class.java)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_activity_assistant
    }

    override fun initData(bundle: Bundle?) {
        userId = arguments?.getString("BUNDLE_KEY_USER_ID")
        val layoutManager = LinearLayoutManager(activity)
        requireView().findViewById<RecyclerView>(R.id.rv_assistant_msg)
            .layoutManager = layoutManager
        val adapter = ActivityAssistantAdapter(arrayListOf()) { systemMsgId ->
            // 跳转到具体的活动展示界面
            navController.navigate(
                R.id.activityDetailFragment,
                Bundle().apply { putString("BUNDLE_KEY_ACTIVITY_ID", systemMsgId) })
        }
        requireView().findViewById<RecyclerView>(R.id.rv_assistant_msg)
            .adapter = adapter
        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).apply {
            setEnableLoadMore(false)
            // Pull-down passes isLoadMore = true, so it fetches the next older page rather than
            // reloading.
            setOnRefreshListener {
                userId?.let {
                    viewModel.getSystemMessage(it, "EventAssistant", true)
                }
            }
        }

        viewModel.systemMessageResult.observe(viewLifecycleOwner) {
            val isFirst = adapter.list.isEmpty()
            // Each page is reversed and prepended, so the list reads oldest to newest from top to
            // bottom.
            adapter.list.addAll(0, it.reversed())
            requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).apply {
                finishRefresh()
                finishLoadMore()
            }
            adapter.notifyDataSetChanged()
            if (isFirst) {
                // On the first page, jump to the newest message at the bottom.
                layoutManager.scrollToPositionWithOffset(adapter.list.size - 1, 0)
            } else {
                // Index it.size is where the previous top item now sits, e.g. 20 new items move it
                // to 20, so the view stays put.
                layoutManager.scrollToPositionWithOffset(it.size, 0)
            }
        }
        loadData()
    }

    override val targetViewId: Int?
        get() = R.id.smartRefreshLayout

    override fun loadData() {
        userId?.let {
            viewModel.getSystemMessage(it, "EventAssistant")
        }
        viewModel.readAssistantMsg(isAdminMsg = false){
            // 触发刷新事件
            EventBus.getDefault().post(RefreshAdminMessageEvent())
        }
    }

    companion object
}
