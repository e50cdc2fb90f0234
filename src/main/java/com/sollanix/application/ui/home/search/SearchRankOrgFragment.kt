/*
 * Shows a short organisation ranking on the search screen, with a link to the full ranking page.
 * Once the adapter exists, the fragment observes orgRankResult and hands each list to setItems. It
 * shows "more" only when there are five or more rows. The click handler is wired before loadData
 * asks for at most five entries.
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

class SearchRankOrgFragment : BaseLoadFragment<BaseSearchViewModel>() {

    private lateinit var rankingAdapter: OrgRankingAdapter

    override val targetViewId: Int? get() = null

    override fun getLayoutId() = R.layout.fragment_search_rank_list

    override fun initData(bundle: Bundle?) {
        requireView().findViewById<RecyclerView>(R.id.rv).apply {
            layoutManager = LinearLayoutManager(requireContext())
            rankingAdapter = OrgRankingAdapter(this@SearchRankOrgFragment, mutableListOf())
            adapter = rankingAdapter
        }
        // With maxCount 5, a reply of five rows shows the "more" link, while a reply of three rows
        // hides it.
        viewModel?.orgRankResult?.observe(viewLifecycleOwner) { list ->
            rankingAdapter.setItems(list.toMutableList())
            //数据小于5条，资讯更多隐藏
            requireView().findViewById<TextView>(R.id.tv_more_rank).visibility = if (list.size >= 5) View.VISIBLE else View.GONE
        }
        requireView().findViewById<TextView>(R.id.tv_more_rank).clickWithDebounce {
            EventBus.getDefault().post(SetSearchTabIndexEvent(-1))
            // Navigation goes through the base class's navController, with tab index 1 for the
            // full ranking page.
            navController.navigate(R.id.rankFragment, bundleOf("BUNDLE_KEY_TAB_INDEX" to 1))
        }
        loadData()
    }

    override fun loadData() {
        // Each call asks again for up to five organisations, and the observer replaces the whole
        // list.
        viewModel?.getOrgRank(maxCount = 5)
    }

    override fun initViewModel() =
        ViewModelProvider(this)[BaseSearchViewModel::class.java]

}
