/*
 * Shows a paged list of one user's fans with a total-count header. initData builds the adapter,
 * reads the user id from the arguments, observes FanListViewModel's listResult and countResult,
 * and ties pull-to-refresh and load-more to loadFans before the first load. loadFans asks the view
 * model for a page and writes false to a per-user "fans changed" flag in SharedPrefs.
 */
package com.sollanix.application.ui.user.fan

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.sollanix.application.R
import com.sollanix.application.ui.base.BaseLoadFragment
import com.sollanix.application.ui.user.follow.TypeFollowAdapter
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import kotlinx.android.synthetic.main.fragment_fan_list.*
import app.util2.SharedPrefs

class FanListFragment : BaseLoadFragment<FanListViewModel>() {
    private lateinit var followAdapter: TypeFollowAdapter
    private var userId: String? = null
    override fun getLayoutId(): Int = R.layout.fragment_fan_list

    companion object {}

    override fun initData(bundle: Bundle?) {
        val llm = LinearLayoutManager(activity)
        rv_fan.layoutManager = llm
        followAdapter =
            TypeFollowAdapter(this, mutableListOf())
        rv_fan.adapter = followAdapter

        // Read before the first loadFans call at the end of initData. If the argument is missing,
        // null goes to getFanList and the pref key becomes "null_SP_FANS_CHANGED".
        userId = arguments?.getString("BUNDLE_KEY_USER_ID")

        //监听粉丝列表
        viewModel.listResult.observe(viewLifecycleOwner) { result ->
            followAdapter.setEmptyText("发布精彩内容，获取更多粉丝～")
            // A null isLoadMore compares unequal to true, so it is passed as false.
            followAdapter.setSource(result.items.toMutableList(), result.isLoadMore == true)
            followAdapter.finishRefreshAndLoadMore(result.items, refreshLayout)
        }
        //全部粉丝
        viewModel.countResult.observe(viewLifecycleOwner) { count ->
            tv_fan_count.text = "全部粉丝 $count"
        }
        // A refresh calls loadFans with its default of false, so the view model goes back to page
        // 0.
        refreshLayout.setOnRefreshListener(OnRefreshListener {
            loadFans()
        })
        // Passing true makes the view model ask for the page after the last one it loaded.
        refreshLayout.setOnLoadMoreListener(OnLoadMoreListener {
            loadFans(true)
        })
        loadFans()
    }

    override val targetViewId: Int? get() {
        return R.id.refreshLayout
    }

    override fun loadData() {
        loadFans()
    }

    override fun initViewModel(): FanListViewModel {
        return ViewModelProvider(this).get(FanListViewModel::class.java)
    }

    fun loadFans(loadMore: Boolean = false) {
        viewModel.getFanList(userId, isLoadMore = loadMore)
        // The flag is written to false on every load, load-more included, not only on a refresh.
        SharedPrefs.instance.putBoolean2("${userId}_SP_FANS_CHANGED", false)
    }

    override fun onDestroyView() {
        // With no user id, no pref is written.
        userId?.let {
            SharedPrefs.instance.putBoolean2("${it}_SP_FANS_CHANGED", false)
        }
        super.onDestroyView()
    }

}
