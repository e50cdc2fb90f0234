/*
 * Shows one organisation's registered projects as a paged list with pull-to-refresh, a state
 * filter and a summary header. Every page request goes through fetchData to the view model, and
 * its velneRexList LiveData fills the adapter and stops the refresh indicators. Tapping a project
 * may ask the view model to mark it read and also navigates to its detail. The readRecordsResult
 * observer then updates that one row and posts count-refresh events, using selectedIds, which the
 * click callback shares with it. bindStatistics is called from outside to fill the header and the
 * empty-list text.
 */
package com.sollanix.application.ui.tools.org.project

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.sollanix.application.R
import com.sollanix.application.bean.SurveyRecordStaticsBean
import com.sollanix.application.bean.event.RefreshIntentionSurveyRecordsNumEvent
import com.sollanix.application.bean.event.RefreshToolCountEvent
import com.sollanix.application.ui.base.BaseLoadFragment
import com.sollanix.application.view.popwin.StateFilterPopupWindow
import com.sollanix.lylib.common.setColorClickSpan
import com.sollanix.lylib.common.setOnIntervalClickListener
import app.span.buildSpannableString
import com.scwang.smart.refresh.layout.api.RefreshLayout
import kotlinx.android.synthetic.main.fragment_voluntary_registration_project.*
import org.greenrobot.eventbus.EventBus

class VoluntaryRegistrationProjectFragment : BaseLoadFragment<VelneRexViewModel>() {

    /**
     * Read lazily from the arguments set by newInstance; when it is null, fetchData never sends a
     * request.
     */
    private val orgIdLazy = lazy {
        arguments?.getString(BUNDLE_ORG_ID)
    }
    private val orgId by orgIdLazy

    private var adapter: VoluntaryRegistrationProjectAdapter? = null
    /**
     * Sent to the view model as the filter; initFilter maps list positions to it, so position 1
     * gives 2 and position 2 gives 1.
     */
    private var filterType = 0

    private val stateList = arrayListOf("全部", "已审核", "待审核")
    private var selectedState: String = "全部"
    private var statistics: SurveyRecordStaticsBean? = null

    /**
     * Cleared on every item click and holds at most one id, so the read-result observer only looks
     * at its first entry.
     */
    private val selectedIds = mutableListOf<String>()

    override fun loadData() {
        fetchData()
    }

    override fun initViewModel(): VelneRexViewModel {
        return ViewModelProvider(this).get(VelneRexViewModel::class.java)
    }

    override val targetViewId: Int? get() {
        return null
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_voluntary_registration_project
    }

    override fun initData(bundle: Bundle?) {
        observeViewModel()
        initFilter()
        // The first callback runs when an item is opened and the second when the empty-state link
        // is used.
        adapter = VoluntaryRegistrationProjectAdapter(arrayListOf(), null, {
            //已读化，传入项目ID集合，只有首次进入项目详情才会调用已读接口
            selectedIds.clear()
            // Only items in state 2 not yet flagged read are sent to be marked read, so opening
            // the same item again makes no second call.
            if (it.isReadForStudysite != true && it.state == 2) {
                selectedIds.add(it.intentionSurveyRecordId!!)
            }
            if (selectedIds.size > 0) {
                viewModel.readVelneRexRecords(selectedIds)
            }

            findNavController().navigate(
                R.id.velneRexDetailFragment, Bundle().apply {
                    putString("BUNDLE_KEY_PEOJECT_ID", it.projectId)
                    putString(BUNDLE_ORG_ID, it.studysiteId)
                    putInt("BUNDLE_KEY_TYPE", 1)
                }
            )
        }, {
            // Pops back to the main screen before navigating, so the opportunity screen is not
            // stacked on top of this one.
            findNavController().popBackStack(R.id.mainFragment, false)
            findNavController().navigate(
                R.id.chanceSquareFragment,
                Bundle().apply { putInt("BUNDLE_KEY_TYPE", 1) })
        })
        rcv.layoutManager = LinearLayoutManager(requireContext())
        rcv.adapter = adapter
        refreshLayout.setOnRefreshListener(::onRefresh)
        refreshLayout.setOnLoadMoreListener(::onLoadMore)
        fetchData()
    }

    private fun onRefresh(it: RefreshLayout) {
        // Tells other screens to reload their unread counts before this list reloads.
        EventBus.getDefault().post(RefreshIntentionSurveyRecordsNumEvent())
        fetchData()
    }

    private fun onLoadMore(it: RefreshLayout) {
        fetchData(true)
    }

    /**
     * A null isLoadMore (first load, refresh) or true (next page) leaves the scroll position
     * alone, while false is only passed by the filter.
     */
    private fun fetchData(isLoadMore: Boolean? = null) {
        orgId?.let {
            // On a filter change the list jumps to the top and shows the loading view before the
            // new results arrive.
            if (isLoadMore == false) {
                rcv.scrollToPosition(0)
                loadingStateView?.showLoading()
            }
            viewModel.loadIntentionSurveyProjects(it, filterType, 2, isLoadMore)
        }
    }

    private fun initFilter() {
        setOnIntervalClickListener(ll_filter) {
            StateFilterPopupWindow(
                context!!, selectedState,
                stateList
            ) { index ->
                loadingStateView?.showLoading()
                // Any index outside 0..2 falls back to type 0, the same as position 0.
                filterType = when (index) {
                    0 -> 0
                    1 -> 2
                    2 -> 1
                    else -> 0
                }
                selectedState = stateList[index]
                tv_filter.text = stateList[index]
                fetchData(false)
            }.apply {
                // Clears the dim overlay set just below once the popup closes.
                setOnDismissListener {
                    ll_content_bg.setBackgroundColor(resources.getColor(R.color.transparent))
                }
            }.showFillingBelowAnchorWithOffset(it, 0, 0)
            ll_content_bg.setBackgroundColor(Color.parseColor("#33000000"))
        }
    }

    private fun observeViewModel() {
        viewModel.velneRexList.observe(viewLifecycleOwner, Observer {
            //项目列表
            it.apply {
                // A load-more result is appended to the list, and any other result replaces it.
                adapter?.setSource(items.toList(), isLoadMore == true)
                refreshLayout.finishRefresh()
                refreshLayout.finishLoadMore()
                // A short page ends paging: with pageSize 10 and 7 items returned, load-more is
                // turned off.
                refreshLayout.setNoMoreData(items.size < viewModel.pageSize)
            }
        })
        //机构项目 标记已读成功
        viewModel.readRecordsResult.observe(viewLifecycleOwner) {
            if (it.success == true) {
                //刷新未读数量
                EventBus.getDefault().post(RefreshIntentionSurveyRecordsNumEvent())
                EventBus.getDefault().post(RefreshToolCountEvent())
                if (selectedIds.size > 0) {
                    // forEachIndexed keeps the last match, so if one id appeared twice, only the
                    // later row would be updated.
                    var targetIndex = -1
                    adapter?.projects?.forEachIndexed { index, item ->
                        if (item.intentionSurveyRecordId == selectedIds[0]) {
                            targetIndex = index
                        }
                    }
                    // When the item is no longer in the list (for example after a reload), no row
                    // changes.
                    if (targetIndex > -1) {
                        adapter?.projects?.get(targetIndex)?.let {
                            it.isReadForStudysite = true
                        }
                        adapter?.notifyItemChanged(targetIndex)
                    }
                }
            }
        }
    }


    fun bindStatistics(stat: SurveyRecordStaticsBean?) {
        statistics = stat
        statistics?.let {
            //报名项目数
            if (it.signUpCount == 0) {
                // With no sign-ups the header is hidden and the empty text gains a link.
                cl_top?.visibility = View.GONE
                val spannable = SpannableStringBuilder("暂无更多内容哦\n\n去看看机构商机，主动报名吧>")
                // The span covers the last 14 characters, which is exactly the final line after
                // the two line breaks.
                spannable.setColorClickSpan(
                    spannable.length - 14,
                    spannable.length,
                    "#E0701B"
                ) {

                }
                adapter?.setEmptyContent(spannable)
            } else {
                cl_top?.visibility = View.VISIBLE
                adapter?.setEmptyContent(SpannableStringBuilder("暂无更多内容哦"))
                //项目方已审核项目数
                if (it.examinedCount == it.signUpCount) {
                    tv_state_title?.text = "共报名${it.signUpCount}个项目，已均被项目方审核"
                } else {
                    tv_state_title?.buildSpannableString {
                        addText("共报名${it.signUpCount}个项目，")
                        addText("${it.examinedCount}") {
                            color("#E0701B")
                        }
                        addText("个项目已被项目方审核")
                    }
                }

            }
        }
    }

    companion object {
        const val BUNDLE_ORG_ID = "BUNDLE_ORG_ID"

        /**
         * Stores the org id under BUNDLE_ORG_ID, which orgIdLazy reads when the id is first
         * needed.
         */
        fun newInstance(orgId: String?) = VoluntaryRegistrationProjectFragment().apply {
            //机构ID 同时也是 stuysiteId
            arguments = Bundle().apply { putString(BUNDLE_ORG_ID, orgId) }
        }
    }
}
