/*
 * Shows a list of job-search topics in a RecyclerView, loading it lazily through
 * JobSearchViewModel. A fetch sets topicListLiveData, whose observer copies the items into
 * recommendList. The recommendList observer then either updates the one row whose like or follow
 * just changed, or hands the whole list to RecommendAdapter. EventBus registration lives from
 * initView until onDestroyView, and login or refresh events in that window clear the adapter's
 * like/follow state and reload.
 */
package com.sollanix.application.ui.home.jobSearch

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.kunminx.architecture.domain.message.MutableResult
import com.sollanix.application.R
import com.sollanix.application.bean.TokenResultBean
import com.sollanix.application.bean.event.RefreshHomeEvent
import com.sollanix.application.ui.base.LazyRefreshFragment
import com.sollanix.application.ui.home.recommend.RecommendAdapter
import kotlinx.android.synthetic.main.fragment_job_search.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * refreshLiveData is only written here, with the total topic count, and only when the first page
 * arrives.
 */
class JobSearchFragment(val refreshLiveData: MutableResult<Int>) : LazyRefreshFragment<JobSearchViewModel>() {

    override val contentLayoutId: Int get() {
        return R.layout.fragment_job_search
    }

     lateinit var recommendAdapter: RecommendAdapter

    override fun initView(savedInstanceState: Bundle?) {
        // Paired with unregister in onDestroyView, so events only reach this fragment while its
        // views exist.
        EventBus.getDefault().register(this)
        rv_job_search.layoutManager = LinearLayoutManager(activity)
        recommendAdapter =
            RecommendAdapter(this, ArrayList(), true)
        // The view model gets the row position so its reply can update just that row; taps on
        // other view ids do nothing.
        recommendAdapter.clickListener = {position, articleId, focusLikeData, view ->
            if(view.id==R.id.tv_like){
                viewModel.thumbsUpOrNot2(position,articleId,focusLikeData)
            }else if(view.id==R.id.bt_follow){
                viewModel.focusOnOrNot2(position,articleId,focusLikeData)
            }
        }

        rv_job_search.adapter = recommendAdapter
        observeViewModel()
    }


    /**
     * 获取数据
     */
    override fun loadData() {
        // The skip count comes from total, so each call continues from items already loaded.
        viewModel.getJobSearchTopicList(total)
    }

    override fun lazyLoad() {
        loadData()
    }

    override fun isLoadMoreEnabled(): Boolean {
        return false
    }

    override fun createViewModel(): JobSearchViewModel {
        return ViewModelProvider(this)[JobSearchViewModel::class.java]
    }

    /**
     * 监听数据请求结果
     */
    fun observeViewModel() {
        viewModel.topicListLiveData.observe(viewLifecycleOwner, Observer { bean ->
            if (pageIndex == 0) {
                refreshLiveData.value = bean.totalCount
            }
            viewModel.recommendList.value = bean.items
        })
        viewModel.recommendList.observe(
            viewLifecycleOwner,
            Observer { list ->
                postRefresh(list.size)
                // A value other than -1 marks the row changed by a like or follow. Only that row
                // is updated, then the marker is reset so the next list is applied in full. A null
                // value throws here.
                if (viewModel.pendingPosition.get()!! != -1) {
                    recommendAdapter.updateItemAt(list.toMutableList(),viewModel.pendingPosition.get()!!)
                    viewModel.pendingPosition.set(-1)
                }else{
                    // The second argument is true for any page after the first.
                    recommendAdapter.setData(list.toMutableList(), pageIndex > 0)
                }
            }
        )
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    /**
     * 登录结果返回后清空点赞关注状态并刷新列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginResult(loginResult: TokenResultBean) {
        // Clearing the cached like/follow states before refresh2 keeps states from before the
        // login off the reloaded list.
        recommendAdapter.focusLikeMap.clear()
        refresh2()
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refresh(loginResult: RefreshHomeEvent) {
        recommendAdapter.focusLikeMap.clear()
        refresh2()
    }

    companion object
}
