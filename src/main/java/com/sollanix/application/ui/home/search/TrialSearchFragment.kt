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
 * Feeds two lists: the shared search adapter from trialSearchData, and a separate trial list in
 * the custom view from trialListData.
 */
class TrialSearchFragment(vm: BaseSearchViewModel) : BaseSearchFragment<TrialBean, ItemTrialBinding>(vm) {

    override fun setLoadMoreEnabled(b: Boolean) {
        viewModel?.searchTrial(b)
    }

    private lateinit var trialAdapter: TrialAdapter
    override fun createSearchView(): View? {
        // With a null parent, the root's layout_* attributes in this layout are not applied.
        val view = LayoutInflater.from(activity).inflate(
            R.layout.search_trial_frame_view, null
        )
        val linearLayoutManager = LinearLayoutManager(requireContext())
        val recyclerView = view.findViewById<RecyclerView>(R.id.rv_trial_list)
        recyclerView.layoutManager = linearLayoutManager
        trialAdapter = TrialAdapter(this, arrayListOf()) { bean ->
            findNavController().navigate(R.id.trialDetailFragment, Bundle().apply {
                // The click callback gives the trial id as a String under this literal key, so the
                // destination must read the same key.
                putString("BUNDLE_KEY_TRIAL_ID", bean)
                })
        }
        recyclerView.adapter=trialAdapter
        return view
    }


    override fun createAdapter(): BaseSerchAdapter<TrialBean, ItemTrialBinding> {
        return BaseSerchAdapter<TrialBean, ItemTrialBinding>(R.layout.item_trial).apply {
            setFragment(this@TrialSearchFragment)
            setFilterString(viewModel?.searchkey?.get()?:"")
        }
    }

    override fun requestSearch() {
        viewModel?.loadTrialList()
    }

    override fun observeData() {
        viewModel?.trialSearchData?.observe(viewLifecycleOwner) {
            searchAdapter?.apply {
                // The key is read again on every emission because it can change after
                // createAdapter set it.
                setFilterString(viewModel?.searchkey?.get()?:"")
                // Comparing with true makes a null isLoadMore count as false.
                updateData(it.items.toMutableList(), it.isLoadMore == true)
            }
            finishLoad()
        }
        // trialAdapter is lateinit, so createSearchView must have run before this emits, or the
        // access throws.
        viewModel?.trialListData?.observe(viewLifecycleOwner) {
            trialAdapter.replaceItems(it.items.toMutableList())
            finishLoad()
        }
    }

    override fun getSearchHistoryKey(): String {
        // Must stay distinct from the other search types' keys so their histories stay apart.
        return "search_history_trial"
    }

}
