/*
 * Shows the user's browsing history as a paged list of courses and opens a course's detail page on
 * tap. initView binds the adapter, registers the history observer, sets a page size of 20 and then
 * requests the first page. Each response reports its item count to postRefresh and hands its items
 * to the adapter.
 */
package com.sollanix.application.ui.tools.college.mine

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.sollanix.application.R
import com.sollanix.application.bean.CollegeBean
import com.sollanix.application.ui.base.BaseRefreshFragment
import com.sollanix.application.ui.tools.college.home.CollegeAdapter

/**
 * 浏览历史
 */
class MineCollegeHistoryFragment : BaseRefreshFragment<MineCollegeViewModel>() {

    private val adapter: CollegeAdapter = CollegeAdapter(arrayListOf(), showHistory = true)

    companion object {
        fun newInstance(): MineCollegeHistoryFragment {
            return MineCollegeHistoryFragment().apply {
                arguments = Bundle()
            }
        }
    }

    override val contentLayoutId get() = R.layout.fragment_mine_college_history

    override fun initView(savedInstanceState: Bundle?) {
        requireView().findViewById<RecyclerView>(R.id.rv_history).adapter = adapter
        // The tapped course id is sent to the detail screen under bundle_college_course_id. It is
        // null when the adapter has no list.
        adapter.setOnItemClickListener { view, position ->
            val courseId: String? = adapter.getItems()?.get(position)?.id
            navController.navigate(R.id.collegeDetailFragment,
                Bundle().apply { putString("bundle_college_course_id", courseId) }
            )
        }
        observeHistory()
        // This must be set before loadData, because the request offset is computed from it.
        pageSize = 20
        loadData()
    }

    override fun loadData() {
        // Requests by item offset rather than page number, so page index 2 with size 20 asks for
        // items starting at 40.
        viewModel.fetchCollegeHistory(pageIndex * pageSize)
    }

    override fun createViewModel(): MineCollegeViewModel {
        return ViewModelProvider(this).get(MineCollegeViewModel::class.java)
    }

    private fun observeHistory() {
        viewModel.historyResult.observe(viewLifecycleOwner) {
            postRefresh(it!!.items.size)
            // The second argument is false for the first page and true for every later page.
            adapter.setSource(it.items as MutableList<CollegeBean>, pageIndex > 0)
        }
    }
}
