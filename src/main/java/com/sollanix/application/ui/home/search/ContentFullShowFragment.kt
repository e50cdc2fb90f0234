/*
 * Shows the full results of one search content type, taken from the "Type" and "Filter" fragment
 * arguments. initData builds the list and refresh layout first, then copies the arguments into the
 * view model and starts a search, then observes contentListResult. Each result stops both refresh
 * indicators and sends its items to ContentFullAdapter, replacing the list or appending to it. It
 * also updates the count label. Pull-to-refresh searches again, and load-more asks the view model
 * for the next page.
 */
package com.sollanix.application.ui.home.search

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.sollanix.application.R
import com.sollanix.application.ui.base.BaseLoadFragment
import java.util.ArrayList
import kotlinx.android.synthetic.main.fragment_content_full_show.refreshLayout
import kotlinx.android.synthetic.main.fragment_content_full_show.rv_content_more
import kotlinx.android.synthetic.main.fragment_content_full_show.tv_count

/**
 * 搜索全部内容结果
 * */
class ContentFullShowFragment : BaseLoadFragment<BaseSearchViewModel>() {

    lateinit var adapter: ContentFullAdapter
    /**
     * A label prefix chosen from the Type argument and placed before the total count; it is
     * assigned only when Type is present.
     */
    lateinit var typeContent: String

    override fun getLayoutId(): Int = R.layout.fragment_content_full_show

    override fun initViewModel() = ViewModelProvider(this).get(BaseSearchViewModel::class.java)

    override val targetViewId: Int? get() = R.id.refreshLayout

    /**
     * The views must come first because the observer calls `adapter`. LiveData hands the latest
     * value to a late observer, so observing after getSearchContentsByType() still receives the first result.
     */
    override fun initData(savedInstanceState: Bundle?) {
        initViews6()
        loadArguments()
        observeContentData()
    }

    /**
     * Copies the arguments again and repeats the search.
     */
    override fun loadData() {
        loadArguments()
    }

    private fun loadArguments() {
        // With no Type argument, no view model state is set and no search starts.
        if (arguments?.getString("Type") != null) {
            typeContent = when (arguments?.getString("Type")) {
                "Idea" -> "动态 "
                "Article" -> "文章 "
                "Answer" -> "问答 "
                else -> ""
            }
            viewModel.contentType.set(arguments?.getString("Type"))
            // The "Filter" argument becomes the search keyword.
            viewModel.keyword.set(arguments!!.getString("Filter"))
            viewModel.getSearchContentsByType()
        }
    }

    private fun observeContentData() {
        viewModel.contentListResult.observe(viewLifecycleOwner, Observer {
            // Both indicators are stopped because the same observer handles refresh and load-more
            // results.
            refreshLayout.finishRefresh()
            refreshLayout.finishLoadMore()

            // A null isLoadMore counts as false, so the result replaces the list.
            adapter.replaceItems(it.items.toList(), it.isLoadMore == true)
            // For example, the "Article" label with totalCount 12 shows that label followed by 12.
            tv_count.text = typeContent + it.totalCount
        })
    }

    private fun initViews6() {
        val linearLayoutManager = LinearLayoutManager(requireContext())
        rv_content_more.layoutManager = linearLayoutManager
        adapter = ContentFullAdapter(this@ContentFullShowFragment, ArrayList())
        rv_content_more.adapter = adapter

        refreshLayout.setOnRefreshListener {
            viewModel.getSearchContentsByType()
        }

        // Passes true to ask for the next page; that result arrives with isLoadMore set and is
        // appended.
        refreshLayout.setOnLoadMoreListener {
            viewModel.getSearchContentsByType(true)
        }
    }

}
