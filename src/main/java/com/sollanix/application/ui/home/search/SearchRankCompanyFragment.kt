/*
 * Shows a short company ranking on the search screen and links to the full ranking page. initData
 * creates the adapter and then observes companyRankResult, so each result replaces the rows and
 * sets whether "more" is shown. It then requests five entries. Tapping "more" posts
 * SetSearchTabIndexEvent(-1) before navigating to rankFragment.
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
import com.sollanix.application.bean.event.SetSearchTabIndexEvent
import com.sollanix.application.ui.base.BaseLoadFragment
import com.sollanix.lylib.common.clickWithDebounce
import org.greenrobot.eventbus.EventBus

class SearchRankCompanyFragment : BaseLoadFragment<BaseSearchViewModel>() {

    private lateinit var rankingAdapter: CompanyAdapter

    override val targetViewId: Int? get() = null

    override fun getLayoutId() = R.layout.fragment_search_rank_list

    override fun initData(bundle: Bundle?) {
        requireView().findViewById<RecyclerView>(R.id.rv).apply {
            layoutManager = LinearLayoutManager(requireContext())
            // The adapter is assigned before the observer is registered, because reading the
            // lateinit rankingAdapter would throw if a result arrived first.
            rankingAdapter = CompanyAdapter(this@SearchRankCompanyFragment, mutableListOf(), false)
            adapter = rankingAdapter
        }
        viewModel.companyRankResult.observe(viewLifecycleOwner) { list ->
            rankingAdapter.updateData(list.toMutableList())

            //数据小于5条，资讯更多隐藏
            requireView().findViewById<TextView>(R.id.tv_more_rank).visibility = if (list.size >= 5) View.VISIBLE else View.GONE
        }
        loadData()
        requireView().findViewById<TextView>(R.id.tv_more_rank).clickWithDebounce {
            EventBus.getDefault().post(SetSearchTabIndexEvent(-1))
            // Each ranking fragment passes its own value under this key: 0 here, 1 for
            // organisations and 2 for researchers.
            findNavController().navigate(R.id.rankFragment, bundleOf("BUNDLE_KEY_TAB_INDEX" to 0))
        }
    }

    override fun loadData() {
        viewModel.getCompanyRank(pageSize = 5)
    }

    /**
     * The provider is scoped to this fragment, so each ranking fragment holds its own
     * BaseSearchViewModel rather than sharing one.
     */
    override fun initViewModel() =
        ViewModelProvider(this)[BaseSearchViewModel::class.java]

}
