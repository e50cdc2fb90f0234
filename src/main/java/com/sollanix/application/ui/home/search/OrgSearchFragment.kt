/*
 * Organization search results page built on BaseSearchFragment. It supplies the history key, the
 * result adapter and the search call, plus a header that previews a short organization ranking
 * with a link to the full ranking screen. doSearch asks the view model for results, and
 * orgSearchResult hands them to the adapter before the refresh layout is finished. The header list
 * is created empty in createSearchHeader and is filled only when orgRankResult emits.
 */
package com.sollanix.application.ui.home.search

import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sollanix.application.R
import com.sollanix.application.bean.OrgRankBean
import com.sollanix.application.databinding.ItemOrgRankBinding
import com.sollanix.application.ui.find.rank.RankViewModel
import com.sollanix.lylib.common.clickWithDebounce
import com.sollanix.lylib.navigation.NavHostFragment

/**
 * 机构搜索结果页
 *
 * 功能：
 * - 展示搜索结果；
 * - 顶部展示机构榜单预览；
 * - 支持加载更多、显示更多按钮。
 */
class OrgSearchFragment(vm: BaseSearchViewModel) :
    BaseSearchFragment<OrgRankBean, ItemOrgRankBinding>(vm) {

    /** RecyclerView 头部机构榜单适配器 */
    private lateinit var rankingAdapter: OrgRankingAdapter

    override fun mapKey(): String = "search_history_org"
    override fun createAdapter(): BaseSerchAdapter<OrgRankBean, ItemOrgRankBinding> {
        val adapter = BaseSerchAdapter<OrgRankBean, ItemOrgRankBinding>(R.layout.item_org_rank)
        adapter.setFragment(this)
        // The filter starts from the trimmed current keyword. It is empty when the view model or
        // the keyword is null. Later results reset it untrimmed in initViews.
        val keyword = viewModel?.keyword?.get().orEmpty().trim()
        adapter.setFilter(keyword)
        return adapter
    }

    override fun doSearch(loadMore: Boolean) {
        // Only the request is made here; the items come back through orgSearchResult, which
        // initViews observes.
        viewModel?.getOrgSearchList(loadMore)
    }

    /**
     * 创建列表头部：榜单预览。
     */
    override fun createSearchHeader(): View {
        val header = LayoutInflater.from(activity)
            .inflate(
                R.layout.search_org_frame_view,
                null
            )
        val layoutManager = LinearLayoutManager(
            requireContext()
        )
        val rvOrgList = header.findViewById<RecyclerView>(R.id.rv_org_list)
        rvOrgList.layoutManager = layoutManager
        // rankingAdapter is lateinit and set only here, so this method must run before the
        // orgRankResult observer first fires.
        rankingAdapter =
            OrgRankingAdapter(this, ArrayList())
        rvOrgList.adapter = rankingAdapter
        val tvCheckMore = header.findViewById<View>(R.id.tv_check_more)
        // Debounced, so a quick double tap does not navigate twice. It opens the ranking screen
        // with no arguments.
        tvCheckMore.clickWithDebounce {
            NavHostFragment.findNavController(this).navigate(R.id.rankFragment)
        }
        return header
    }

    override fun onViewsReady() {
        (viewModel as? RankViewModel)?.run {
            getOrgRank(maxCount = 5)
        }
    }

    override fun initViews() {
        viewModel?.apply {
            orgSearchResult.observe(viewLifecycleOwner) {
                // The filter is refreshed on every emission, with a null keyword becoming empty.
                // isLoadMore is passed on as the adapter's load-more flag.
                adapter.setFilter(viewModel?.keyword?.get() ?: "")
                adapter.setData(it.items.toMutableList(), it.isLoadMore)
                finishRefreshLayout()
            }
        }
        val rankViewModel = viewModel as? RankViewModel
        rankViewModel?.orgRankResult?.observe(viewLifecycleOwner) {
            rankingAdapter.setItems(it.toMutableList())
        }
    }
}
