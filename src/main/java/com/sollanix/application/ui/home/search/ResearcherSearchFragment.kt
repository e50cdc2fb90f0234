/*
 * Researcher search results page built on BaseSearchFragment. It mirrors the organization page: a
 * history key, a result adapter, a search call and a ranking preview header. Searches go through
 * getInvestigators, and researcherSearchResult updates the adapter and then finishes the refresh
 * layout. The header list starts empty and is filled by researcherResult. Its more button opens
 * the ranking destination with a tab index argument.
 */
package com.sollanix.application.ui.home.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sollanix.application.R
import com.sollanix.application.bean.ResearcherBean
import com.sollanix.application.databinding.ItemResearcherRankBinding
import com.sollanix.application.ui.find.rank.RankViewModel
import com.sollanix.lylib.common.clickWithDebounce
import com.sollanix.lylib.navigation.NavHostFragment

/**
 * 研究者搜索结果页
 *
 * 功能：
 * - 展示研究者搜索列表；
 * - 展示研究者榜单预览；
 * - 处理加载更多、跳转更多榜单。
 */
class ResearcherSearchFragment(vm: BaseSearchViewModel) :
    BaseSearchFragment<ResearcherBean, ItemResearcherRankBinding>(vm) {

    /** RecyclerView 头部研究者榜单适配器 */
    private lateinit var researcherRankingAdapter: ResearcherRankingAdapter

    override fun mapKey(): String = "search_history_researcher"
    override fun createAdapter(): BaseSerchAdapter<ResearcherBean, ItemResearcherRankBinding> {
        val adapter =
            BaseSerchAdapter<ResearcherBean, ItemResearcherRankBinding>(R.layout.item_researcher_rank)
        adapter.setFragment(this)
        // The filter starts from the trimmed keyword, or empty when the view model or keyword is
        // null. initViews later resets it untrimmed.
        val keyword = viewModel?.keyword?.get().orEmpty().trim()
        adapter.setFilter(keyword)
        return adapter
    }

    override fun doSearch(loadMore: Boolean) {
        // Only the request is made here; the items come back through researcherSearchResult.
        viewModel?.getInvestigators(loadMore)
    }

    /**
     * 创建结果页头部：研究者榜单预览。
     */
    override fun createSearchHeader(): View {
        val header = LayoutInflater.from(activity)
            .inflate(
                R.layout.search_researcher_frame_view,
                null
            )
        val layoutManager = LinearLayoutManager(
            requireContext()
        )
        val rvResearcherList = header.findViewById<RecyclerView>(R.id.rv_researcher_list)
        rvResearcherList.layoutManager = layoutManager
        // This field is lateinit and set only here, so the header must be created before the
        // researcherResult observer first delivers data.
        researcherRankingAdapter =
            ResearcherRankingAdapter(
                this,
                ArrayList()
            )
        rvResearcherList.adapter = researcherRankingAdapter
        val tvCheckMore = header.findViewById<View>(R.id.tv_check_more)
        tvCheckMore.clickWithDebounce {
            // It opens the same destination as the organization page but puts 1 under
            // BUNDLE_KEY_TAB_INDEX. The tap is debounced against double navigation.
            NavHostFragment.findNavController(
                this
            ).navigate(
                R.id.rankFragment,
                Bundle().apply {
                    putInt("BUNDLE_KEY_TAB_INDEX", 1)
                }
            )
        }
        return header
    }

    override fun onViewsReady() {
        (viewModel as? RankViewModel)?.run {
            getResearcherRank(maxCount = 5)
        }
    }

    override fun initViews() {
        viewModel?.apply {
            researcherSearchResult.observe(viewLifecycleOwner) {
                adapter.setFilter(viewModel?.keyword?.get() ?: "")
                // isLoadMore is compared with true, so a null flag counts as false.
                adapter.setData(it.items.toMutableList(), it.isLoadMore == true)
                finishRefreshLayout()
            }
        }

        val rankViewModel = viewModel as? RankViewModel
        rankViewModel?.researcherResult?.observe(viewLifecycleOwner) {
            // The adapter copies the items into its own list, replacing everything shown.
            researcherRankingAdapter.replaceItems(it.toMutableList())
        }
    }

}
