/*
 * Shows a list of followed content and, below it, a list of recommended users that is fetched
 * whenever a follow-list result has fewer than 10 items. initView registers with EventBus, builds
 * the two RecyclerViews with their adapters and then subscribes to the view model's two result
 * streams. Results flow from FollowViewModel into the observers, which hand counts to the base
 * class's postRefresh and the items to the adapters. Login and home-refresh events clear the
 * follow adapter's cached focus/like state before calling refresh2. Registration in initView is
 * paired with unregistration in onDestroyView.
 */
package com.sollanix.application.ui.home.follow

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.kunminx.architecture.domain.message.MutableResult
import com.sollanix.application.R
import com.sollanix.application.bean.RecommendUser
import com.sollanix.application.bean.TokenResultBean
import com.sollanix.application.bean.event.RefreshHomeEvent
import com.sollanix.application.ui.base.LazyRefreshFragment
import kotlinx.android.synthetic.main.fragment_follow.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The caller owns refreshLiveData; this fragment writes into it the size of every follow-list
 * result that arrives while pageIndex is 0.
 */
class FollowFragment(val refreshLiveData: MutableResult<Int>) : LazyRefreshFragment<FollowViewModel>() {


    lateinit var followAdapter: FollowListAdapter
    private lateinit var followRecommendAdapter: FollowRecommendAdapter

    override val contentLayoutId: Int get() {
        return R.layout.fragment_follow
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Registering here and unregistering in onDestroyView ties event delivery to the view's
        // lifetime, so the handlers below never touch views that were destroyed.
        EventBus.getDefault().register(this)
        rv_follow.layoutManager = LinearLayoutManager(activity)
        followAdapter = FollowListAdapter(this, mutableListOf())
        followAdapter.setEmptyView(R.mipmap.icon_empty_follow, "暂无更多关注内容哦")
        rv_follow.adapter = followAdapter
        rv_follow_recommend.layoutManager = LinearLayoutManager(activity)
        followRecommendAdapter = FollowRecommendAdapter(this)
        rv_follow_recommend.adapter = followRecommendAdapter
        observeViewModel()
    }


    override fun loadData() {
        // Only starts the request; the list arrives later through the observer set up in
        // observeViewModel.
        viewModel.getFollowList(total)
    }


    override fun lazyLoad() {
        // The adapters create a cache entry only when one is missing, so clearing both maps makes
        // the next binds rebuild focus/like state from the freshly loaded data.
        followAdapter.focusLikeMap.clear()
        followRecommendAdapter.focusLikeMap.clear()
        loadData()
    }

    override fun createViewModel(): FollowViewModel {
        return ViewModelProvider(this).get(FollowViewModel::class.java)
    }


    private fun observeViewModel() {
        viewModel.getFollowListResult().observe(viewLifecycleOwner) {
            // For example, pageIndex 0 with 7 items sets refreshLiveData to 7, replaces the list,
            // and requests recommended users because 7 < 10. With pageIndex 2 the items are
            // appended and refreshLiveData is left unchanged.
            if (pageIndex == 0) {
                refreshLiveData.value = it.size
            }
            postRefresh(it.size)
            followAdapter.updateItems(it.toMutableList(), pageIndex > 0)
            // Too few followed items: also fetch recommended users
            if (it.size < 10) {
                viewModel.getRecommendUserList()
            }
        }

        viewModel.getRecommendUserResult().observe(viewLifecycleOwner) {
            postRefresh(it.size)
            // The result is cast to MutableList because updateUsers takes that type.
            followRecommendAdapter.updateUsers(it as MutableList<RecommendUser>)
        }
    }

    override fun isLoadMoreEnabled(): Boolean {
        return false
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginResult(loginResult: TokenResultBean) {
        followAdapter.focusLikeMap.clear()
        refresh2()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refresh(loginResult: RefreshHomeEvent) {
        followAdapter.focusLikeMap.clear()
        refresh2()
    }

    companion object {
    }
}
