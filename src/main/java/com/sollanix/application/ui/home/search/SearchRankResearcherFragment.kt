/*
 * Shows a short researcher ranking on the search screen and links to the full ranking page. It
 * follows the same order as the other ranking fragments. It builds the adapter, observes
 * researcherResult, wires the "more" button, and then calls loadData for five entries.
 */
package com.sollanix.application.ui.home.search

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sollanix.application.R
import com.sollanix.application.bean.event.SetSearchTabIndexEvent
import com.sollanix.application.ui.base.BaseLoadFragment
import com.sollanix.lylib.common.clickWithDebounce
import org.greenrobot.eventbus.EventBus

class SearchRankResearcherFragment : BaseLoadFragment<BaseSearchViewModel>() {

    private lateinit var researcherRankingAdapter: ResearcherRankingAdapter

    override val targetViewId: Int? get() = null

    override fun getLayoutId() = R.layout.fragment_search_rank_list

    override fun initData(bundle: Bundle?) {
        requireView().findViewById<RecyclerView>(R.id.rv).apply {
            layoutManager = LinearLayoutManager(requireContext())
            // The adapter is created before observing, because replaceItems in the observer needs
            // this lateinit adapter to be set.
            researcherRankingAdapter = ResearcherRankingAdapter(this@SearchRankResearcherFragment, mutableListOf())
            adapter = researcherRankingAdapter
        }
        viewModel?.researcherResult?.observe(viewLifecycleOwner) { list ->
            researcherRankingAdapter.replaceItems(list.toMutableList())
            //数据小于5条，资讯更多隐藏
            requireView().findViewById<TextView>(R.id.tv_more_rank).visibility = if (list.size >= 5) View.VISIBLE else View.GONE
        }
        requireView().findViewById<TextView>(R.id.tv_more_rank).clickWithDebounce {
            // The event is posted before navigating. rankFragment is then opened with tab index 2.
            EventBus.getDefault().post(SetSearchTabIndexEvent(-1))
            navController.navigate(R.id.rankFragment, bundleOf("BUNDLE_KEY_TAB_INDEX" to 2))
        }
        loadData()
    }

    override fun loadData() {
        // Each call asks again for up to five researchers. The observer then replaces every row
        // rather than appending.
        viewModel?.getResearcherRank(maxCount = 5)
    }

    override fun initViewModel() =
        ViewModelProvider(this)[BaseSearchViewModel::class.java]

}
