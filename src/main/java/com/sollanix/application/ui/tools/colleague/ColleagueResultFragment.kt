/*
 * Shows colleague search results built from the fragment arguments, paging through
 * ColleagueSeekViewModel.getColleagues with the refresh layout. initData wires the views and
 * observers before requesting the first page, so the first result is never emitted to no one.
 * Pull-to-refresh resets the page to 0, and load-more advances it. Only first-page results decide
 * the "共有 N 条搜索结果" label. An empty first page asks FollowViewModel for recommendations, which
 * appear in a separate list and group.
 */
package com.sollanix.application.ui.tools.colleague

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.sollanix.application.R
import com.sollanix.application.bean.RecommendUser
import com.sollanix.application.databinding.FragmentColleagueResultBinding
import com.sollanix.application.ui.base.BaseLoadBindingFragment
import com.sollanix.application.ui.home.follow.FollowRecommendAdapter
import com.sollanix.application.ui.home.follow.FollowViewModel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.android.synthetic.main.fragment_colleague_result.*
import app.span.buildSpannableString
import app.util2.SharedPrefs

class ColleagueResultFragment : BaseLoadBindingFragment<FragmentColleagueResultBinding, ColleagueSeekViewModel>(), OnRefreshLoadMoreListener {

    private val nickName: String? by lazy {
        arguments?.getString("bundle_colleague_nickName")
    }
    private val organizationId: String? by lazy {
        arguments?.getString("bundle_colleague_organizationId")
    }

    private val organizationName: String? by lazy {
        arguments?.getString("bundle_colleague_organization_name")
    }

    /**
     * Falls back to "全国" when the argument is missing. loadPage sends this value unchanged unless
     * it equals "全部地区".
     */
    private val ipRegion: String by lazy {
        arguments?.getString("bundle_colleague_ipRegion")?:"全国"
    }

    private val identityLabelValue: String? by lazy {
        arguments?.getString("bundle_colleague_identityLabelValue")
    }
    /**
     * Zero-based page counter. loadPage is the only method that changes it.
     */
    private var pageIndex = 0

    private val followViewModel by lazy {
        ViewModelProvider(this)[FollowViewModel::class.java]
    }

    /**
     * Two separate adapter instances: this one holds search results, and the other holds users
     * returned by FollowViewModel.
     */
    private val resultAdapter = FollowRecommendAdapter(this)

    private val recommendAdapter = FollowRecommendAdapter(this)

    override fun initViewModel(): ColleagueSeekViewModel {
        return ViewModelProvider(this)[ColleagueSeekViewModel::class.java]
    }

    override fun getLoadingTargetId(): Int {
        return R.id.cl_content
    }

    override fun loadData() {
        loadPage()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_colleague_result
    }

    override fun initData(bundle: Bundle?) {
        setupViews()
        observeData()
        loadPage()
    }

    // 上拉加载更多
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        loadPage(true)
    }

    // 下拉刷新
    override fun onRefresh(refreshLayout: RefreshLayout) {
        loadPage()
    }

    private fun setupViews() {
        srf_result.setOnRefreshLoadMoreListener(this)
        rv_result.adapter = resultAdapter
        resultAdapter.attentionEnabled = true
        resultAdapter.emptyText = "暂无搜索结果"
        resultAdapter.pageSource = nickName
        resultAdapter.trackingId = organizationName
        rv_recommend.adapter = recommendAdapter
        recommendAdapter.attentionEnabled = true
    }

    private fun observeData() {
        viewModel.recommendUsersResult
            .observe(this) { bean ->
                if (bean!!.isLoadMore == false) {
                    if (bean.items.isNotEmpty()) {
                        tv_count.visibility = View.VISIBLE
                        tv_count.buildSpannableString {
                            addText("共有")
                            addText(bean.totalCount.toString()) {
                                color("#E0701B")
                            }
                            addText("条搜索结果")
                        }
                        group_recommend.visibility = View.GONE
                    } else {
                        tv_count.visibility = View.GONE
                        // The requested list arrives through the getRecommendUserResult observer
                        // below, which makes the recommendation group visible.
                        followViewModel.getFollowList(5)
                    }
                }
                // The flag lets the adapter tell an appended page from a replacement page. The
                // refresh state is then closed with the size of this page alone.
                resultAdapter.updateUsers(bean.items as MutableList<RecommendUser>, bean.isLoadMore == true)
                // 处理刷新结果
                finishLoading(bean.items.size, bean.isLoadMore == true)
            }

        followViewModel.getRecommendUserResult().observe(this) { bean ->
            group_recommend.visibility = View.VISIBLE
            recommendAdapter.updateUsers(bean as MutableList<RecommendUser>)
        }
    }

    /**
     * 处理刷新加载结果
     */
    private fun finishLoading(dataSize: Int, isLoadMore: Boolean) {
        // The synthetic view reference can be null once the view is gone, so each call on it is
        // null-checked.
        val refreshLayout = srf_result
        if (isLoadMore) {
            refreshLayout?.finishLoadMore()
        } else {
            refreshLayout?.finishRefresh()
        }
        // 如果返回数据大于等于20条，可能还有更多数据，允许加载更多
        // 如果返回数据小于20条，说明没有更多数据了，禁止加载更多
        val hasMoreData =
            dataSize >= 20
        refreshLayout?.setEnableLoadMore(hasMoreData)
    }

    private fun loadPage(isLoadMore: Boolean = false) {
        // For example, refresh then two load-mores request pages 0, 1 and 2, and the next refresh
        // returns to 0.
        pageIndex = if (isLoadMore) pageIndex + 1 else 0
        // The "全部地区" choice is passed to the view model as null, and any other region is passed as
        // given.
        val ipRegion = if (ipRegion == "全部地区") null else ipRegion

        // Holds just the current user id, or an empty string when none is stored.
        val userNoList = mutableListOf(SharedPrefs.getStringOrInt("userId").orEmpty())

        viewModel.getColleagues(
            nickName,
            organizationId,
            organizationName,
            ipRegion,
            identityLabelValue,
            userNoList,
            pageIndex,
            isLoadMore
        )
    }
}
