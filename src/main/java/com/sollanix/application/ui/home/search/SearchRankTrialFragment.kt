/*
 * Shows a sorted list of trials on the search screen, and each row opens that trial's detail page.
 * The adapter's callback navigates to trialDetailFragment with the tapped trial's id. Observing
 * trialListResult replaces the rows with the result's items. The shared layout's "more" button
 * gets an empty click handler and is hidden. loadData requests the trials with no count passed.
 */
package com.sollanix.application.ui.home.search

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sollanix.application.R
import com.sollanix.application.ui.base.BaseLoadFragment
import com.sollanix.lylib.common.clickWithDebounce

class SearchRankTrialFragment : BaseLoadFragment<BaseSearchViewModel>() {

    private lateinit var trialAdapter: TrialAdapter

    override val targetViewId: Int? get() = null

    override fun getLayoutId() = R.layout.fragment_search_rank_list

    override fun initData(bundle: Bundle?) {
        requireView().findViewById<RecyclerView>(R.id.rv).apply {
            layoutManager = LinearLayoutManager(requireContext())
            // The lambda receives the id string that the adapter reads from the clicked row.
            trialAdapter = TrialAdapter(this@SearchRankTrialFragment, mutableListOf()) {
                findNavController().navigate(
                    R.id.trialDetailFragment,
                    bundleOf("BUNDLE_KEY_TRIAL_ID" to it)
                )
            }
            adapter = trialAdapter
        }
        viewModel?.trialListResult?.observe(viewLifecycleOwner) { list ->
            trialAdapter.replaceItems(list.items.toMutableList())
        }
        // Trials have no "more" page: the button does nothing and stays hidden
        requireView().findViewById<TextView>(R.id.tv_more_rank).clickWithDebounce {  }
        requireView().findViewById<TextView>(R.id.tv_more_rank).visibility = View.GONE
        loadData()
    }

    override fun loadData() {
        // No size is passed, so the number of rows shown depends only on what getSortingTrials
        // returns.
        viewModel?.getSortingTrials()
    }

    override fun initViewModel() =
        ViewModelProvider(this)[BaseSearchViewModel::class.java]

}
