/*
 * Pages through the user's dynamic posts using the shared list base. It reports the total from the
 * server to the count result the host passes in. loadData asks the view model for the page at
 * pageStart, and the dynamicResult observer stores the total, calls finishLoad with the page size
 * and hands the items to the adapter. A delete result shows a toast, posts RefreshHomeEvent,
 * lowers the count by one and drops the matching row. A MinePublishRefreshEvent of type 0 calls
 * refreshData.
 */
package com.sollanix.application.ui.mine.creation

import androidx.lifecycle.Observer
import com.kunminx.architecture.domain.message.MutableResult
import com.sollanix.application.R
import com.sollanix.application.bean.DynamicItem
import com.sollanix.application.bean.event.MinePublishRefreshEvent
import com.sollanix.application.bean.event.RefreshHomeEvent
import com.sollanix.application.databinding.ItemMyDynamicContentBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.util.toastMsg

/**
 * 动态列表Fragment
 */
class DynamicListFragment(val dynamicCountResult: MutableResult<Int>) :
    BaseListFragment<DynamicItem, ItemMyDynamicContentBinding>() {

    override fun createAdapter(): BaseListAdapter<DynamicItem, ItemMyDynamicContentBinding> {
        return BaseListAdapter(R.layout.item_my_dynamic_content, this, viewModel, 0)
    }

    override fun loadData() {
        viewModel.getDynamicList(pageStart)
    }

    override fun initListeners() {
        viewModel.dynamicResult.observe(this, Observer {
            dynamicCountResult.value = it.totalCount
            finishLoad(it.items.size)
            adapter.addItems(it.items as MutableList<DynamicItem>, pageIndex > 0)
        })
        viewModel.deleteResult.observe(this, Observer {
            // 删除成功
            toastMsg("删除成功")
            EventBus.getDefault().post(RefreshHomeEvent())
            dynamicCountResult.value = dynamicCountResult.value!! - 1
            // The delete result carries the removed item's id. The row with that id is looked up
            // and removed, and then the whole list is redrawn.
            adapter.items.removeAt(adapter.items.indexOf(adapter.items.find { item -> item.id == it }))
            adapter.notifyDataSetChanged()
        })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshPage(event: MinePublishRefreshEvent) {
        // 刷新页面
        if (event.type == 0) {
            refreshData()
        }
    }
}
