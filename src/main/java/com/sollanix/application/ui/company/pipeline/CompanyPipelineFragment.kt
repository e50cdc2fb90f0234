/*
 * Shows a company's pipeline as a row of state tabs above a paged list with pull-to-refresh and
 * load-more. loadData and reload only ask for the per-state counts; when they arrive the observer
 * picks a default tab, and selecting a tab requests that state's list from page 0. List results
 * come back through a second observable, which ends the spinner and fills the list adapter. Every
 * list request reads the shared state: currentPage and topAdapter.selectedIndex.
 */
package com.sollanix.application.ui.company.pipeline

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.sollanix.application.R
import com.sollanix.application.bean.PipelineBean
import com.sollanix.application.ui.base.LazyVmNoBindingFragment
import com.sollanix.application.view.DispatchScrollRecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.scwang.smart.refresh.layout.api.RefreshLayout

/**
 * 公司项目管线
 */
class CompanyPipelineFragment: LazyVmNoBindingFragment<CompanyPipelineViewModel>(), OnRefreshLoadMoreListener {
    /**
     * Zero-based page index sent to the view model; a refresh or tab change resets it to 0 and
     * each load-more raises it by one.
     */
    var currentPage = 0
    /**
     * Read lazily from the arguments; while it is null neither the counts nor the list are
     * requested.
     */
    private val companyId: String? by lazy {
        arguments?.getString("BUNDLE_COMPANY_ID")
    }

    private val topAdapter = CompanyPipelineTopAdapter(arrayListOf())
    private val pipelineAdapter = CompanyPipelineAdapter(arrayListOf())

    companion object {
        fun newInstance(): CompanyPipelineFragment {
            return CompanyPipelineFragment()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_company_pipeline
    }

    override fun initData(bundle: Bundle?) {
        observeViewModel()

        requireView().findViewById<SmartRefreshLayout>(R.id.srf_pipeline).setOnRefreshLoadMoreListener(this)

        topAdapter.setEmptyLayoutId(null)
        requireView().findViewById<DispatchScrollRecyclerView>(R.id.rv_top).adapter = topAdapter
        topAdapter.setOnItemClickListener { _, position ->
            applyTopSelection(position)
        }

        requireView().findViewById<RecyclerView>(R.id.rv_pipeline).adapter = pipelineAdapter
    }

    override fun loadData() {
        refreshTopData()
    }

    override fun reload() {
       refreshTopData()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        loadPipeline()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        loadPipeline(true)
    }

    override fun initViewModel(): CompanyPipelineViewModel {
        return ViewModelProvider(this)[CompanyPipelineViewModel::class.java]
    }

    /**
     * The state sent is that of the tab at selectedIndex; if the tab list is empty or the index is
     * out of range, getOrNull yields null and no request is made.
     */
    private fun loadPipeline(isLoadMore: Boolean = false){
        // 获取当前点击的状态
        val currentState = topAdapter.getItems()?.getOrNull(topAdapter.selectedIndex)
        if(!isLoadMore){
            // 从0开始
            currentPage = 0
        }else{
            currentPage++
        }
        if (null != companyId && null != currentState) {
            viewModel.getPipelineWithPage(companyId!!, currentState.state, currentPage, isLoadMore)
        }
    }

    private fun refreshTopData() {
        companyId?.let {
            viewModel.getPipelineGroupAndCount(it)
        }
    }

    private fun observeViewModel() {
        viewModel.getTopResult().observe(this) {
            if(it.isNotEmpty()){
                requireView().findViewById<DispatchScrollRecyclerView>(R.id.rv_top).visibility = View.VISIBLE
                topAdapter.setSource(it)
                // The default tab is the first state with a non-zero count, so counts [0, 3, 5]
                // select index 1; if every count is zero, indexOfFirst gives -1 and coerceAtLeast
                // moves it to 0.
                val defaultIndex = it.indexOfFirst { bean -> bean.count != 0 }.coerceAtLeast(0)
                applyTopSelection(defaultIndex)
            }else{
                requireView().findViewById<DispatchScrollRecyclerView>(R.id.rv_top).visibility = View.GONE
            }
        }

        viewModel.getPipelineResult().observe(this) {
            getStatusLayout()?.showSuccess()
            updateRefreshState(it.items.size, it.isLoadMore == true)
            pipelineAdapter.setSource(it.items as MutableList<PipelineBean>, it.isLoadMore == true)
        }
    }

    /**
     * selectedIndex is a plain field, so the top adapter is redrawn by hand before the list is
     * reloaded from page 0 for the new state.
     */
    private fun applyTopSelection(index: Int) {
        topAdapter.selectedIndex = index
        topAdapter.notifyDataSetChanged()
        loadPipeline()
    }

    private fun updateRefreshState(resultCount: Int, isLoadMore: Boolean) {
        if (isLoadMore == true) {
            view?.findViewById<SmartRefreshLayout>(R.id.srf_pipeline)?.finishLoadMore()
        } else {
            view?.findViewById<SmartRefreshLayout>(R.id.srf_pipeline)?.finishRefresh()
        }
        // Load-more stays on only while a page comes back full: 20 is the view model's page size,
        // so 20 items may mean more remain, while 19 means the end.
        view?.findViewById<SmartRefreshLayout>(R.id.srf_pipeline)?.setEnableLoadMore(resultCount >= 20)
    }
}
