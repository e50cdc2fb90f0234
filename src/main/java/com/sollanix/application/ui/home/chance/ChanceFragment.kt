/*
 * Shows job-search topics from JobSearchViewModel in a RecyclerView, loading topic group 2 on lazy
 * load and with load-more turned off. Each topic list result is copied into the view model's
 * recommendList. Its observer either patches the single row marked by pendingPosition or hands the
 * whole list to the adapter. On the first page the total count is written to the refreshLiveData
 * supplied by the creator. The fragment registers with EventBus in initView and unregisters in
 * onDestroyView. Login and home-refresh events clear the adapter's focusLikeMap and call refresh2.
 */
package com.sollanix.application.ui.home.chance

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.kunminx.architecture.domain.message.MutableResult
import com.sollanix.application.R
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
 * refreshLiveData belongs to the creator; this fragment only writes the first page's totalCount
 * into it.
 */
class ChanceFragment(private val refreshLiveData: MutableResult<Int>) :
    LazyRefreshFragment<JobSearchViewModel>() {
    private lateinit var recommendAdapter : RecommendAdapter
    override val contentLayoutId: Int get() {
        return R.layout.fragment_job_search
    }

    override fun initView(savedInstanceState: Bundle?) {
        EventBus.getDefault().register(this)
        val layoutManager = LinearLayoutManager(activity)
        rv_job_search.layoutManager = layoutManager

        setRecommendAdapter(
            RecommendAdapter(
                this,
                arrayListOf(), true,
            ).apply {
                // A tap on tv_like toggles a thumbs-up and a tap on bt_follow toggles a follow,
                // both passing the row's position, id and data; taps on any other view do nothing.
                this.clickListener = { position, id, data, v ->
                    if (v.id == R.id.tv_like) {
                        viewModel.thumbsUpOrNot2(position, id, data)
                    } else if(v.id == R.id.bt_follow){
                        viewModel.focusOnOrNot2(position, id, data)
                    }
                }
            })
        rv_job_search.adapter = getRecommendAdapter()
        observeViewModel()
    }

    override fun loadData() {
        viewModel.getJobSearchTopicList(total, topicGroups = 2)
    }

    override fun isLoadMoreEnabled(): Boolean {
       return false
    }


    override fun lazyLoad() {
        loadData()
    }

    companion object {}

    override fun createViewModel(): JobSearchViewModel =
        ViewModelProvider(this)[JobSearchViewModel::class.java]

    fun getRecommendAdapter(): RecommendAdapter {
        return recommendAdapter
    }

    fun getRefreshResult(): MutableResult<Int> {
        return refreshLiveData
    }

    private fun observeViewModel() {
        viewModel.topicListLiveData.observe(viewLifecycleOwner) {
            // Only page 0 reports the count, so loading a later page does not overwrite the total.
            if(pageIndex == 0) {
                refreshLiveData.value = it.totalCount
            }
            // Routing the items through recommendList means this and any other writer of that list
            // share the single observer below.
            viewModel.recommendList.value = (it.items)
        }
        viewModel.recommendList.observe(viewLifecycleOwner) {
            postRefresh(it.size)
            // -1 means no single item is waiting to be updated
            val pendingPos = viewModel.pendingPosition.get()!!
            // When a position is pending, only that row is refreshed from the new list. The marker
            // is then reset, so the next emission falls back to setData.
            if (pendingPos != -1) {
                getRecommendAdapter()?.updateItemAt(it.toList(), pendingPos)
                viewModel.pendingPosition.set(-1)
            } else {
                // The second argument is false for page 0 and true for every later page.
                getRecommendAdapter()?.setData(it.toList(), pageIndex > 0)
            }
        }
    }

    fun setRecommendAdapter(recommendAdapter: RecommendAdapter) {
        this.recommendAdapter = recommendAdapter
    }

    /**
     * Unregistering here pairs with the registration in initView, so the event handlers stop
     * reaching the adapter once the view is destroyed.
     */
    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    /**
     * Runs on the main thread and drops the adapter's cached focus/like entries before refresh2
     * reloads the list; refresh below handles RefreshHomeEvent the same way.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun onLoginResult(loginResult: TokenResultBean) {
        this.getRecommendAdapter()?.focusLikeMap?.clear()
        this.refresh2()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun refresh(loginResult: RefreshHomeEvent) {
        this.getRecommendAdapter()?.focusLikeMap?.clear()
        this.refresh2()
    }
}
