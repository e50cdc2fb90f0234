/*
 * Lists the current user's "Question" messages in rv_msg_remind through an AssistantMsgAdapter.
 * Each list emitted by messageResult replaces the adapter's contents and ends the refresh.
 */
package com.sollanix.application.ui.mine.message.assistant

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.greenrobot.eventbus.EventBus
import com.sollanix.application.R
import com.sollanix.application.bean.event.RefreshAdminMessageEvent
import com.sollanix.application.ui.mine.message.MsgRemindBaseFragment

/**
 * 消息 - 问答小助手
 */
class AssistantMsgFragment : MsgRemindBaseFragment() {

    companion object {}

    private lateinit var adapter: AssistantMsgAdapter

    override fun getTitleText(): String = "问答小助手"

    override fun initAdapter() {
        adapter = AssistantMsgAdapter(ArrayList())
    }

    override fun loadData() {
        loadMessages()
        // Marks "Question" messages read, and the callback then posts RefreshAdminMessageEvent on
        // the default EventBus.
        viewModel.readEventMsg("Question") {
            EventBus.getDefault().post(RefreshAdminMessageEvent())
        }
    }

    override fun initObservers() {
        viewModel.messageResult.observe(viewLifecycleOwner) {
            adapter.setData(it!!)
            finishRefreshing()
            loadingStateView?.showContent()
        }
        loadData()
    }

    override fun loadMessages(isLoadMore: Boolean) {
        // Nothing loads when userId is null. On failure, only a first-page load shows the error
        // state.
        userId?.let {
            viewModel.getMessageList(it, "Question", isLoadMore = isLoadMore) {
                finishRefreshing()
                if(!isLoadMore) loadingStateView?.showError()
            }
        }
    }

    override fun loadInitialData() {
        // adapter is lateinit, so initAdapter must run before this.
        requireView().findViewById<RecyclerView>(R.id.rv_msg_remind).layoutManager =
            LinearLayoutManager(activity)
        requireView().findViewById<RecyclerView>(R.id.rv_msg_remind).adapter = adapter
    }
}
