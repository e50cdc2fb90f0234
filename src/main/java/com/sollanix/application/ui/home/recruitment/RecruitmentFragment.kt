/*
 * Shows the recruitment topic list in a RecyclerView and sends like and follow clicks from its
 * items to the shared JobSearchViewModel. loadData requests topic group 0. The topicListLiveData
 * observer then passes the total count up through refreshLiveData and pushes the items into
 * recommendList. The recommendList observer renders those items, either as a single changed item
 * or as a full list. EventBus registration lasts from initView to onDestroyView, and login or
 * refresh events clear the adapter's cached like and follow states before refreshing.
 */
package com.sollanix.application.ui.home.recruitment

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.kunminx.architecture.domain.message.MutableResult
import com.sollanix.application.R
import com.sollanix.application.bean.IFocusLikeData
import com.sollanix.application.bean.TokenResultBean
import com.sollanix.application.bean.event.RefreshHomeEvent
import com.sollanix.application.ui.base.LazyRefreshFragment
import com.sollanix.application.ui.home.jobSearch.JobSearchViewModel
import com.sollanix.application.ui.home.recommend.RecommendAdapter
import kotlinx.android.synthetic.main.fragment_job_search.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The creator supplies refreshLiveData, which receives the total count whenever the first page
 * loads.
 */
class RecruitmentFragment(val refreshLiveData: MutableResult<Int>) :
    LazyRefreshFragment<JobSearchViewModel>() {

    companion object {}

    override val contentLayoutId: Int get() = R.layout.fragment_job_search

    override fun isLoadMoreEnabled() = false

    lateinit var recommendAdapter: RecommendAdapter

    override fun initView(savedInstanceState: Bundle?) {
        // This pairs with the unregister in onDestroyView, because EventBus throws if the same
        // subscriber registers twice.
        EventBus.getDefault().register(this)
        val linreLayoutManager = LinearLayoutManager(activity)
        rv_job_search.layoutManager = linreLayoutManager
        recommendAdapter = RecommendAdapter(this, arrayListOf(), true)
        recommendAdapter.clickListener = (object :
            Function4<Int, String, IFocusLikeData, View, Unit> {
            override fun invoke(position: Int, id: String, data: IFocusLikeData, view: View) {
                // Clicks on any other view id fall through without action.
                when (view.id) {
                    R.id.tv_like -> {
                        viewModel.thumbsUpOrNot2(position, id, data)
                    }

                    R.id.bt_follow -> {
                        viewModel.focusOnOrNot2(
                            position,
                            id,
                            data
                        )
                    }
                }
            }
        })
        rv_job_search.adapter = recommendAdapter
        // Observers are attached only after the adapter exists, because both of them write into
        // recommendAdapter.
        observeViewModel()
    }

    override fun loadData() {
        // 招募 is topic group 0, as the home page's 发布 on this tab passes to the post screen.
        viewModel.getJobSearchTopicList(total, topicGroups = 0)
    }

    override fun lazyLoad() {
        // The first visible load takes the same request path as loadData.
        loadData()
    }

    override fun createViewModel(): JobSearchViewModel =
        ViewModelProvider(this).get(JobSearchViewModel::class.java)

    fun observeViewModel() {
        viewModel.topicListLiveData.observe(viewLifecycleOwner, Observer {
            // Only the first page publishes the count, so for example a totalCount of 12 is sent
            // at pageIndex 0 and nothing is sent at pageIndex 2.
            if (pageIndex == 0) {
                refreshLiveData.value = it.totalCount
            }
            // Rendering is left to the recommendList observer, so every list change goes through
            // one place.
            viewModel.recommendList.value = it.items
        })
        viewModel.recommendList.observe(viewLifecycleOwner, Observer {
            // postRefresh receives the item count before the adapter is updated.
            postRefresh(it.size)
            // a pending position means only that item changed
            if (viewModel.pendingPosition.get()!! != -1) {
                recommendAdapter?.updateItemAt(it.toMutableList(), viewModel.pendingPosition.get()!!)
                // Resetting to -1 makes the next emission a full setData again.
                viewModel.pendingPosition.set(-1)
            } else {
                // The flag is true for every page after the first.
                recommendAdapter?.setData(it.toMutableList(), pageIndex > 0)
            }
        })
    }

    override fun onDestroyView() {
        // Unregistering here matches the registration in initView, which runs again each time the
        // view is recreated.
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginResult(loginResult: TokenResultBean) {
        // Cached like and follow states are dropped before refresh2 runs.
        recommendAdapter?.focusLikeMap?.clear()
        refresh2()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refresh(loginResult: RefreshHomeEvent) {
        recommendAdapter?.focusLikeMap?.clear()
        refresh2()
    }
}
