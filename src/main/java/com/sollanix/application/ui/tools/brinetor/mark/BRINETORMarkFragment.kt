/*
 * Shows a paged list of marked entries, loading pages through the view model and rendering its
 * results into the adapter. Pull-to-refresh, the initial load and a RefreshBrinetorEvent from the
 * event bus all restart at page 0, while scrolling to the end requests the next page. Tapping a
 * row opens the detail screen with the entry's value. Tapping its mark icon asks the view model to
 * delete the mark, and a likeResult whose isLike is false removes the row at the reported index.
 * The event bus registration lasts from initData to onDestroyView.
 */
package com.sollanix.application.ui.tools.brinetor.mark

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.sollanix.application.R
import com.sollanix.application.bean.BRINETORBean
import com.sollanix.application.bean.event.RefreshBrinetorEvent
import com.sollanix.application.databinding.FragmentBrinetorMarkBinding
import com.sollanix.application.ui.base.BaseLoadBindingFragment
import com.sollanix.application.ui.tools.brinetor.BRINETORViewModel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.android.synthetic.main.fragment_brinetor_mark.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.util.showToast

/**
 * 描述　: mark列表
 */
class BRINETORMarkFragment :
    BaseLoadBindingFragment<FragmentBrinetorMarkBinding, BRINETORViewModel>(),
    OnRefreshLoadMoreListener {

    /**
     * Entries with a null value cannot be unmarked; the row position is passed to deleteMark
     * alongside the value.
     */
    private val adapter = BRINETORMarkAdapter(mutableListOf(),
        onMarkCancel = { item, position ->
            item.value?.let {
                viewModel.deleteMark(it, position)
            }
        })
    /**
     * Zero-based page number, reset on refresh and incremented before each load-more request.
     */
    private var pageIndex = 0

    override fun getLayoutId(): Int = R.layout.fragment_brinetor_mark

    override fun initData(bundle: Bundle?) {
        EventBus.getDefault().register(this)
        setupRecyclerView()
        observeViewModel()
        loadData(false)
    }

    override fun getLoadingTargetId(): Int? =
        R.id.srf_brinetor_mark

    override fun loadData() {
        //请求数据
        loadData(false)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        loadData(false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    override fun initViewModel(): BRINETORViewModel {
        return ViewModelProvider(this).get(BRINETORViewModel::class.java)
    }

    /**
     * Example: after a refresh pageIndex is 0, and two load-more calls then request pages 1 and 2.
     */
    fun loadData(isLoadMore: Boolean = false) {
        if (!isLoadMore) {
            pageIndex = 0
        } else {
            pageIndex++
        }
        viewModel.loadMarkList(pageIndex, isLoadMore)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        loadData(true)
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshData(event: RefreshBrinetorEvent) {
        loadData(false)
    }

    private fun observeViewModel() {
        viewModel.markListResult.observe(this) {
            adapter.setSource(it.items as MutableList<BRINETORBean>, it.isLoadMore == true)
            updateRefreshState(it.items.size, it.isLoadMore == true)
        }
        viewModel.likeResult.observe(this) {
            if (!it.isLike) {
                // currentCount is used here as the index of the row to drop.
                removeMarkAt(it.currentCount)
            }
        }
    }

    private fun setupRecyclerView() {
        srf_brinetor_mark.setOnRefreshLoadMoreListener(this)
        rv_brinetor_mark.layoutManager = LinearLayoutManager(this.context)
        rv_brinetor_mark.adapter = adapter
        adapter.setOnItemClickListener { view, position ->
            val itemBean = adapter.getItems()?.get(position)
            navController.navigate(R.id.BRINETORDetailFragment, Bundle().apply {
                putString("bundle_brinetor_detail_value", itemBean?.value)
            })
        }
    }

    /** 移除指定位置 */
    private fun removeMarkAt(position: Int) {
        // The range check ignores negative or out-of-range indexes, so a stale count changes
        // nothing and shows no toast.
        val list = adapter.getItems()!!
        if (position >= 0 && list.size > position) {
            val item = list[position]
            list.remove(item)
            adapter.notifyDataSetChanged()
            showToast("取消标记成功")
        }
    }

    private fun updateRefreshState(count: Int, isLoadMore: Boolean) {
        if (isLoadMore) {
            srf_brinetor_mark?.finishLoadMore()
        } else {
            srf_brinetor_mark?.finishRefresh()
        }
        // 本页满20条时才允许继续加载
        srf_brinetor_mark?.setEnableLoadMore(count >= 20)
    }
}
