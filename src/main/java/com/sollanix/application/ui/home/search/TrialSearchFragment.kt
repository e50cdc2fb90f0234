/*
 * Trial tab of the search screen, built on BaseSearchFragment's hooks. Keyword searches and the
 * header list both go through the shared view model, and results reach the two adapters only
 * through LiveData observers tied to the view lifecycle. The keyword is read again from
 * viewModel.keyword each time results arrive.
 */
package com.sollanix.application.ui.home.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sollanix.application.R
import com.sollanix.application.bean.TrialBean
import com.sollanix.application.databinding.ItemTrialBinding

/**
 * Feeds two lists: the shared search adapter from trialsSearchResult, and a separate trial list in
 * the custom view from trialListResult.
 */
class TrialSearchFragment(vm: BaseSearchViewModel) : BaseSearchFragment<TrialBean, ItemTrialBinding>(vm) {

    /**
     * Paging is left to the view model; loadMore is passed straight through.
     */
    override fun doSearch(loadMore: Boolean) {
        viewModel?.getSearchTrials(loadMore)
    }

    private lateinit var trialAdapter: TrialAdapter
    /**
     * Inflates the header holding a second trial list and creates trialAdapter, whose click
     * handler opens trialDetailFragment with the clicked value under BUNDLE_KEY_TRIAL_ID.
     */
    override fun createSearchHeader(): View? {
        val view = LayoutInflater.from(activity).inflate(
            R.layout.search_trial_frame_view, null
        )
        val linearLayoutManager = LinearLayoutManager(requireContext())
        val recyclerView = view.findViewById<RecyclerView>(R.id.rv_trial_list)
        recyclerView.layoutManager = linearLayoutManager
        trialAdapter = TrialAdapter(this, arrayListOf()) { bean ->
            findNavController().navigate(R.id.trialDetailFragment, Bundle().apply {
                putString("BUNDLE_KEY_TRIAL_ID", bean)
                })
        }
        recyclerView.adapter=trialAdapter
        return view
    }


    override fun createAdapter(): BaseSerchAdapter<TrialBean, ItemTrialBinding> {
        return BaseSerchAdapter<TrialBean, ItemTrialBinding>(R.layout.item_trial).apply {
            setFragment(this@TrialSearchFragment)
            setFilter(viewModel?.keyword?.get() ?: "")
        }
    }

    /**
     * Requests the sorted trial list as soon as the views exist, before any keyword search.
     */
    override fun onViewsReady() {
        viewModel?.getSortingTrials()
    }

    override fun initViews() {
        viewModel?.trialsSearchResult?.observe(viewLifecycleOwner) {
            adapter.apply {
                // The filter is refreshed before setData so new rows use this search's keyword,
                // not the one the adapter was created with.
                setFilter(viewModel?.keyword?.get() ?: "")
                // Comparing isLoadMore with true passes a null flag as false.
                setData(it.items.toMutableList(), it.isLoadMore == true)
            }
            finishRefreshLayout()
        }
        // trialAdapter is lateinit, so createSearchHeader must have run before this emits, or the
        // access throws.
        viewModel?.trialListResult?.observe(viewLifecycleOwner) {
            // The header list is replaced as a whole on each emission.
            trialAdapter.replaceItems(it.items.toMutableList())
            finishRefreshLayout()
        }
    }

    /**
     * Kept distinct from the user tab's search_history_user.
     */
    override fun mapKey(): String {
        return "search_history_trial"
    }

}
