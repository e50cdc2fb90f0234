/*
 * Lists the user's questions with adapter type 1. Each page from the view model's questionResult
 * goes into the shared list base, and the server total goes into the count result supplied by the
 * host. loadData always requests the page at pageStart. When a deletion succeeds, the fragment
 * shows a toast, posts RefreshHomeEvent, lowers the count by one and removes the row whose id
 * matches the result.
 */
package com.sollanix.application.ui.mine.creation

import androidx.lifecycle.Observer
import com.kunminx.architecture.domain.message.MutableResult
import com.sollanix.application.R
import com.sollanix.application.bean.QuestionItem
import com.sollanix.application.bean.event.MinePublishRefreshEvent
import com.sollanix.application.bean.event.RefreshHomeEvent
import com.sollanix.application.databinding.ItemMyQuestionBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.util.toastMsg

/**
 * 我的提问列表Fragment
 */
class MyQuestionListFragment(val questionCountResult: MutableResult<Int>) :
    BaseListFragment<QuestionItem, ItemMyQuestionBinding>() {

    override fun createAdapter(): BaseListAdapter<QuestionItem, ItemMyQuestionBinding> {
        return BaseListAdapter(R.layout.item_my_question, this, viewModel, 1)
    }

    override fun loadData() {
        viewModel.getQuestionList(pageStart)
    }

    override fun initListeners() {
        viewModel.questionResult.observe(this, Observer {
            questionCountResult.value = it.totalCount
            finishLoad(it.items.size)
            adapter.addItems(it.items as MutableList<QuestionItem>, pageIndex > 0)
        })
        viewModel.deleteResult.observe(this, Observer {
            // 删除成功
            toastMsg("删除成功")
            EventBus.getDefault().post(RefreshHomeEvent())
            // For example, a server total of 10 shows 9 after one deletion, until the next
            // questionResult overwrites it with the server's figure.
            questionCountResult.value = questionCountResult.value!! - 1
            adapter.items.removeAt(adapter.items.indexOf(adapter.items.find { item -> item.id == it }))
            adapter.notifyDataSetChanged()
        })
    }

    /**
     * Only a MinePublishRefreshEvent of type 1 calls refreshData; other types are handled by the
     * sibling lists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshPage(event: MinePublishRefreshEvent) {
        // 刷新页面
        if (event.type == 1) {
            refreshData()
        }
    }
}
