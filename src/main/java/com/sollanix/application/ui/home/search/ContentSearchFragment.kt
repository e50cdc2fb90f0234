package com.sollanix.application.ui.home.search

import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.Observer
import com.sollanix.application.R
import com.sollanix.application.bean.ContentSearchResultBean
import com.sollanix.application.databinding.ContentSearchResultBinding

class ContentSearchFragment(vm: BaseSearchViewModel) :
    BaseSearchFragment<ContentSearchResultBean, ContentSearchResultBinding>(vm) {

    override fun mapKey() = "search_history_content"

    /**
     * Every call reloads the search, which replaces the shown results.
     */
    override fun doSearch(refresh: Boolean) {
        viewModel?.getSearchContents()
    }

    override fun createSearchHeader(): View {
        return LayoutInflater.from(activity)
            .inflate(R.layout.search_content_frame_view, null)
    }

    override fun createAdapter(): BaseSerchAdapter<ContentSearchResultBean, ContentSearchResultBinding> {
        val adapter = BaseSerchAdapter<ContentSearchResultBean, ContentSearchResultBinding>(
            R.layout.content_search_result
        )
        adapter.setFragment(this)
        // The keyword is captured at creation. initViews sets it again on each result so it
        // follows the current key.
        adapter.setFilter(viewModel?.keyword?.get() ?: "")
        return adapter
    }

    override fun initViews() {
        viewModel?.contentSearchResult?.observe(viewLifecycleOwner, Observer {
            adapter.setFilter(viewModel?.keyword?.get() ?: "")
            // Each emission is the whole result as a single bean, wrapped in a list that replaces
            // the existing items.
            adapter.setData(mutableListOf(it))
            finishRefreshLayout(true)
        })
    }
}
