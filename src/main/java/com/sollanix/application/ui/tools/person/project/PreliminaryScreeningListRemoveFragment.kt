/*
 * Shows a checkable list of organisations passed in as JSON through the fragment arguments, and
 * removes the checked ones through MyProjectViewModel. initData wires the result observer and the
 * buttons, parses the list and binds it to CalroNexResultAdapter. The adapter's selectedIds feed
 * both the count label and the removal request. A loading dialog opens before the request and is
 * closed either by the request's message callback or by the removeFilterResult observer.
 */
package com.sollanix.application.ui.tools.person.project

import android.os.Bundle
import android.widget.CheckBox
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.reflect.TypeToken
import com.sollanix.application.R
import com.sollanix.application.bean.OrgCooperation
import com.sollanix.application.bean.event.RefreshIntentionSurveyRecordsEvent
import com.sollanix.application.bean.event.RefreshMyProjectEvent
import com.sollanix.application.bean.event.RefreshPreliminaryScreeningListEvent
import com.sollanix.application.bean.event.RefreshProjectManagerEvent
import com.sollanix.application.ui.tools.person.calroNex.CalroNexResultAdapter
import com.sollanix.lylib.base.BaseVmNoBindingFragment
import com.sollanix.lylib.common.clickNoRepeat
import com.sollanix.lylib.view.CustomDividerItemDecoration
import com.noober.background.view.BLButton
import com.noober.background.view.BLTextView
import org.greenrobot.eventbus.EventBus
import app.span.buildSpannableString
import app.util.ToastUtils
import app.file.DialogHelper
import app.file.GsonUtil

//从初筛名单中移除
class PreliminaryScreeningListRemoveFragment : BaseVmNoBindingFragment<MyProjectViewModel>() {

    /**
     * Assigned in initData; the click handlers from bindButtons read it only when tapped, after
     * initData has finished.
     */
    private lateinit var adapter: CalroNexResultAdapter

    //传入的机构列表
    private var selectedOrgs = mutableListOf<OrgCooperation>()
    /**
     * Read from the arguments in initData and stays null when that key is absent.
     */
    private var projectId:String?=null
    override fun getLayoutId()=R.layout.fragment_preliminary_screening_list_remove
    override fun initData(bundle: Bundle?) {
        requireView().findViewById<TextView>(R.id.tv_title).text = "从初筛名单中移除"
        requireView().findViewById<BLButton>(R.id.bt_right).isVisible = false
        // Registered before the buttons are bound, so any result from a remove click already has
        // an observer.
        observeRemoveResult()
        bindButtons()

        projectId = arguments?.getString("BUNDLE_KEY_PEOJECT_ID")
        // An anonymous TypeToken subclass keeps the List<OrgCooperation> element type that erasure
        // would drop, so Gson builds OrgCooperation objects rather than maps.
        val token = object :
            TypeToken<List<OrgCooperation>>() {}.type
        // Gson returns null for a null string, so let is skipped and the list stays empty; a JSON
        // array of 3 items adds 3 orgs.
        GsonUtil.getGson().fromJson<List<OrgCooperation>>(arguments?.getString("BUNDLE_KEY_PEOJECT_DATA"),token)?.let {
            selectedOrgs.addAll(it)
        }

        requireView().findViewById<TextView>(R.id.tv_top_content).buildSpannableString {
            addText("已选择")
            // The count starts at 0 and is rebuilt from selectedIds on each item check
            // change.
            addText("0") { color("#E0701B") }
            addText("家机构")
        }
        //筛选机构列表
        adapter = CalroNexResultAdapter()
        // The adapter receives a copy, so later changes to selectedOrgs would not reach it.
        adapter.setSource(selectedOrgs.toList())
        adapter.setupSelectAll(requireView().findViewById<CheckBox>(R.id.cb_select), false)
        adapter.setItemCheckListener {
            requireView().findViewById<TextView>(R.id.tv_top_content).buildSpannableString {
                addText("已选择")
                // With 2 rows checked, the label reads 已选择2家机构.
                addText(adapter.selectedIds.size.toString()) { color("#E0701B") }
                addText("家机构")
            }
        }
        requireView().findViewById<RecyclerView>(R.id.rcv).apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@PreliminaryScreeningListRemoveFragment.adapter
            addItemDecoration(
                CustomDividerItemDecoration(
                    requireContext(),
                    1f,
                    this@PreliminaryScreeningListRemoveFragment.resources.getColor(R.color.fragment_bg, null)
                )
            )
        }
    }

    override fun initViewModel() =
        ViewModelProvider(this).get(MyProjectViewModel::class.java)


    private fun bindButtons() {
        //取消
        requireView().findViewById<BLTextView>(R.id.btv_cancle).clickNoRepeat {
            findNavController().popBackStack()
        }
        //移除
        requireView().findViewById<BLTextView>(R.id.btv_remove).clickNoRepeat {
            // With nothing checked, only a toast appears, and no loading dialog or request starts.
            if(adapter.selectedIds.size == 0){
                ToastUtils.showText("请选择您想移除的机构")
                return@clickNoRepeat
            }

            DialogHelper.showLoading(requireContext(),"操作中...")
            // Only the selected ids are sent. The trailing lambda receives a message, closes the
            // loading dialog and toasts it, while the success path arrives through
            // removeFilterResult instead.
            viewModel.removeInitialFilterStudysite(adapter.selectedIds){
                DialogHelper.dismiss()
                ToastUtils.showText(it)
            }
        }
    }


    private fun observeRemoveResult() {
        // Bound to viewLifecycleOwner, so it stops delivering once the view is destroyed. Each
        // emission closes the dialog and posts refresh events for intention survey records, the
        // preliminary screening list, the project manager and my project. It then pops this
        // screen.
        viewModel.removeFilterResult.observe(viewLifecycleOwner){
            DialogHelper.dismiss()
            ToastUtils.showText("操作成功")
            EventBus.getDefault().post(RefreshIntentionSurveyRecordsEvent())
            EventBus.getDefault().post(RefreshPreliminaryScreeningListEvent())
            EventBus.getDefault().post(RefreshProjectManagerEvent())
            EventBus.getDefault().post(RefreshMyProjectEvent())
            findNavController().popBackStack()
        }
    }
}
