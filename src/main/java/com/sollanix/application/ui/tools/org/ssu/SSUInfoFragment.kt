/*
 * Screen for editing SSU settings: a duration grid, a meeting-frequency grid whose last option
 * takes free text, and four yes/no radio groups. The loaded record is mapped onto durationIndex,
 * meetingIndex, otherFrequency and the radio groups, and the binders and input watcher read and
 * write these same public fields. submit builds a JSON body from that state, and any save result
 * dismisses the loading dialog and replaces this screen with orgDetailHomeFragment.
 */
package com.sollanix.application.ui.tools.org.ssu

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.google.gson.JsonObject
import com.sollanix.application.R
import com.sollanix.application.ui.base.BaseAppVmNoBindingFragment
import com.sollanix.lylib.common.onClick
import com.sollanix.lylib.view.NavigatorArrow
import com.noober.background.view.BLButton
import app.file.DialogHelper
import app.util.ToastUtils
import com.sollanix.application.utils.dsl.createAdapter

class SSUInfoFragment : BaseAppVmNoBindingFragment<SSUInfoViewModel>() {
    /**
     * Null when the argument is missing, in which case nothing is loaded at start.
     */
    private val orgIdValue by lazy { arguments?.getString("BUNDLE_ORG_ID") }
    /**
     * Set by FrequencyItemBinder when it binds the last frequency row; null until then.
     */
    var etInput: EditText? = null
    var tvTip: TextView? = null
    override fun getLayoutId(): Int {
        return R.layout.fragment_ssu_info
    }

    /**
     * Adapters and observers are set up before the load request, so a result can update the
     * indices and refresh lists that already hold their items.
     */
    override fun initData(bundle: Bundle?) {
        setupRecyclerViews()
        observeData()
        clicks()
        orgIdValue?.let { viewModel.getSSUInfo(it) }
    }

    private fun clicks() {
        requireView().findViewById<NavigatorArrow>(R.id.ibt_back)?.onClick {
            showExitConfirm()
        }
        requireView().findViewById<BLButton>(R.id.bt_title_right)?.onClick {
            submit()
        }
    }

    override fun initViewModel(): SSUInfoViewModel {
        return ViewModelProvider(this).get(SSUInfoViewModel::class.java)
    }

    private fun observeData() {
        viewModel.ssuInfoResult.observe(this, Observer {
            it.duration?.let { duration ->
                if (duration.isNotEmpty()) {
                    // indexOf gives -1 for a value not in the list, which leaves no duration
                    // checked and omits duration on submit.
                    durationIndex = durations.indexOf(duration)
                    durationAdapter.notifyDataSetChanged()
                }
            }
            it.isLeaderApproval?.let { isLeaderApproval ->
                requireView().findViewById<RadioGroup>(R.id.rg_approval)
                    .check(if (isLeaderApproval) R.id.rb_approval_need else R.id.rb_approval_need_no)
            }
            it.meetingFrequency?.let { meetingFrequency ->
                if (meetingFrequency.isNotEmpty()) {
                    // A value outside the preset list is treated as custom: for example, stored
                    // text not among the first seven items selects the last row and is restored
                    // into its input.
                    meetingIndex = meetingFrequencies.indexOf(meetingFrequency)
                    if (meetingIndex == -1) {
                        meetingIndex = meetingFrequencies.size - 1
                        otherFrequency = meetingFrequency
                    }
                    frequencyAdapter.notifyDataSetChanged()
                }
            }
            it.isUrgentMeeting?.let { isUrgentMeeting ->
                requireView().findViewById<RadioGroup>(R.id.rg_urgent)
                    .check(if (isUrgentMeeting) R.id.rb_urgent_yes else R.id.rb_urgent_no)
            }
            it.isPreEthics?.let { isPreEthics ->
                requireView().findViewById<RadioGroup>(R.id.rg_ethics_pre)
                    .check(if (isPreEthics) R.id.rb_ethics_pre_yes else R.id.rb_ethics_pre_no)
            }
            it.isAcceptLeaderEthics?.let { isAcceptLeaderEthics ->
                requireView().findViewById<RadioGroup>(R.id.rg_ethics_leader)
                    .check(if (isAcceptLeaderEthics) R.id.rb_ethics_leader_yes else R.id.rb_ethics_leader_no)
            }
        })
        // Any save result, whatever its content, closes the loading dialog, pops this screen and
        // opens orgDetailHomeFragment with the same id and a tab name.
        viewModel.ssuInfoSaveResult.observe(this, Observer {
            DialogHelper.dismiss()
            navController.popBackStack()
            navController.navigate(R.id.orgDetailHomeFragment, Bundle().apply {
                putString("BUNDLE_ORG_ID", orgIdValue)
                putString("BUNDLE_KEY_ORG_HOME_DETAIL_TAB_NAME", "SSU流程")
            })
        })
    }

    private fun setupRecyclerViews() {
        // Back presses go through the same save-or-exit dialog as the toolbar arrow while the view
        // lifecycle is alive.
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    showExitConfirm()
                }
            })
        requireView().findViewById<RecyclerView>(R.id.rv_ssu_time).layoutManager =
            GridLayoutManager(context, 3)
        requireView().findViewById<RecyclerView>(R.id.rv_ssu_time).adapter = durationAdapter
        durationAdapter.submitList(durations)
        val layoutManager = GridLayoutManager(context, 3)
        requireView().findViewById<RecyclerView>(R.id.rv_meeting).layoutManager = layoutManager
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // With 3 columns and 8 items, the rows hold items 0–2, then 3–5, then item 6 plus
                // the two-column last item.
                return if (position == meetingFrequencies.size - 1) 2 else 1
            }
        }  // 最后一项占两列
        requireView().findViewById<RecyclerView>(R.id.rv_meeting).adapter = frequencyAdapter
        frequencyAdapter.submitList(meetingFrequencies)
    }

    private fun submit() {
        // Validation covers only the custom option: selecting it with empty text shows the tip,
        // scrolls the meeting list into view and returns before the loading dialog.
        if (meetingIndex == meetingFrequencies.size - 1 && otherFrequency.isEmpty()) {
            tvTip?.visibility = View.VISIBLE
            val nslView =
                requireView().findViewById<NestedScrollView>(R.id.nsl_ssu)
            val rvTop = requireView().findViewById<RecyclerView>(R.id.rv_meeting).top
            nslView.smoothScrollTo(0, rvTop)
            ToastUtils.showToast("请填写伦理会议频率")
            return
        }
        DialogHelper.showLoading(requireContext(), "保存中")
        val requestJson = JsonObject()
        requestJson.addProperty("studysiteId", orgIdValue)
        // Each field is added only when answered; an unanswered grid or group is left out of the
        // JSON rather than sent as false.
        if (durationIndex != -1) {
            requestJson.addProperty("duration", durations[durationIndex])
        }
        if (requireView().findViewById<RadioButton>(R.id.rb_approval_need).isChecked) {
            requestJson.addProperty("isLeaderApproval", true)
        } else if (requireView().findViewById<RadioButton>(R.id.rb_approval_need_no).isChecked) {
            requestJson.addProperty("isLeaderApproval", false)
        }
        if (meetingIndex != -1) {
            if (meetingIndex == meetingFrequencies.size - 1) {
                requestJson.addProperty("meetingFrequency", otherFrequency)
            } else {
                requestJson.addProperty("meetingFrequency", meetingFrequencies[meetingIndex])
            }
        }
        if (requireView().findViewById<RadioButton>(R.id.rb_urgent_yes).isChecked) {
            requestJson.addProperty("isUrgentMeeting", true)
        } else if (requireView().findViewById<RadioButton>(R.id.rb_urgent_no).isChecked) {
            requestJson.addProperty("isUrgentMeeting", false)
        }
        if (requireView().findViewById<RadioButton>(R.id.rb_ethics_pre_yes).isChecked) {
            requestJson.addProperty("isPreEthics", true)
        } else if (requireView().findViewById<RadioButton>(R.id.rb_ethics_pre_no).isChecked) {
            requestJson.addProperty("isPreEthics", false)
        }
        if (requireView().findViewById<RadioButton>(R.id.rb_ethics_leader_yes).isChecked) {
            requestJson.addProperty("isAcceptLeaderEthics", true)
        } else if (requireView().findViewById<RadioButton>(R.id.rb_ethics_leader_no).isChecked) {
            requestJson.addProperty("isAcceptLeaderEthics", false)
        }
        viewModel.saveSSUInfo(requestJson)
    }

    /**
     * durationIndex is a position in this list, and loaded values are matched against these exact
     * strings.
     */
    val durations = listOf(
        "≤1个月",
        "≤2个月",
        "≤3个月",
        "≤4个月",
        "≤5个月",
        "≤6个月",
        ">6个月"
    )

    /**
     * -1 means nothing selected; DurationItemBinder sets it on click.
     */
    var durationIndex = -1
    val durationAdapter: BaseQuickAdapter<String, QuickViewHolder> = createAdapter<String>(
        R.layout.item_ssu_radio
    ) {
        onBind(DurationItemBinder(this@SSUInfoFragment, this))
    }

    /**
     * The last entry must stay the custom option: the binder, span lookup, loader and submit all
     * treat index size - 1 as free text.
     */
    val meetingFrequencies = listOf(
        "每月4次",
        "每月3次",
        "每月2次",
        "每月1次",
        "一个半月1次",
        "两月1次",
        "三月1次",
        "其他："
    )
    /**
     * Position in meetingFrequencies, or -1 for none; set by clicks, by typing in the custom
     * input, or by loaded data.
     */
    var meetingIndex = -1
    /**
     * Custom frequency text, used only while meetingIndex is the last position; cleared when the
     * last row binds unselected.
     */
    var otherFrequency = ""
    val frequencyAdapter: BaseQuickAdapter<String, QuickViewHolder> = createAdapter<String>(
        R.layout.item_ssu_radio
    ) {
        onBind(FrequencyItemBinder(this@SSUInfoFragment, this))
    }

    /**
     * Saving runs submit, which may stop on validation and keep the screen open; choosing not to
     * save pops the screen without sending anything.
     */
    private fun showExitConfirm() {
        DialogHelper.showSimpleConfirm(
            context!!,
            title = "是否保存",
            content = "您正在退出本页，是否保存本次修改内容？",
            confirmText = "保存",
            cancelText = "直接退出",
            onConfirm = {
                submit()
            },
            onCancel = {
                navController.popBackStack()
            }
        )
    }
}
