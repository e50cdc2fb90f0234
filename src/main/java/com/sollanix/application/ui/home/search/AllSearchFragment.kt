/*
 * Shows the combined all-category search result as one tab inside the search screen, built on
 * BaseSearchFragment's hooks. doSearch asks the view model for all results. The allSearchResult
 * observer then refreshes the adapter's highlight filter from the current keyword and shows that
 * single result. On resume, a SearchHomeFragment parent is asked to select its initial tab.
 */
package com.sollanix.application.ui.home.search

import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.Observer
import com.sollanix.application.R
import com.sollanix.application.bean.AllSearchResultBean
import com.sollanix.application.databinding.AllSearchResultBinding

class AllSearchFragment(vm: BaseSearchViewModel) :
    BaseSearchFragment<AllSearchResultBean, AllSearchResultBinding>(vm) {
        override fun mapKey(): String {
            return "search_history_content"
        }

    override fun doSearch(isLoadMore: Boolean) {
        // isLoadMore is ignored, so each call asks again for the whole result.
        viewModel?.getSearchAll()
    }

    override fun createSearchHeader(): View {
        return LayoutInflater.from(activity).inflate(R.layout.search_content_frame_view, null)
    }

    override fun createAdapter(): BaseSerchAdapter<AllSearchResultBean, AllSearchResultBinding> {
        val baseSerchAdapter: BaseSerchAdapter<AllSearchResultBean, AllSearchResultBinding> =
            BaseSerchAdapter(R.layout.all_search_result)
        baseSerchAdapter.setFragment(this)
        // A null view model or keyword falls back to an empty filter.
        baseSerchAdapter.setFilter(viewModel?.keyword?.get() ?: "")
        return baseSerchAdapter
    }

    override fun initViews() {
        viewModel?.allSearchResult?.observe(viewLifecycleOwner,
            Observer {
                // The filter is reset on each result because the keyword may have changed since
                // createAdapter ran.
                adapter.setFilter(viewModel?.keyword?.get() ?: "")
                // The single result bean is wrapped in a one-element list.
                adapter.setData(arrayOf(it).asList())
                finishRefreshLayout(true)
            }
        )
    }

    override fun onResume() {
        super.onResume()
        val parent = parentFragment
        // When the parent is any other fragment or is null, nothing happens.
        if (parent is SearchHomeFragment) {
            parent.selectInitialTab()
        }
    }
}
