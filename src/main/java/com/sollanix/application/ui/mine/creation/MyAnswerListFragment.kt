/*
 * Lists the user's answers in the same way as the other creation lists, using adapter type 2.
 * Before each request, the selfOnly flag is written into the view model's localMode. The
 * answerResult observer reports the total to answerCountResult, which defaults to a separate
 * result starting at 0 when no host supplies one. Deleting an answer shows a toast, posts
 * RefreshHomeEvent, lowers the count by one and removes the matching row.
 */
package com.sollanix.application.ui.mine.creation

import androidx.lifecycle.Observer
import com.kunminx.architecture.domain.message.MutableResult
import com.sollanix.application.R
import com.sollanix.application.bean.AnswerBean
import com.sollanix.application.bean.event.RefreshHomeEvent
import com.sollanix.application.databinding.ItemMyAnswerBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.util.toastMsg

/**
 * 我的回答列表Fragment
 */
class MyAnswerListFragment(
    private val selfOnly: Boolean = false,
    val answerCountResult: MutableResult<Int> = MutableResult(0)
) : BaseListFragment<AnswerBean, ItemMyAnswerBinding>() {

    override fun createAdapter(): BaseListAdapter<AnswerBean, ItemMyAnswerBinding> {
        return BaseListAdapter(R.layout.item_my_answer, this, viewModel, 2)
    }

    override fun loadData() {
        viewModel.localMode.set(selfOnly)
        viewModel.getAnswerList(pageStart)
    }

    override fun initListeners() {
        viewModel.answerResult.observe(this, Observer {
            answerCountResult.value = it.totalCount
            finishLoad(it.items.size)
            adapter.addItems(it.items as MutableList<AnswerBean>, pageIndex > 0)
        })
        viewModel.deleteResult.observe(this, Observer {
            // 删除成功
            toastMsg("删除成功")
            EventBus.getDefault().post(RefreshHomeEvent())
            answerCountResult.value = answerCountResult.value!! - 1
            adapter.items.removeAt(adapter.items.indexOf(adapter.items.find { item -> item.id == it }))
            adapter.notifyDataSetChanged()
        })
    }

    /**
     * Any RefreshHomeEvent this method receives requests the page at pageStart again, including
     * the event this fragment posts after a delete.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refresh(loginResult: RefreshHomeEvent) {
        viewModel.getAnswerList(pageStart)
    }
}
