/*
 * Lists the courses the user is studying, with paging, tap to open a course's detail page, and a
 * confirmed action to stop studying a course. Each page response also carries the learning
 * summary, which is forwarded to the parent MineCollegeFragment for its header and share poster.
 * Cancelling calls deleteCollegeStudy. When submitResult reports success, items with the returned
 * id are removed and the list is redrawn.
 */
package com.sollanix.application.ui.tools.college.mine

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.sollanix.application.R
import com.sollanix.application.bean.UserLearningSummaryBean
import com.sollanix.application.ui.base.BaseRefreshFragment
import com.sollanix.application.ui.tools.college.home.CollegeAdapter
import app.file.DialogHelper

/**
 * 我的学习
 */
class MineCollegeStudyFragment : BaseRefreshFragment<MineCollegeViewModel>() {

    /**
     * This listener is the adapter's cancel hook, separate from the tap listener set in
     * initAdapter. The delete request is sent with the item's id and position only after the user
     * confirms the dialog.
     */
    private val adapter: CollegeAdapter = CollegeAdapter(arrayListOf(), isStudying = true, itemClickListener = { itemData, position ->
        DialogHelper.showConfirm(requireContext(), content = "是否确认取消学习？",
            onConfirm = {
                viewModel.deleteCollegeStudy(itemData!!.id, position)
            })
    })

    companion object {
        fun newInstance(): MineCollegeStudyFragment {
            return MineCollegeStudyFragment().apply {
                arguments = Bundle()
            }
        }
    }

    override val contentLayoutId get() = R.layout.fragment_mine_college_study

    override fun initView(savedInstanceState: Bundle?) {
        initAdapter()
        observeData()
        // This must be set before loadData, because the request offset is pageIndex times
        // pageSize. For example, page index 1 gives offset 20.
        pageSize = 20
        loadData()
    }

    override fun loadData() {
        viewModel.fetchCollegeStudy(pageIndex * pageSize)
    }

    override fun createViewModel(): MineCollegeViewModel {
        return ViewModelProvider(this).get(MineCollegeViewModel::class.java)
    }

    private fun observeData() {
        viewModel.studyResult.observe(viewLifecycleOwner) {
            // The summary is forwarded with every page, so the parent header always reflects the
            // latest response.
            notifyParentSummary(it!!.userLearningSummary)
            postRefresh(it.items.size)
            // The second argument is true for any page after the first.
            adapter.setSource(it.items, pageIndex > 0)
        }
        viewModel.submitResult.observe(viewLifecycleOwner) {
            // Removal matches by the id in the result, not by the position sent with the request.
            // Any other outcome leaves the list unchanged.
            if (it!!.success == true) {
                adapter.getItems()?.removeIf { itemData ->
                    itemData.id == it.id
                }
                adapter.notifyDataSetChanged()
            }
        }
    }

    private fun initAdapter() {
        requireView().findViewById<RecyclerView>(R.id.rv_study).adapter = adapter
        adapter.setOnItemClickListener { view, position ->
            val courseId: String? = adapter.getItems()?.get(position)?.id
            navController.navigate(R.id.collegeDetailFragment,
                Bundle().apply { putString("bundle_college_course_id", courseId) }
            )
        }
    }

    /**
     * When this fragment is hosted by any other parent, the summary is dropped, and that parent's
     * header and share poster never receive it.
     */
    private fun notifyParentSummary(bean: UserLearningSummaryBean) {
        if (parentFragment is MineCollegeFragment) {
            (parentFragment as MineCollegeFragment).showLearningSummary(bean)
        }
    }
}
