/*
 * Shows a course's evaluations as a paged list with pull-to-refresh and load-more. loadPage works
 * out the page index and asks the view model for that page. A single observer then fills the
 * adapter and stops the active refresh or load-more spinner. It also turns load-more off when a
 * page is short and, for a first page, sends the total count to the parent detail fragment for its
 * tab title. loadData, reload and a pull-down all fetch page 0.
 */
package com.sollanix.application.ui.tools.college.detail

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.sollanix.application.R
import com.sollanix.application.bean.CollegeEvaluationBean
import com.sollanix.application.ui.base.LazyVmNoBindingFragment
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

class CollegeAppraiseListFragment : LazyVmNoBindingFragment<CollegeDetailViewModel>(),
    OnRefreshLoadMoreListener {

    /**
     * The page index is zero-based: a refresh sets it to 0, and each load-more adds one before the
     * request is sent.
     */
    private var pageIndex = 0
    private val courseId by lazy { arguments?.getString("bundle_college_course_id") }

    /**
     * The adapter starts empty and is filled only by the list observer.
     */
    private val adapter = CollegeAppraiseAdapter(arrayListOf())

    override fun getLayoutId(): Int = R.layout.fragment_college_detail_appraise

    override fun initData(bundle: Bundle?) {
        requireView().findViewById<SmartRefreshLayout>(R.id.srf_appraise).setOnRefreshLoadMoreListener(this)
        requireView().findViewById<RecyclerView>(R.id.rv_appraise).adapter = adapter
        observeList()
    }

    override fun loadData() {
        loadPage()
    }

    override fun reload() {
        loadPage()
    }

    override fun initViewModel(): CollegeDetailViewModel =
        ViewModelProvider(this).get(CollegeDetailViewModel::class.java)

    private fun loadPage(isLoadMore: Boolean = false) {
        // For example, after pages 0 and 1 have loaded, a load-more asks for page 2, and a
        // pull-down goes back to page 0.
        pageIndex = if (isLoadMore) pageIndex + 1 else 0
        // With no course id in the arguments, no request is made.
        courseId?.let {
            viewModel.getCollegeEvaluation(it, pageIndex, isLoadMore)
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        loadPage()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        loadPage(isLoadMore = true)
    }

    //评价列表
    private fun observeList() {
        viewModel.evaluationList.observe(this) {
            getStatusLayout()?.showContent()
            // The items are passed along with whether this is a load-more page; a null load-more
            // flag counts as false here.
            adapter.setSource(it.items as MutableList<CollegeEvaluationBean>, it.isLoadMore == true)
            updateRefreshState(it.items.size, it.isLoadMore == true)
            val parent = parentFragment
            // Only a page whose flag is explicitly false updates the tab title, so a null flag
            // fills the list but leaves the title as it was.
            if (it.isLoadMore == false && parent is CollegeDetailFragment) {
                (parent as CollegeDetailFragment).updateEvaluationTabTitle(it.totalCount)
            }
        }
    }

    private fun updateRefreshState(size: Int, isLoadMore: Boolean) {
        if (isLoadMore) {
            view?.findViewById<SmartRefreshLayout>(R.id.srf_appraise)?.finishLoadMore()
        } else {
            view?.findViewById<SmartRefreshLayout>(R.id.srf_appraise)?.finishRefresh()
        }
        // A page of 20 or more items keeps load-more on, while a page of 12 turns it off until the
        // next refresh result.
        val canLoadMore = (size >= 20)
        view?.findViewById<SmartRefreshLayout>(R.id.srf_appraise)?.setEnableLoadMore(canLoadMore)
    }

    companion object {
        fun newInstance() = CollegeAppraiseListFragment()
    }
}
