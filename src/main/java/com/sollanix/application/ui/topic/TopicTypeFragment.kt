/*
 * Shows the content list of one topic for a given contentTypeId, paged through
 * TopicContentListAdapter. Refresh, load-more, the initial load and RefreshHomeEvent all call
 * getContentsByTopicType, with false for a first page and true only for load-more. Each
 * contentsResult emission caches the bean, pushes the counts and introduction into view-model
 * results, updates the adapter, forwards the bean to the liveData passed in, and then stops both
 * refresh indicators. Like and follow taps are routed to the view model by the id of the tapped
 * view.
 */
package com.sollanix.application.ui.topic

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.kunminx.architecture.domain.message.MutableResult
import com.sollanix.application.R
import com.sollanix.application.bean.TopicContentsBean
import com.sollanix.application.bean.event.RefreshHomeEvent
import com.sollanix.application.ui.base.BaseLoadFragment
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.EventBus

/**
 * topicType becomes the view model's keyword. liveData receives every loaded TopicContentsBean, so
 * whoever holds it sees each result.
 */
class TopicTypeFragment(private val contentTypeId: Int, private val topicType: String, val liveData: MutableResult<TopicContentsBean>) : BaseLoadFragment<TopicContentViewModel>() {
    private lateinit var topicAdapter: TopicContentListAdapter
    /**
     * Holds the latest result so the adapter callback can redraw the header. It stays null until
     * the first emission.
     */
    private var contentsBean: TopicContentsBean? = null

    companion object {
        fun newInstance(
            contentTypeId: Int,
            topicType: String,
            liveData: MutableResult<TopicContentsBean>
        ): TopicTypeFragment {
            return TopicTypeFragment(contentTypeId, topicType, liveData)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_topic_type
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Paired with EventBus.getDefault().unregister(this) in onDestroyView, so refresh is only subscribed while this
        // view exists.
        EventBus.getDefault().register(this)
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshListener {
            // 监听下拉刷新动作
            viewModel.getContentsByTopicType(contentTypeId,false)
        }
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnLoadMoreListener {
            // 监听上拉加载动作
            viewModel.getContentsByTopicType(contentTypeId,true)
        }

        loadTopics()
        requireView().findViewById<RecyclerView>(R.id.rv_topic).layoutManager =
            LinearLayoutManager(activity)
        // Before the first result arrives, contentsBean is null and this callback does nothing.
        topicAdapter = TopicContentListAdapter(this, mutableListOf()) {
            contentsBean?.let { showHeader(it) }
        }
        // Only the tv_like and bt_follow ids are acted on. Taps from any other view id are
        // ignored.
        topicAdapter.clickListener = { position, id, ifocuslikeData, view ->
            if (view.id == R.id.tv_like) {
                viewModel.thumbsUpOrNot2(position, id, ifocuslikeData)
            } else if (view.id == R.id.bt_follow) {
                viewModel.focusOnOrNot2(position, id, ifocuslikeData)
            }
        }
        requireView().findViewById<RecyclerView>(R.id.rv_topic).adapter = topicAdapter
        observeData()
    }

    override fun loadData() {
        // Runs the same path as an external RefreshHomeEvent.
        refresh(RefreshHomeEvent())
    }

    override val targetViewId: Int? get() {
       return null
    }

    override fun initViewModel(): TopicContentViewModel {
        return ViewModelProvider(this)[TopicContentViewModel::class.java]
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    private fun loadTopics() {
        // The keyword is set before the first request is issued.
        viewModel.keyword.set(topicType)
        viewModel.getContentsByTopicType(contentTypeId,false)
    }

    private fun observeData() {
        viewModel.contentsResult.observe(viewLifecycleOwner) {
            this.contentsBean = it
            // The article count is published through pageResult and the idea count through
            // sortingRuleResult.
            viewModel.pageResult.value = it.articlesCount
            viewModel.sortingRuleResult.value = it.ideasCount
            showHeader(it)
            // A null isLoadMore counts as false, so the adapter replaces its rows rather than
            // appending.
            topicAdapter.updateData(it.hottestAndNewestResults.items.toMutableList(),it.isLoadMore == true)
            liveData.value = it
            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refresh(loginResult: RefreshHomeEvent) {
        // focusLikeMap is emptied, or skipped when null, before the first page is requested again.
        topicAdapter.focusLikeMap?.clear()

        this.viewModel.getContentsByTopicType(contentTypeId,false)
    }

    private fun showHeader(it: TopicContentsBean) {
        var countText = ""
        // With ideasCount 2 and articlesCount 5 this yields the dynamic count, spaces, then the
        // article count. With both at 0 an empty string is published.
        if (it.ideasCount > 0) {
            countText += "${it.ideasCount}条动态           "
        }
        if (it.articlesCount > 0) {
            countText += "${it.articlesCount}篇文章"
        }
        viewModel.messageResult.value = countText
        // The topic introduction goes into errorMessage. It is null when topic is null.
        viewModel.errorMessage.value = it.topic?.introduction
    }

}
