/*
 * Shows one paged list of followed items, chosen by followType and backed by TypeFollowViewModel.
 * initData sets up the RecyclerView, the adapter and the refresh layout, registers observers, then
 * requests the first page. Pull-to-refresh and load-more both call loadData, which picks the view
 * model loader for the type. Each list result clears the cached follow state for its items, feeds
 * the adapter and ends the refresh layout's state. The per-type total count lives in the view
 * model, is adjusted locally when the adapter reports a follow toggle, and is passed to the host
 * through onDataComplete.
 */
package com.sollanix.application.ui.user.follow

import android.os.Bundle

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.sollanix.application.R
import com.sollanix.application.bean.CompanyDetailBean
import com.sollanix.application.bean.OrgDetailBean
import com.sollanix.application.bean.UserInfoBean
import com.sollanix.application.ui.base.BaseLoadFragment
import com.scwang.smart.refresh.layout.SmartRefreshLayout

import app.binding.AppState


import kotlinx.coroutines.launch

import kotlinx.coroutines.Dispatchers

/**
 * followType picks the list, sourceId is the id whose follows are listed, and onDataComplete
 * receives each new total count for that type.
 */
class TypeFollowFragment(val followType: Int, private val sourceId: String?,
    // followType 0:机构，1：公司，2：用户
    private val onDataComplete: (Int) -> Unit) :
    BaseLoadFragment<TypeFollowViewModel>() {

    /**
     * Assigned in initData before any observer is registered, because the observers use it.
     */
    private lateinit var followAdapter: TypeFollowAdapter

    override fun getLayoutId(): Int {
        return R.layout.fragment_type_follow
    }

    /**
     * Nothing is requested when sourceId is null, or when followType is not 0, 1 or 2. With
     * loadMore true, the view model is asked for the next page instead of the first.
     */
    fun loadData(loadMore: Boolean = false) {
        sourceId?.run {
            when (followType) {
                0 -> viewModel.loadOrgFlowList(sourceId, isLoadMore = loadMore)
                1 -> viewModel.loadCompanyFlowList(sourceId, isLoadMore = loadMore)
                2 -> viewModel.loadUserFlowList(sourceId, isLoadMore = loadMore)
            }
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        val layoutManager = LinearLayoutManager(activity)
        requireView().findViewById<RecyclerView>(R.id.rv_follow_list).layoutManager = layoutManager

        // The adapter reports a follow toggle as a Boolean. True lowers the current type's total
        // by one and false raises it, so 12 becomes 11 or 13. A null count stays null because of
        // the safe calls. The new value reaches the host through the count observer.
        followAdapter = TypeFollowAdapter(this, ArrayList(), onClickAttention = {
            if (it) {
                when (followType) {
                    0 -> viewModel.orgTotalCount.value = viewModel.orgTotalCount.value?.minus(1)
                    1 -> viewModel.companyTotalCount.value =
                        viewModel.companyTotalCount.value?.minus(1)

                    2 -> viewModel.userTotalCount.value = viewModel.userTotalCount.value?.minus(1)
                }
            } else {
                when (followType) {
                    0 -> viewModel.orgTotalCount.value = viewModel.orgTotalCount.value?.plus(1)
                    1 -> viewModel.companyTotalCount.value =
                        viewModel.companyTotalCount.value?.plus(1)

                    2 -> viewModel.userTotalCount.value = viewModel.userTotalCount.value?.plus(1)
                }
            }
        })
        requireView().findViewById<RecyclerView>(R.id.rv_follow_list).adapter = followAdapter
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).apply {
            setOnRefreshListener { loadData(false) }
            setOnLoadMoreListener { loadData(true) }
        }
        // Observers are registered before the first request, so the first result and count are
        // handled.
        observeData()
        loadData(false)
    }

    /**
     * Base-class entry point; it always reloads from the first page.
     */
    override fun loadData() {
        loadData(false)
    }

    override fun initViewModel(): TypeFollowViewModel {
        return ViewModelProvider(this).get(TypeFollowViewModel::class.java)
    }

    /**
     * Runs on the IO dispatcher in lifecycleScope, so it is cancelled with the fragment. Each
     * item's id is taken by matching its bean type and removed from AppState.likeStates, so cached
     * follow states are dropped for freshly loaded items.
     */
    private fun clearFocusOnCache(data: List<Any>?) {
        lifecycleScope.launch(Dispatchers.IO) {
            // 清除缓存中的关注状态
            data?.forEach {
                AppState.likeStates.remove(
                    when (it) {
                        is OrgDetailBean -> {
                            it.id
                        }
                        is CompanyDetailBean -> {
                            it.id
                        }
                        is UserInfoBean -> {
                            it.id
                        }

                        else -> {
                            ""
                        }
                    }
                )
            }
        }
    }

    /**
     * Only the observers for this fragment's followType are attached, and any value other than 0
     * or 1 takes the user branch. They are bound to viewLifecycleOwner, so they stop when the view
     * is destroyed.
     */
    private fun observeData() {
        when (followType) {
            0 -> {
                viewModel.orgListResult.observe(viewLifecycleOwner) {
                    // 重置关注状态
                    clearFocusOnCache(it.items.toMutableList())
                    followAdapter.apply {
                        setEmptyText("还没有关注任何机构哦~")
                        // The second argument is true only when isLoadMore is true; a null
                        // isLoadMore counts as false.
                        setSource(it.items.toMutableList(), it.isLoadMore == true)
                    }.run {
                        // Runs after the adapter has the new page and gets the page items, so the
                        // refresh layout can end its refresh or load-more state.
                        finishRefreshAndLoadMore(
                            it.items,
                            requireView().findViewById(R.id.refreshLayout)
                        )
                    }
                }
                // Every count change is forwarded to the host, including the local ones from
                // follow toggles.
                viewModel.orgTotalCount.observe(viewLifecycleOwner) {
                    onDataComplete(it)
                }
            }

            1 -> {
                viewModel.companyListResult.observe(viewLifecycleOwner) {
                    // 重置关注状态
                    clearFocusOnCache(it.items.toMutableList())
                    followAdapter.apply {
                        setEmptyText("还没有关注任何企业哦~")
                        setSource(it.items.toMutableList(), it.isLoadMore == true)
                    }.run {
                        finishRefreshAndLoadMore(
                            it.items, requireView().findViewById(R.id.refreshLayout)
                        )
                    }
                }
                viewModel.companyTotalCount.observe(viewLifecycleOwner) {
                    onDataComplete(it)
                }

            }

            else -> {
                viewModel.userListResult.observe(viewLifecycleOwner) {
                    // 重置关注状态
                    clearFocusOnCache(it.items.toMutableList())
                    followAdapter.apply {
                        setEmptyText("还没有关注任何用户哦~")
                        setSource(it.items.toMutableList(), it.isLoadMore == true)
                    }.run {
                        finishRefreshAndLoadMore(
                            it.items, requireView().findViewById(R.id.refreshLayout)
                        )
                    }
                }
                viewModel.userTotalCount.observe(viewLifecycleOwner) {
                    onDataComplete(it)
                }
            }
        }
    }

    /**
     * Returns null, so no target view id is given to the base class.
     */
    override val targetViewId: Int? get() {
        return null
    }
}
