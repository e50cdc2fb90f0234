/*
 * Shows a paged list that is the root catalog when no detail value argument was passed, or the
 * entries under that value otherwise. initData wires the views and observers, then calls loadPage,
 * which resets or advances the page counter and asks the view model for data. The view model's
 * results go into the adapter and close the refresh or load-more indicator. At root level each
 * load also fetches the full search set, which replaces the stored BRINETORBean records.
 */
package com.sollanix.application.ui.tools.brinetor

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.sollanix.application.R
import com.sollanix.application.bean.BRINETORBean
import com.sollanix.application.databinding.FragmentBrinetorListBinding
import com.sollanix.application.ui.base.BaseLoadBindingFragment
import com.sollanix.lylib.common.throttleClick
import db.BoxStoreHolder
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.android.synthetic.main.fragment_brinetor_list.*

/**
 *
 * CTCAE列表
 */
class BRINETORListFragment : BaseLoadBindingFragment<FragmentBrinetorListBinding, BRINETORViewModel>(),
    OnRefreshLoadMoreListener {

    // 数据相关
    private var page = 0
    // Fixed once in initView from detailValue; loadPage and the item click handler both branch on
    // it.
    private var isRootLevel = true // 是否是根目录
    private val catalogTitle by lazy {
        arguments?.getString("bundle_brinetor_catalog_title")
    }
    private val detailValue by lazy {
        arguments?.getString("bundle_brinetor_detail_value")
    }
    private val adapter = BRINETORAdapter(list = arrayListOf())

    override fun initViewModel(): BRINETORViewModel =
        ViewModelProvider(this).get(BRINETORViewModel::class.java)

    override fun getLoadingTargetId(): Int?  = R.id.srf_brinetor

    override fun getLayoutId() = R.layout.fragment_brinetor_list

    // Restarts from page 0, as onRefresh does.
    override fun loadData() {
        loadPage()
    }

    override fun initData(bundle: Bundle?) {
        initView()
        observeData()
        loadPage()
    }

    /**
     * 请求分页数据
     */
    private fun loadPage(isLoadMore: Boolean = false) {
        // A refresh restarts at 0 and each load-more adds one, so after two load-mores the request
        // is for page 2.
        page = if (!isLoadMore) {
            0
        } else {
            page + 1
        }
        if (isRootLevel) {
            // The root list is requested with a null content value, and the full search set is
            // fetched again on every root-level call, load-more included.
            viewModel.loadFirstPage(null, page, isLoadMore)
            viewModel.loadAllSearch()
        } else {
            viewModel.loadSecondPage(contentValue = detailValue, currentPage = page, isLoadMore = isLoadMore)
        }
    }

    /**
     * 数据加载成功
     */
    private fun onDataLoaded(count: Int, isLoadMore: Boolean) {
        if (isLoadMore) {
            srf_brinetor?.finishLoadMore()
        } else {
            srf_brinetor?.finishRefresh()
        }
        // 是否有更多数据
        srf_brinetor?.setEnableLoadMore(count >= 20)
    }

    private fun initClicks() {
        // 搜索
        tv_brinetor_search.throttleClick {
            navController.navigate(R.id.BRINETORSearchFragment)
        }
        // 标记
        iv_mark.throttleClick {
            navController.navigate(R.id.BRINETORMarkFragment)
        }
    }

    private fun observeData() {
        // 首页
        viewModel.firstPageResult.observe(this) {
            // isLoadMore is compared with true, so a null flag counts as a refresh.
            adapter.setSource(it.items as MutableList<BRINETORBean>, it.isLoadMore == true)
            onDataLoaded(it.items.size, it.isLoadMore == true)
        }
        // 第二页
        viewModel.secondPageResult.observe(this) {
            adapter.setSource(it.items as MutableList<BRINETORBean>, it.isLoadMore == true)
            onDataLoaded(it.items.size, it.isLoadMore == true)
        }
        // 搜索获取数据
        viewModel.searchAllResult.observe(this){
            // A null or empty result leaves the stored BRINETORBean entries untouched, so removeAll and put run
            // only when there is data.
            if(!it.isNullOrEmpty()){
                BoxStoreHolder.instance().boxFor(BRINETORBean::class.java).removeAll()
                BoxStoreHolder.instance().boxFor(BRINETORBean::class.java).put(it)
            }
        }
    }

    private fun initView() {
        // 事件监听
        initClicks()
        // 列表是否是根目录
        isRootLevel = detailValue.isNullOrEmpty()
        tv_title.text = if (isRootLevel) "BRINETOR5.0" else catalogTitle
        // 刷新
        srf_brinetor.setOnRefreshLoadMoreListener(this)
        // 列表
        rv_brinetor_list.layoutManager = LinearLayoutManager(context)
        adapter.updateSearchMode(isRootLevel)
        rv_brinetor_list.adapter = adapter
        // item点击
        adapter.setOnItemClickListener { _, position ->
            val itemData = adapter.getItems()?.get(position)
            // A root item reopens this fragment with its content as title and its value as detail
            // value; a null item or value gives a null argument, which makes the new screen a root
            // list again.
            if (isRootLevel) {
                navController.navigate(
                    R.id.BRINETORListFragment, Bundle().apply {
                        putString("bundle_brinetor_catalog_title", itemData?.content)
                        putString("bundle_brinetor_detail_value", itemData?.value)
                    }
                )
            } else {
                navController.navigate(
                    R.id.BRINETORDetailFragment, Bundle().apply {
                        putString("bundle_brinetor_detail_value", itemData?.value)
                    }
                )
            }
        }
    }

    // onLoadMore pages forward; onRefresh reloads from page 0.
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        loadPage(isLoadMore = true)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        loadPage()
    }
}
