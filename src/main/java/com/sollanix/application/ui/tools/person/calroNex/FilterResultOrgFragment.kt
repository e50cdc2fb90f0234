/*
 * Displays the organizations that match a set of filter conditions, lets the user tick some of
 * them and saves the ticked ones as preliminary screening results for a project. initData builds
 * the views and adapters, subscribes to the view model's filterResult and addFilterResult, and
 * then starts the search with filterConditions. Submitting needs at least one ticked organization.
 * If projectId is still null, a project pop-up supplies it before saveResult runs. When
 * addFilterResult emits, the fragment closes the dialog and the pop-up, posts SelectToolsEvent,
 * and moves to the preliminary screening result page with the counts.
 */
package com.sollanix.application.ui.tools.person.calroNex

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.file.DialogHelper
import app.util.ToastUtils
import app.util2.FieldAlias
import app.util2.NavigationUtils.NavigationHelper
import com.sollanix.application.R
import com.sollanix.application.bean.CalroNexParamBean
import com.sollanix.application.bean.event.SelectToolsEvent
import com.sollanix.application.ui.base.BaseLoadFragment
import com.sollanix.application.view.MyFlexboxLayoutManager
import com.sollanix.application.view.popwin.MyProjectPopWindow
import com.sollanix.lylib.common.addDecoration
import com.sollanix.lylib.common.clickDebounce
import com.sollanix.lylib.common.setSpanColor
import com.sollanix.lylib.view.CustomDividerItemDecoration
import com.sollanix.lylib.view.GridSpaceItemDecoration
import com.noober.background.view.BLTextView
import org.greenrobot.eventbus.EventBus

class FilterResultOrgFragment : BaseLoadFragment<CalroNexViewModel>() {

    @FieldAlias("BUNDLE_KEY_PEOJECT_ID")
    var projectId: String? = null

    @FieldAlias("BUNDLE_KEY_ORG_FILTER_CONDITION")
    var filterConditions: ArrayList<CalroNexParamBean>? = null

    /**
     * Built on first use with whatever projectId holds at that moment. The callback stores the
     * chosen project id before calling saveResult, so the projectId!! inside saveResult has a
     * value on this path.
     */
    private val popWindow: MyProjectPopWindow by lazy {
        MyProjectPopWindow(this@FilterResultOrgFragment, projectId) { creationId ->
            projectId = creationId
            saveResult()
        }
    }

    // 适配器
    private val conditionAdapter : FilterConditionAdapter by lazy {
        FilterConditionAdapter()
    }

    private val resultAdapter : CalroNexResultAdapter by lazy {
        CalroNexResultAdapter()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_filter_org_result
    }

    /**
     * Views and adapters are wired first and observers registered next. Only then is the search
     * started, so its result lands in a list that already has its adapter attached.
     */
    override fun initData(bundle: Bundle?) {
        initView()
        observeViewModel()
        loadData()
    }

    override val targetViewId: Int? get() {
        return R.id.cl_result
    }

    override fun loadData() {
        // The lambda handles the failure path only: it shows the error message from the view
        // model. Success is delivered through filterResult.
        viewModel.calroNex(false,filterConditions){
            ToastUtils.showToast(it.errorMessage)
        }
    }

    override fun initViewModel(): CalroNexViewModel {
        return ViewModelProvider(this).get(CalroNexViewModel::class.java)
    }

    private fun observeViewModel() {
        viewModel.filterResult.observe(viewLifecycleOwner) { value ->
            val tvAllResult = requireView().findViewById<TextView>(R.id.tv_all_result)
            // A totalCount of zero or less shows the fixed empty hint instead of the highlighted
            // count.
            tvAllResult.text = if (value.totalCount > 0) {
                buildResultCountText(value.totalCount)
            } else {
                "暂无符合条件的机构，换个条件试试吧"
            }
            resultAdapter.setSource(value.items.toMutableList())
            val checkBox = requireView().findViewById<CheckBox>(R.id.cb_select)
            // The select-all checkbox is bound again after every new source, so it follows the
            // list that was just loaded.
            resultAdapter.setupSelectAll(checkBox,true)
        }
        viewModel.addFilterResult.observe(viewLifecycleOwner){
            popWindow.dismiss()
            // 关掉提示
            DialogHelper.dismiss()
            EventBus.getDefault().post(SelectToolsEvent())
            // 跳转 初筛结果
            getNavController().navigate(R.id.preliminaryScreeningResultFragment, Bundle().apply {
                putString("BUNDLE_KEY_PEOJECT_ID", projectId)
                // The preliminary count is the number of organizations ticked when the response
                // arrives. The failed and success counts come from the save result itself.
                putInt(
                    "BUNDLE_KEY_PRELIMINARY_COUNT",
                    resultAdapter.selectedIds.size
                )
                putInt(
                    "BUNDLE_KEY_PRELIMINARY_FAILED_COUNT",
                    it.failedCount
                )
                putInt(
                    "BUNDLE_KEY_PRELIMINARY_SUCCESS_COUNT",
                    it.addedCount
                )
                // 区分跳转入口
                arguments?.getString("BUNDLE_KEY_PEOJECT_ID")?.let {
                    // BUNDLE_KEY_TYPE 1 is added only when this fragment's own arguments carried a
                    // project id. It is absent when the project was picked from the pop-up.
                    putInt("BUNDLE_KEY_TYPE", 1)
                }
            })
        }
    }


    private fun initView() {
        requireView().findViewById<TextView>(R.id.tv_back_filter).clickDebounce{
            val context = requireActivity()
            // If CalroNexFragment is already on the back stack, the fragment just pops back to it.
            // Otherwise it opens that page with the current conditions and project id so the
            // filter page can be filled again.
            val isExit = NavigationHelper.containsFragment(context, CalroNexFragment::class.java)
            if (isExit) {
                getNavController().popBackStack()
            } else {
                getNavController().navigate(R.id.calroNexFragment, Bundle().apply {
                    putParcelableArrayList(
                        "BUNDLE_KEY_ORG_FILTER_CONDITION",
                        filterConditions
                    )
                    projectId?.let {
                        putString("BUNDLE_KEY_PEOJECT_ID", it)
                    }
                })
            }
        }

        val tvSubmit = requireView().findViewById<BLTextView>(R.id.tv_submit)
        tvSubmit.clickDebounce {
            // 纳入筛选结果
            if (resultAdapter.selectedIds.isEmpty()) {
                ToastUtils.showToast("请至少选择一个机构")
            }
            else {
                // With no project yet, the pop-up is anchored to this fragment's root view.
                // Picking a project there triggers saveResult through the popWindow callback.
                if (projectId == null) {
                    popWindow.showAsDropDown(view)
                } else {
                    saveResult()
                }
            }
        }
        resultAdapter.setItemCheckListener {
            // Runs on every check change, so the title always shows the current number of ticked
            // organizations.
            requireView().findViewById<TextView>(R.id.tv_title).text = "已选择 ${resultAdapter.selectedIds.size} 家机构"
        }
        // 构造结果
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.rv_org_result)
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.adapter = resultAdapter
        recyclerView.addDecoration(
            CustomDividerItemDecoration(
                requireContext(),
                1f,
                resources.getColor(R.color.fragment_bg, null)
            )
        )

        // 动态填充筛选条件项
        if (filterConditions.isNullOrEmpty()) {
            // 隐藏筛选项，显示空提示
            requireView().findViewById<RecyclerView>(R.id.rv_filter).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tv_empty_condition).visibility =
                View.VISIBLE
        }
        else{
            // The condition list is set up only when there are conditions. When there are none, it
            // is hidden and the empty hint is shown instead.
            val flexboxLayoutManager = MyFlexboxLayoutManager(requireContext(), 2)
            requireView().findViewById<RecyclerView>(R.id.rv_filter).layoutManager = flexboxLayoutManager
            requireView().findViewById<RecyclerView>(R.id.rv_filter).adapter = conditionAdapter
            requireView().findViewById<RecyclerView>(R.id.rv_filter)
                .addDecoration(GridSpaceItemDecoration(requireContext(), 6f))
            conditionAdapter.setSource(filterConditions?.ifEmpty { null }?.toMutableList())
        }
    }

    /**
     * Precondition: projectId must be non-null. Both callers guarantee this, either directly or
     * through the pop-up callback. On success the blocking tip is closed by the addFilterResult
     * observer; on failure this callback closes it and toasts the message.
     */
    private fun saveResult(){
        DialogHelper.showSubmitTip(requireContext(), msg = "保存中...")
        viewModel.addInitialFilterStudysite(projectId!!, resultAdapter.selectedIds) {
            DialogHelper.dismiss()
            ToastUtils.showToast(it)
        }

    }

    private fun buildResultCountText(total: Int): SpannableStringBuilder {
        return SpannableStringBuilder().apply {
            append("示例通已为您找到")
            append(" ${total} ")
            append("家机构")
            // The spaces that pad the number are the only spaces in the text, so the color covers
            // the number between them. For total 12 the text is 示例通已为您找到 12 家机构, and the span runs
            // from the space before 12 to the space after it.
            setSpanColor(indexOf(" "), lastIndexOf(" "), "#E0701B") {}
        }
    }

}
