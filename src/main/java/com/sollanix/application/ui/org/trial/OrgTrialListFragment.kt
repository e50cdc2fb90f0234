/*
 * Shows one paged list of an organization's trials, optionally filtered by status. initData wires
 * up the adapter, the refresh and load-more listeners and the results observer, then starts the
 * first load. Every request goes through loadTrials to OrgTrialViewModel.getTrials. Results return
 * through companyTrialsResult, which feeds the adapter and stops both refresh indicators.
 */
package com.sollanix.application.ui.org.trial

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sollanix.application.R
import com.sollanix.application.ui.base.BaseLoadFragment
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * orgId and status are held as constructor properties, not read from the fragment arguments.
 */
class OrgTrialListFragment(
    private val orgId: String?,
    private val status: Int? = null
) : BaseLoadFragment<OrgTrialViewModel>() {
    override fun getLayoutId(): Int = R.layout.fragment_org_trial_list
    override val targetViewId: Int? get() = null
    override fun initData(bundle: Bundle?) {
        requireView().findViewById<RecyclerView>(R.id.rv_trial).layoutManager = LinearLayoutManager(activity)
        // Starts empty. Rows arrive through setSource when the view model publishes results.
        val adapter = OrgTrialAdapter(
            trials = mutableListOf(),
            onDetail = {
                getNavController().navigate(R.id.trialDetailFragment, bundleOf(
                    "BUNDLE_KEY_TRIAL_ID" to it.id))
            }
        )
        requireView().findViewById<RecyclerView>(R.id.rv_trial).adapter = adapter
        // This lambda loads with isLoadMore = false. The load-more one loads with it true.
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshListener {
            loadTrials()
        }
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnLoadMoreListener {
            loadTrials(true)
        }
        // The observer is attached with viewLifecycleOwner and registered before the loadTrials
        // call at the end of initData.
        viewModel.companyTrialsResult.observe(viewLifecycleOwner) {
            // A null isLoadMore counts as false. finishRefresh() and finishLoadMore() run after
            // every result, whichever lambda triggered the load.
            adapter.setSource(it.items.toMutableList(), it.isLoadMore == true)
            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore()
        }
        loadTrials()
    }

    /**
     * Loads with isLoadMore false, the same as a pull-to-refresh.
     */
    override fun loadData() {
        loadTrials()
    }

    override fun initViewModel(): OrgTrialViewModel =
        ViewModelProvider(this).get(OrgTrialViewModel::class.java)

    /**
     * With a null orgId no request is made. status is sent as cdeProjectStatus, so the unfiltered
     * tab sends null, and reload is forwarded as isLoadMore.
     */
    private fun loadTrials(reload: Boolean = false) {
        orgId?.also {
            viewModel.getTrials(
                id = it,
                cdeProjectStatus = status,
                isLoadMore = reload
            )
        }
    }
}
