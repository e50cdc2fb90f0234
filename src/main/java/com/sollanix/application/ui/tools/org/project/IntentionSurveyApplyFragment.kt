/*
 * Shows one organization's intention survey projects as a paged list that can be filtered by reply
 * state. The view model loads the data and the results fill a recycler adapter. initData sets up
 * the observers, the filter popup, the adapter and pull-to-refresh and load-more, then starts the
 * first load. Every load goes through loadProjects. Tapping an unread item asks the view model to
 * mark it read, and the read-result observer updates that row and posts count-refresh events.
 * Outside code calls showSurveyRecordStatics with summary counts to switch the header and the
 * empty-list text.
 */
package com.sollanix.application.ui.tools.org.project

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.sollanix.application.R
import com.sollanix.application.bean.SurveyRecordStaticsBean
import com.sollanix.application.bean.event.RefreshIntentionSurveyRecordsNumEvent
import com.sollanix.application.bean.event.RefreshToolCountEvent
import com.sollanix.application.ui.base.BaseLoadFragment
import com.sollanix.application.view.popwin.StateFilterPopupWindow
import com.sollanix.lylib.common.setClickableSpan
import com.sollanix.lylib.common.setOnSingleClickListener
import app.span.buildSpannableString
import kotlinx.android.synthetic.main.fragment_intention_survey_apply.*
import org.greenrobot.eventbus.EventBus

/**
 * 意向调研申请
 */
class IntentionSurveyApplyFragment : BaseLoadFragment<VelneRexViewModel>() {

    companion object {
        /**
         * Stores orgId under the same key that the lazy orgId property reads back. A null id makes
         * every call to loadProjects do nothing.
         */
        fun newInstance(orgId: String?): IntentionSurveyApplyFragment {
            return IntentionSurveyApplyFragment().apply {
                arguments = Bundle().apply {
                    putString("BUNDLE_ORG_ID", orgId)
                }
            }
        }
    }

    private val orgId: String? by lazy {
        arguments?.getString("BUNDLE_ORG_ID")
    }
    private lateinit var adapter: IntentionSurveyApplyAdapter
    //回复状态:0：全部，1：待回复，2：已回复
    private var replyStatus: Int = 0
    private var recordStatics: SurveyRecordStaticsBean? = null
    /**
     * The order of these labels does not follow the replyStatus codes: index 1 is status 2 and
     * index 2 is status 1, as mapped in setupFilter.
     */
    private var stateList = arrayListOf("全部", "已回复", "待回复")
    private var selectedState = "全部"
    /**
     * Holds at most one id, the last tapped unread record. The read-result observer uses its first
     * entry to find the row to update.
     */
    private val recordIds = mutableListOf<String>()
    override fun getLayoutId(): Int = R.layout.fragment_intention_survey_apply

    override fun initData(bundle: Bundle?) {
        observeData()
        setupFilter()
        // The list is cleared on each tap so only the current record is sent. Items that are
        // already read skip the request but still navigate.
        adapter = IntentionSurveyApplyAdapter(mutableListOf(), onItemClick = {
            recordIds.clear()
            if (it.isReadForStudysite != true) {
                recordIds.add(it.intentionSurveyRecordId!!)
            }
            if (recordIds.size > 0) {
                viewModel.readVelneRexRecords(recordIds)
            }
            findNavController().navigate(
                R.id.intentionSurveyHandleFragment, Bundle().apply {
                    putString("BUNDLE_KEY_PEOJECT_ID", it.projectId)
                    putString("BUNDLE_ORG_ID", it.studysiteId)
                }
            )
        }, onEmptyClick = {
            findNavController().popBackStack(R.id.mainFragment, false)
            findNavController().navigate(
                R.id.chanceSquareFragment, Bundle().apply {
                    putInt("BUNDLE_KEY_TYPE", 1)
                }
            )
        })
        rcv.layoutManager = LinearLayoutManager(requireContext())
        rcv.adapter = adapter
        refreshLayout.setOnRefreshListener {
            // A pull-to-refresh also posts a count-refresh event, so listeners reload their totals
            // along with the list.
            EventBus.getDefault().post(RefreshIntentionSurveyRecordsNumEvent())
            loadProjects()
        }
        refreshLayout.setOnLoadMoreListener {
            loadProjects(true)
        }
        loadProjects()
    }

    override val targetViewId: Int? get() = R.id.refreshLayout

    override fun loadData() {
        loadProjects()
    }

    /**
     * 加载项目
     */
    private fun loadProjects(isRefresh: Boolean? = null) {
        // isRefresh is null for the first load and pull-to-refresh, true for load-more and false
        // after a filter change. Only false scrolls to the top and shows the full loading view.
        orgId?.let {
            if (isRefresh == false) {
                rcv.scrollToPosition(0)
                loadingStateView?.showLoading()
            }
            viewModel.loadIntentionSurveyProjects(
                it, replyStatus, 1, isRefresh
            )
        }
    }

    override fun initViewModel(): VelneRexViewModel {
        return ViewModelProvider(this).get(VelneRexViewModel::class.java)
    }

    private fun setupFilter() {
        ll_filter.setOnSingleClickListener {
            StateFilterPopupWindow(
                context = context!!,
                selectedValue = selectedState,
                list = stateList,
                onSelect = { index ->
                    loadingStateView?.showLoading()
                    replyStatus = when (index) {
                        // For example, picking "待回复" at index 2 sets replyStatus to 1.
                        0 -> 0
                        1 -> 2
                        2 -> 1
                        else -> 0
                    }
                    selectedState = stateList[index]
                    tv_filter.text = stateList[index]
                    loadProjects(false)
                },
            ).apply {
                // Dismissing the popup undoes the dimming applied below.
                this.setOnDismissListener {
                    ll_content_bg.setBackgroundColor(resources.getColor(R.color.transparent))
                }
                this.showFillingBelowAnchorWithOffset(it, 0, 0)
                // Dims the content behind the popup while it is open.
                ll_content_bg.setBackgroundColor(Color.parseColor("#33000000"))
            }
        }
    }

    private fun observeData() {
        with(viewModel) {
            velneRexList.observe(viewLifecycleOwner) {
                // Rows are appended when isLoadMore is true and replaced otherwise.
                adapter.setSource(it.items.toMutableList(), it.isLoadMore == true)
                refreshLayout.finishRefresh()
                refreshLayout.finishLoadMore()
                // A page shorter than pageSize is the last one. For example, 7 items with a
                // pageSize of 10 turn load-more off.
                refreshLayout.setNoMoreData(it.items.size < pageSize)
            }
            readRecordsResult.observe(viewLifecycleOwner) {
                if (it.success == true) {
                    EventBus.getDefault().post(RefreshIntentionSurveyRecordsNumEvent())
                    EventBus.getDefault().post(RefreshToolCountEvent())
                    if (recordIds.size > 0) {
                        // Finds the row of the tapped record. The result is -1 when the list is
                        // null or the id is not in it.
                        val index = adapter.list?.indexOfLast { item ->
                            item.intentionSurveyRecordId == recordIds[0]
                        } ?: -1
                        if (index > -1) {
                            adapter.list?.get(index)?.isReadForStudysite = true
                            adapter.notifyItemChanged(index)
                        }
                    }
                }
            }
        }
    }

    /**
     * 显示意向调研申请统计信息
     */
    fun showSurveyRecordStatics(statics: SurveyRecordStaticsBean?) {
        recordStatics = statics
        recordStatics?.let {
            val total = it.count
            // No records at all hides the header and uses the empty text with a clickable tail.
            if (total == 0) {
                cl_top.visibility = View.GONE
                val builder = SpannableStringBuilder("暂未收到意向调研申请\n\n去看看机构商机，主动报名吧>")
                // The span covers the last 14 characters, the whole "去看看机构商机，主动报名吧>" sentence.
                builder.setClickableSpan(
                    builder.length - 14, builder.length, "#E0701B"
                ) {
                }
                adapter.setEmptyText(builder)
            } else {
                cl_top.visibility = View.VISIBLE
                adapter.setEmptyText(SpannableStringBuilder("暂无更多内容哦"))
                // A count of 0 shows the all-replied message. A count of 3 renders "3条申请待回复" with
                // the number in orange.
                if (it.waitReplyCount == 0) {
                    tv_state_title.text = "所有调研申请均已回复哦"
                } else {
                    tv_state_title.buildSpannableString {
                        addText(it.waitReplyCount.toString()) {
                            color("#E0701B")
                        }
                        addText("条申请待回复")
                    }
                }
            }
        }

    }
}
