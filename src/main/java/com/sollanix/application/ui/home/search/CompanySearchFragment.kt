/*
 * Shows company search results in a list headed by an organization ranking strip, reusing the
 * shared search screen logic of BaseSearchFragment. Searches go through the view model. Its
 * companyListResult updates the result adapter and ends the refresh, while orgRankResult refills
 * the ranking header.
 */
package com.sollanix.application.ui.home.search

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sollanix.application.R
import com.sollanix.application.bean.CompanyDetailBean
import com.sollanix.application.databinding.ItemCompanyBinding
import com.sollanix.application.ui.find.rank.RankViewModel
import com.sollanix.lylib.common.click
import com.sollanix.lylib.navigation.NavHostFragment

class CompanySearchFragment(
    vm: BaseSearchViewModel
) : BaseSearchFragment<CompanyDetailBean, ItemCompanyBinding>(vm) {

    /**
     * Lateinit and assigned only in createSearchHeader, so the header has to be built before
     * orgRankResult delivers a list, or the observer in initViews fails on an uninitialized
     * property.
     */
    private lateinit var rankingAdapter: OrgRankingAdapter

    override fun doSearch(loading: Boolean) {
        // The loading flag goes straight to the company search request; onViewsReady calls it with
        // no argument instead.
        viewModel?.getSearchCompany(loading)
    }

    @SuppressLint("InflateParams")
    override fun createSearchHeader(): View {
        val headerView =
            LayoutInflater.from(activity).inflate(R.layout.search_org_frame_view, null)
        val layoutManager = LinearLayoutManager(requireContext())
        headerView.findViewById<RecyclerView>(R.id.rv_org_list).apply {
            this.layoutManager = layoutManager
            // The ranking list starts empty and is filled later by the orgRankResult observer
            // through setItems.
            rankingAdapter = OrgRankingAdapter(this@CompanySearchFragment, arrayListOf())
            adapter = rankingAdapter
        }
        // The header's more link leaves search for the full ranking screen.
        headerView.findViewById<TextView>(R.id.tv_check_more).click {
            NavHostFragment.findNavController(this).navigate(R.id.rankFragment)
        }
        return headerView
    }

    override fun createAdapter(): BaseSerchAdapter<CompanyDetailBean, ItemCompanyBinding> {
        return BaseSerchAdapter<CompanyDetailBean, ItemCompanyBinding>(R.layout.item_company).also {
            it.setFragment(this)
            // The adapter starts with the current keyword as its filter, falling back to an empty
            // filter when the view model or keyword is null.
            it.setFilter(viewModel?.keyword?.get() ?: "")
        }
    }

    override fun onViewsReady() {
        // The first search runs without an explicit loading flag, so the view model's default for
        // that parameter applies.
        viewModel?.getSearchCompany()
    }

    override fun initViews() {
        // Each delivered result list re-reads the keyword before setting data, so the adapter's
        // filter matches the keyword at the moment that list arrived.
        viewModel?.companyListResult?.observe(viewLifecycleOwner) { listBean ->
            adapter.setFilter(viewModel?.keyword?.get() ?: "")
            // Both false and null isLoadMore reach setData as false.
            adapter.setData(
                listBean.items.toMutableList(), listBean.isLoadMore == true
            )
            // The refresh indicator is finished only after the new data has been handed to the
            // adapter.
            finishRefreshLayout()
        }
        (viewModel as RankViewModel?)?.orgRankResult?.observe(viewLifecycleOwner) { list ->
            rankingAdapter.setItems(list.toMutableList())
        }
    }

    override fun mapKey(): String {
        return ""
    }
}
