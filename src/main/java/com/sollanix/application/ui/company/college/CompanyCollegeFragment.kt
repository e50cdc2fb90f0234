/*
 * Shows a company's courses as a strip of pipeline entries above a paged course list, filtered by
 * the selected entry and a free/new tab. loadData and reload ask CompanyCollegeViewModel for the
 * entries. The tabsResult observer fills the strip, adds a leading "全部" entry and selects it,
 * which starts the first course request. loadColleges sends each course request to
 * CollegeSearchViewModel using currentTab, the strip's selectedIndex and the company id. The
 * searchResult observer ends the refresh or load-more and hands the page to collegeAdapter.
 */
package com.sollanix.application.ui.company.college

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.sollanix.application.R
import com.sollanix.application.bean.CollegeBean
import com.sollanix.application.bean.PipelineTopBean
import com.sollanix.application.ui.base.LazyVmNoBindingFragment
import com.sollanix.application.ui.company.pipeline.CompanyPipelineTopAdapter
import com.sollanix.application.ui.tools.college.home.CollegeAdapter
import com.sollanix.application.ui.tools.college.search.CollegeSearchViewModel
import com.sollanix.application.view.DispatchScrollRecyclerView
import com.sollanix.lylib.common.clickWithInterval
import com.noober.background.drawable.DrawableCreator
import com.noober.background.view.BLTextView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import me.jessyan.autosize.utils.AutoSizeUtils

/**
 * 企业中心 - 课程 Tab
 */
class CompanyCollegeFragment : LazyVmNoBindingFragment<CompanyCollegeViewModel>(), OnRefreshLoadMoreListener {

    companion object {
        fun newInstance(): CompanyCollegeFragment {
            return CompanyCollegeFragment().apply {
                // The Bundle starts empty, so companyIdLazy stays null unless BUNDLE_COMPANY_ID is
                // put into it before first use; with a null id, no entries or courses are
                // requested.
                arguments = Bundle()
            }
        }
    }

    /**
     * Read once on first access; changes to arguments after that are not seen.
     */
    private val companyIdLazy by lazy {
        arguments?.getString("BUNDLE_COMPANY_ID")
    }

    private val pipelineTopAdapter = CompanyPipelineTopAdapter(ArrayList())
    private val collegeAdapter = CollegeAdapter(ArrayList())

    private var currentTab = 1  // 1: 免费, 2: 最新

    /**
     * A second fragment-scoped ViewModel, separate from viewModel, that serves course pages for
     * both tabs and strip entries.
     */
    private val searchViewModel by lazy {
        ViewModelProvider(this).get(CollegeSearchViewModel::class.java)
    }

    override fun getLayoutId(): Int = R.layout.fragment_company_college

    override fun initViewModel(): CompanyCollegeViewModel =
        ViewModelProvider(this).get(CompanyCollegeViewModel::class.java)

    override fun initData(savedInstanceState: Bundle?) {
        setupViews()
        bindClickListeners()
        observeData()
    }

    override fun loadData() {
        loadPipelines()
    }

    override fun reload() {
        loadPipelines()
    }

    private fun setupViews() {
        requireView().findViewById<SmartRefreshLayout>(R.id.srf_college).setOnRefreshLoadMoreListener(this)

        // Styles the free tab without requesting courses, because the strip has no entries yet and
        // loadColleges would find no selected entry.
        applyTabStyles(true, false)

        pipelineTopAdapter.setEmptyLayoutId(null)
        requireView().findViewById<DispatchScrollRecyclerView>(R.id.rv_top).adapter = pipelineTopAdapter
        // Tapping an entry moves the highlight and reloads the first page for it.
        pipelineTopAdapter.setOnItemClickListener { _, position -> selectPipelineTop(position) }

        requireView().findViewById<RecyclerView>(R.id.rv_college).apply {
            adapter = collegeAdapter
        }
        collegeAdapter.setOnItemClickListener { _, position ->
            val id = collegeAdapter.items?.get(position)?.id
            navController.navigate(R.id.collegeDetailFragment, Bundle().apply {
                putString("bundle_college_course_id", id)
            })
        }
    }

    private fun bindClickListeners() {
        requireView().findViewById<ImageView>(R.id.iv_search).clickWithInterval {
            navController.navigate(R.id.companyCollegeSearchFragment, Bundle().apply {
                putString("BUNDLE_COMPANY_ID", companyIdLazy)
            })
        }

        // Each tap, even on the tab already chosen, restyles both tabs and reloads page one with
        // currentTab set to 1.
        requireView().findViewById<BLTextView>(R.id.tv_free).clickWithInterval {
            applyTabStyles(true, true)
        }

        requireView().findViewById<BLTextView>(R.id.tv_new).clickWithInterval {
            applyTabStyles(false, true)
        }
    }

    private fun applyTabStyles(isFree: Boolean, loadCollegesNow: Boolean) {
        // Both 8dp rounded backgrounds are rebuilt on every call; the chosen tab gets white with
        // dark text, the other gray with light text.
        val whiteBg = DrawableCreator.Builder()
            .setCornersRadius(AutoSizeUtils.dp2px(requireContext(), 8f).toFloat())
            .setSolidColor(Color.parseColor("#FFFFFF"))
            .build()

        val grayBg = DrawableCreator.Builder()
            .setCornersRadius(AutoSizeUtils.dp2px(requireContext(), 8f).toFloat())
            .setSolidColor(Color.parseColor("#F0F0F0"))
            .build()

        if (isFree) {
            currentTab = 1
            requireView().findViewById<BLTextView>(R.id.tv_free).background = whiteBg
            requireView().findViewById<BLTextView>(R.id.tv_free).setTextColor(Color.parseColor("#292929"))
            requireView().findViewById<BLTextView>(R.id.tv_new).background = grayBg
            requireView().findViewById<BLTextView>(R.id.tv_new).setTextColor(Color.parseColor("#999999"))
        } else {
            currentTab = 2
            requireView().findViewById<BLTextView>(R.id.tv_new).background = whiteBg
            requireView().findViewById<BLTextView>(R.id.tv_new).setTextColor(Color.parseColor("#292929"))
            requireView().findViewById<BLTextView>(R.id.tv_free).background = grayBg
            requireView().findViewById<BLTextView>(R.id.tv_free).setTextColor(Color.parseColor("#999999"))
        }

        if (loadCollegesNow) {
            loadColleges()
        }
    }

    private fun observeData() {
        viewModel.tabsResult.observe(this) {
            // A null or empty result hides the strip and returns early, leaving the course list
            // and count text as they were.
            if (it.isNullOrEmpty()) {
                requireView().findViewById<DispatchScrollRecyclerView>(R.id.rv_top).visibility = View.GONE
                return@observe
            }

            requireView().findViewById<DispatchScrollRecyclerView>(R.id.rv_top).visibility = View.VISIBLE

            val tabs = ArrayList<PipelineTopBean>(it)

            // 添加“全部”伪数据
            val totalCount = tabs.sumOf { tab -> tab.count }
            // This inserts into a copy of the observed list. Index 0 becomes the "全部" entry, with a
            // null state and the sum of all counts, e.g. counts 3 and 5 give 8.
            tabs.add(0, PipelineTopBean(null, "全部", totalCount))

            pipelineTopAdapter.setSource(tabs)
            selectPipelineTop(0)

            // The header shows the same sum as the "全部" entry, e.g. "课程 8" for counts 3 and 5.
            requireView().findViewById<TextView>(R.id.tv_course_count).text = "课程 $totalCount"
        }

        // 搜索结果观察
        searchViewModel.searchResult.observe(viewLifecycleOwner) { result ->
            getStatusLayout()?.showContent()
            result!!

            // A null isLoadMore counts as false, so the page is treated as a refresh.
            finishRefreshOrLoad(result.items.size, result.isLoadMore == true)
            // The same load-more flag goes to the adapter together with the page items.
            collegeAdapter.setSource(result.items as MutableList<CollegeBean>, result.isLoadMore == true)
        }
    }

    private fun selectPipelineTop(index: Int) {
        // loadColleges reads selectedIndex, so it must be set before the request;
        // notifyDataSetChanged redraws every row so both the old and new highlight update.
        pipelineTopAdapter.selectedIndex = index
        pipelineTopAdapter.notifyDataSetChanged()
        loadColleges()
    }

    private fun loadPipelines() {
        val companyId = companyIdLazy
        if (companyId != null) {
            viewModel.getCompanyCourseTabs(companyId)
        }
    }

    private fun loadColleges(isLoadMore: Boolean = false) {
        // getOrNull gives null for an empty strip or an index out of range, and then no request is
        // sent.
        val top = pipelineTopAdapter.items?.getOrNull(pipelineTopAdapter.selectedIndex)
        val companyId = companyIdLazy
        if (companyId != null && top != null) {
            // Arguments in order: a fixed null, currentTab (1 or 2), the entry's state (null for
            // "全部"), the company id, the load-more flag and the entry's text.
            searchViewModel.searchCollegeCourseList(
                null,
                currentTab,
                top.state,
                companyId,
                isLoadMore,
                top.stateText
            )
        }
    }

    /**
     * Pull-to-refresh reloads page one for the current tab and entry.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        loadColleges()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Asks for the next page; the observer then ends the load-more rather than the refresh.
        loadColleges(true)
    }

    private fun finishRefreshOrLoad(size: Int, isLoadMore: Boolean) {
        if (isLoadMore) {
            view?.findViewById<SmartRefreshLayout>(R.id.srf_college)?.finishLoadMore()
        } else {
            view?.findViewById<SmartRefreshLayout>(R.id.srf_college)?.finishRefresh()
        }
        // Load-more stays on only when a page brings at least 20 items: 20 keeps it on, 12 turns
        // it off. If the view is already gone, these calls are skipped.
        view?.findViewById<SmartRefreshLayout>(R.id.srf_college)?.setEnableLoadMore(size >= 20)
    }
}
