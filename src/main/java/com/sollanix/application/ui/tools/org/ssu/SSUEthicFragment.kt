/*
 * Loads an organisation's ethics-review settings through SSUInfoViewModel, shows them in radio
 * groups, checkboxes, text fields and a meeting-frequency grid, and writes the edited form back.
 * initData wires views and listeners, then loadData requests the data; each ethicQueryResult is
 * stored in ethicBean and bound to the views. ethicBean is the shared baseline: hasUnsavedChanges
 * compares the views with it, and saveForm takes option lists and the id from it, so neither does
 * anything useful before the first load. Both back paths go through confirmExit; a successful save
 * dismisses the progress tip, posts RefreshSSUPercentEvent and pops the back stack.
 */
package com.sollanix.application.ui.tools.org.ssu

import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sollanix.application.R
import com.sollanix.application.bean.SSUEthicBean
import com.sollanix.application.bean.event.RefreshSSUPercentEvent
import com.sollanix.application.ui.base.BaseLoadFragment
import com.sollanix.application.view.TwoButtonRadioGroup
import com.sollanix.lylib.common.clickWithDebounce
import com.sollanix.lylib.common.setItemDecoration
import com.sollanix.lylib.common.setupInput
import com.sollanix.lylib.view.CountEditText
import com.sollanix.lylib.view.GridSpaceItemDecoration
import com.sollanix.lylib.view.NavigatorArrow
import com.noober.background.view.BLButton
import app.file.DialogHelper
import org.greenrobot.eventbus.EventBus
import app.util2.KeyboardUtils
import app.util2.FieldAlias as NavArg

class SSUEthicFragment : BaseLoadFragment<SSUInfoViewModel>() {

    /**
     * Used by loadData and saveForm; while it is null neither a query nor a save is sent.
     */
    @NavArg("BUNDLE_ORG_ID")
    var orgId: String? = null
    /**
     * Last bean from ethicQueryResult. Null until the first load arrives, and while null
     * confirmExit leaves without asking and saveForm does nothing.
     */
    private var ethicBean: SSUEthicBean? = null

    /**
     * One lazily created instance shared by the grid's span lookup, bindEthicBean,
     * hasUnsavedChanges and saveForm; each item click hides the soft keyboard.
     */
    private val meetingAdapter: Lazy<MeetingAdapter> = lazy {
        MeetingAdapter { _, _ ->
            KeyboardUtils.hideKeyboardFromFragment(this@SSUEthicFragment)
            false
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_ssu_ethic
    }

    /**
     * Views and listeners are set up before loadData, so when the result arrives the checkbox
     * listeners from initFormViews already react to bindEthicBean's state changes and adjust the
     * dependent views.
     */
    override fun initData(bundle: Bundle?) {
        initFormViews()
        observeViewModel()
        initTitleBar()
        loadData()
    }

    override val targetViewId: Int? get() {
        return R.id.nsl_ssu
    }

    /**
     * Only requests data; the result reaches the form through the ethicQueryResult observer, and
     * nothing is requested while orgId is null.
     */
    override fun loadData() {
        orgId?.let {
            viewModel.getSSUEthics(it)
        }
    }

    override fun initViewModel(): SSUInfoViewModel {
        return ViewModelProvider(this).get(SSUInfoViewModel::class.java)
    }

    /**
     * The back arrow shares confirmExit with the system back callback, while the right title
     * button saves straight away without a change check.
     */
    private fun initTitleBar() {
        requireView().findViewById<NavigatorArrow>(R.id.ibt_back)?.clickWithDebounce {
            confirmExit()
        }
        requireView().findViewById<BLButton>(R.id.bt_title_right)?.clickWithDebounce {
            //保存
            saveForm()
        }
    }

    /**
     * Copies a loaded bean into every form control. acceptLeaderEthicsFormList and
     * urgentMeetingProjectList must be non-null because of the !! below; the meeting-frequency
     * list may be null.
     */
    private fun bindEthicBean(bean: SSUEthicBean) {
        requireView().findViewById<TwoButtonRadioGroup>(R.id.rb_lead_ethic_switch).apply {
            val items = bean.acceptLeaderEthicsFormList!!.map { it.text }
            // Position of the option whose value equals the stored choice, or -1 if none matches;
            // for values [A, B] and a stored B this gives 1.
            val selected =
                bean.acceptLeaderEthicsFormList.indexOfFirst { it.value == bean.acceptLeaderEthicsForm }
            this.updateItems(items, key = 0, selectedPosition = selected)
        }
        // A yes flag without a stored form is shown as unanswered (null), so the user has to pick
        // again: true with form null gives null, true with a form gives true, false or null pass
        // through.
        requireView().findViewById<TwoButtonRadioGroup>(R.id.rb_lead_ethic_switch).setChecked(
            if (bean.isAcceptLeaderEthics == true && bean.acceptLeaderEthicsForm == null) {
                null
            } else {
                bean.isAcceptLeaderEthics
            }
        )
        requireView().findViewById<TwoButtonRadioGroup>(R.id.rb_hurry_switch).apply {
            val items = bean.urgentMeetingProjectList!!.map { it.text }
            val selected =
                bean.urgentMeetingProjectList.indexOfFirst { it.value == bean.urgentMeetingProjectType }
            this.updateItems(items, key = 0, selectedPosition = selected)
        }
        requireView().findViewById<TwoButtonRadioGroup>(R.id.rb_hurry_switch).setChecked(
            if (bean.isUrgentMeeting == true && bean.urgentMeetingProjectType == null) {
                null
            } else {
                bean.isUrgentMeeting
            }
        )
        // The selection is -1 when the list is null or no item value equals
        // ethicsMeetingFrequency.
        getMeetingAdapter().setSource(bean.ethicsMeetingFrequencyList?.toList())
        getMeetingAdapter().setSelectedPosition(bean.ethicsMeetingFrequencyList?.indexOfFirst {
            it.value == bean.ethicsMeetingFrequency
        } ?: -1)
        // Posted to the RecyclerView's queue, so the free-text value is set after the source and
        // selection above have been handed to the adapter rather than in the same pass.
        requireView().findViewById<RecyclerView>(R.id.rv_meeting).post {
            getMeetingAdapter().setInputText(bean.otherMeetingFrequency)
        }
        requireView().findViewById<TwoButtonRadioGroup>(R.id.rb_ethic_pre_switch)
            .setChecked(bean.isPreEthics)
        requireView().findViewById<TwoButtonRadioGroup>(R.id.rb_approval_ethic_switch)
            .setChecked(bean.isSubCenterAcceptNotLeaderEthics)
        requireView().findViewById<TwoButtonRadioGroup>(R.id.rb_limit_switch)
            .setChecked(bean.isItemLimitEveryTime)

        // Missing flags show as unchecked, except the trial-seal box which defaults to checked;
        // hasUnsavedChanges uses the same defaults so an untouched form reports no change.
        requireView().findViewById<CheckBox>(R.id.cb_cro_seal).isChecked =
            bean.isEthicsCROSeal ?: false
        requireView().findViewById<CheckBox>(R.id.cb_e_doc).isChecked =
            bean.isEthicsElectronicData ?: false
        requireView().findViewById<CheckBox>(R.id.cb_paper_doc).isChecked =
            bean.isEthicsPaperMaterials ?: false
        requireView().findViewById<CheckBox>(R.id.cb_sponsor_seal).isChecked =
            bean.isEthicsSealOfTheApplicant ?: false
        requireView().findViewById<CheckBox>(R.id.sw_trial_seal).isChecked =
            bean.isEthicsSpecialSealForAcceptingClinicalTrials ?: true
        // A null count shows as an empty field; hasUnsavedChanges compares the text with the same
        // string form.
        requireView().findViewById<EditText>(R.id.et_paper_count).setText(
            bean.ethicsPaperMaterialsNum?.toString() ?: ""
        )
        requireView().findViewById<CountEditText>(R.id.et_limit_remark)
            .setText1(bean.itemLimitEveryTimeRemark ?: "")
        requireView().findViewById<CountEditText>(R.id.et_remark)
            .setText1(bean.urgentMeetingRemark ?: "")
    }

    private fun observeViewModel() {
        // The baseline is replaced before binding, so later change checks compare against the
        // newest data.
        viewModel.ethicQueryResult.observe(this) { result ->
            ethicBean = result
            bindEthicBean(result)
        }
        // Ends the save started in saveForm: removes the progress tip, posts
        // RefreshSSUPercentEvent on the default EventBus and leaves the page.
        viewModel.ethicSaveResult.observe(this) {
            DialogHelper.dismiss()
            EventBus.getDefault().post(RefreshSSUPercentEvent())
            navController.popBackStack()
        }
    }

    private fun initFormViews() {
        // The paper-count error starts hidden; only saveForm shows it, and unchecking the paper
        // box hides it again.
        requireView().findViewById<TextView>(R.id.tv_paper_error1).visibility = View.GONE
        // Enabled from the start and tied to the view lifecycle, so system back routes through
        // confirmExit while the view exists.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    confirmExit()
                }
            })
        // Each two-state group gets the labels yes and no; the leader-ethics and urgency groups
        // later get their option lists from bindEthicBean.
        requireView().findViewById<TwoButtonRadioGroup>(R.id.rb_ethic_pre_switch).setData(
            listOf("是", "否")
        )
        requireView().findViewById<TwoButtonRadioGroup>(R.id.rb_approval_ethic_switch).setData(
            listOf("是", "否")
        )
        requireView().findViewById<TwoButtonRadioGroup>(R.id.rb_limit_switch).setData(
            listOf("是", "否")
        )
        requireView().findViewById<TwoButtonRadioGroup>(R.id.rb_lead_ethic_switch).setData(
            listOf("是", "否")
        )
        requireView().findViewById<TwoButtonRadioGroup>(R.id.rb_hurry_switch).setData(listOf("是", "否"))
        requireView().findViewById<EditText>(R.id.et_paper_count).setupInput()
        // Three-column grid for the meeting-frequency options.
        val layoutManager = GridLayoutManager(context, 3)
        requireView().findViewById<RecyclerView>(R.id.rv_meeting).layoutManager =
            layoutManager
        requireView().findViewById<RecyclerView>(R.id.rv_meeting).setItemDecoration(
            GridSpaceItemDecoration(requireContext(), 4f)
        )
        // The last item spans two columns
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // With 5 items and three columns, positions 0 to 3 take one column and position 4
                // takes two, filling the second row; the adapter's items must be non-null here.
                return if (position == getMeetingAdapter().getItems()!!.size - 1) {
                    2
                } else {
                    1
                }
            }
        }
        requireView().findViewById<RecyclerView>(R.id.rv_meeting).adapter = getMeetingAdapter()
        // The switch row is shown while either the sponsor seal or the CRO seal box is checked;
        // each listener reads the other box, so unchecking one keeps the row if the other is still
        // checked.
        requireView().findViewById<CheckBox>(R.id.cb_sponsor_seal).setOnCheckedChangeListener { _, isChecked ->
            requireView().findViewById<LinearLayout>(R.id.ll_switch).visibility =
                if (isChecked || requireView().findViewById<CheckBox>(R.id.cb_cro_seal).isChecked) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
        }
        requireView().findViewById<CheckBox>(R.id.cb_cro_seal).setOnCheckedChangeListener { _, isChecked ->
            requireView().findViewById<LinearLayout>(R.id.ll_switch).visibility =
                if (isChecked || requireView().findViewById<CheckBox>(R.id.cb_sponsor_seal).isChecked) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
        }
        // The limit remark is shown only while the group reports yes.
        requireView().findViewById<TwoButtonRadioGroup>(R.id.rb_limit_switch)
            .setOnCheckedChangeListener { isCheck, _ ->
                requireView().findViewById<CountEditText>(R.id.et_limit_remark).visibility =
                    if (isCheck) View.VISIBLE else View.GONE
            }
        // The urgency remark is shown only for yes with the option at the position of the
        // SpecialProject code; before a bean is loaded the index lookup is null and the remark
        // stays hidden.
        requireView().findViewById<TwoButtonRadioGroup>(R.id.rb_hurry_switch)
            .setOnCheckedChangeListener { isCheck, index ->
                requireView().findViewById<CountEditText>(R.id.et_remark).visibility =
                    if (isCheck && ethicBean?.urgentMeetingProjectList?.indexOfFirst {
                            it.code == "SpecialProject"
                        } == index) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
            }
        // Both groups hide the keyboard before showing their popup and hand 200L back to
        // TwoButtonRadioGroup.
        requireView().findViewById<TwoButtonRadioGroup>(R.id.rb_hurry_switch).setBeforePopShowCallBack {
            KeyboardUtils.hideKeyboardFromFragment(this@SSUEthicFragment)
            200L
        }
        requireView().findViewById<TwoButtonRadioGroup>(R.id.rb_lead_ethic_switch)
            .setBeforePopShowCallBack {
                KeyboardUtils.hideKeyboardFromFragment(this@SSUEthicFragment)
                200L
            }
        // Unchecking paper materials clears a shown count error; checking the box does not show
        // it, since validation runs only on save.
        requireView().findViewById<CheckBox>(R.id.cb_paper_doc)
            .setOnCheckedChangeListener { _, isCheck ->
                if (!isCheck) {
                    requireView().findViewById<TextView>(R.id.tv_paper_error1).visibility =
                        View.GONE
                }
            }
        // Keeps the label in step with the trial-seal box: accepts or does not accept the
        // clinical-trial special seal.
        requireView().findViewById<CheckBox>(R.id.sw_trial_seal)
            .setOnCheckedChangeListener { _, isCheck ->
                requireView().findViewById<TextView>(R.id.tv_switch).text =
                    if (isCheck) {
                        "接受临床试验专用章"
                    } else {
                        "不接受临床试验专用章"
                    }
            }
    }

    /**
     * Asks only when data is loaded and something differs. Choosing save runs saveForm, which may
     * stop on a validation error and leave the user on the page; the other choice leaves without
     * saving.
     */
    private fun confirmExit() {
        if (ethicBean != null && hasUnsavedChanges()) {
            DialogHelper.showSimpleConfirm(
                requireContext(),
                "是否保存", "您正在退出本页，是否保存本次修改内容？",
                "保存", "直接退出",
                { saveForm() }, { navController.popBackStack() })
        } else {
            navController.popBackStack()
        }
    }

    private fun getMeetingAdapter(): MeetingAdapter {
        return meetingAdapter.value
    }

    // Compares the form with the loaded bean; true as soon as anything differs
    private fun hasUnsavedChanges(): Boolean {
        // Missing flags count as false, matching the unchecked default used by bindEthicBean.
        if ((ethicBean?.isEthicsPaperMaterials == true) != requireView().findViewById<CheckBox>(R.id.cb_paper_doc).isChecked) {
            return true
        }
        if ((ethicBean?.isEthicsCROSeal == true) != requireView().findViewById<CheckBox>(R.id.cb_cro_seal).isChecked) {
            return true
        }
        if ((ethicBean?.isEthicsElectronicData == true) != requireView().findViewById<CheckBox>(R.id.cb_e_doc).isChecked) {
            return true
        }
        if ((ethicBean?.isEthicsSealOfTheApplicant == true) != requireView().findViewById<CheckBox>(R.id.cb_sponsor_seal).isChecked) {
            return true
        }
        // Compared as nullable values, as bindEthicBean passes isPreEthics to the group unchanged.
        if (ethicBean?.isPreEthics != requireView().findViewById<TwoButtonRadioGroup>(R.id.rb_ethic_pre_switch).checked) {
            return true
        }
        // Compared against what bindEthicBean shows: a "yes" flag with a null stored form shows
        // the group as unanswered. Comparing the raw flag would report a change on untouched forms.
        if ((if (ethicBean?.isAcceptLeaderEthics == true && ethicBean?.acceptLeaderEthicsForm == null) null
            else ethicBean?.isAcceptLeaderEthics) != requireView().findViewById<TwoButtonRadioGroup>(R.id.rb_lead_ethic_switch).checked
        ) {
            return true
        }
        // With yes chosen, the selected option's value must equal the stored form; a missing
        // position falls back to option 0, and a null bean makes the let null, which counts as a
        // change.
        if (requireView().findViewById<TwoButtonRadioGroup>(R.id.rb_lead_ethic_switch).checked == true
            && ethicBean?.let {
                it.acceptLeaderEthicsForm == ethicBean?.acceptLeaderEthicsFormList!![
                    requireView().findViewById<TwoButtonRadioGroup>(R.id.rb_lead_ethic_switch)
                        ?.trueSelectedPosition ?: 0
                ].value
            } != true
        ) {
            return true
        }
        if (ethicBean?.isSubCenterAcceptNotLeaderEthics != requireView().findViewById<TwoButtonRadioGroup>(
                R.id.rb_approval_ethic_switch
            ).checked
        ) {
            return true
        }
        // Same rule as the leader-ethics group: the flag is compared against the value
        // bindEthicBean shows.
        if ((if (ethicBean?.isUrgentMeeting == true && ethicBean?.urgentMeetingProjectType == null) null
            else ethicBean?.isUrgentMeeting) != requireView().findViewById<TwoButtonRadioGroup>(R.id.rb_hurry_switch).checked
        ) {
            return true
        }
        if (requireView().findViewById<TwoButtonRadioGroup>(R.id.rb_hurry_switch).checked == true
            && ethicBean?.let {
                it.urgentMeetingProjectType == ethicBean?.urgentMeetingProjectList!![
                    requireView().findViewById<TwoButtonRadioGroup>(R.id.rb_hurry_switch)
                        ?.trueSelectedPosition ?: 0
                ].value
            } != true
        ) {
            return true
        }
        // A null stored remark equals an empty field.
        if (requireView().findViewById<CountEditText>(R.id.et_remark)
                .text != (ethicBean?.urgentMeetingRemark ?: "")
        ) {
            return true
        }
        // Like the other plain yes/no groups, the stored flag is passed to the group unchanged, so
        // a direct comparison is enough.
        if (ethicBean?.isItemLimitEveryTime != requireView().findViewById<TwoButtonRadioGroup>(R.id.rb_limit_switch)
                .checked
        ) {
            return true
        }
        if (requireView().findViewById<CountEditText>(R.id.et_limit_remark)
                .text != (ethicBean?.itemLimitEveryTimeRemark ?: "")
        ) {
            return true
        }
        // The trial-seal box is compared only while visible, with the same true default that
        // bindEthicBean uses.
        if (requireView().findViewById<CheckBox>(R.id.sw_trial_seal).visibility == View.VISIBLE &&
            (ethicBean?.isEthicsSpecialSealForAcceptingClinicalTrials ?: true) != requireView().findViewById<CheckBox>(
                R.id.sw_trial_seal
            ).isChecked
        ) {
            return true
        }
        // Compared as text: a stored 5 matches 5 but not 05, and a null count matches only an
        // empty field.
        if ((ethicBean?.ethicsPaperMaterialsNum?.toString()
                ?: "") != requireView().findViewById<EditText>(R.id.et_paper_count)
                .text.toString()
        ) {
            return true
        }
        // After the frequency values match, the free text matters only when the selected item has
        // the Other code.
        if (ethicBean?.ethicsMeetingFrequency != meetingAdapter.value.getSelectedItem()?.value) {
            return true
        }
        if (meetingAdapter.value.getSelectedItem()?.code != "Other") {
            return false
        }
        // Only reached for the Other code: compares the stored free text with the adapter's input.
        return ethicBean?.otherMeetingFrequency != meetingAdapter.value.getEditInput()?.text?.toString()
    }

    /**
     * Does nothing before data and orgId are loaded. Validation order: the paper count is parsed,
     * an error is shown when paper materials are checked without a number, and the Other frequency
     * needs non-blank text; either failure returns before the progress tip appears.
     */
    private fun saveForm() {
        orgId?.let { orgId ->
            ethicBean?.let {
                var paperNum: Int? = null
                // An empty or non-numeric field throws and leaves paperNum null; for example 12
                // parses to 12 while abc stays null.
                try {
                    paperNum =
                        requireView().findViewById<EditText>(R.id.et_paper_count).getText()
                            .toString().toInt()
                } catch (e: Exception) {
                    // an unparsable count stays null
                }
                requireView().findViewById<TextView>(R.id.tv_paper_error1).visibility =
                    if (requireView().findViewById<CheckBox>(R.id.cb_paper_doc).isChecked &&
                        paperNum == null
                    ) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                // The visibility set just above doubles as the validation result.
                if (requireView().findViewById<TextView>(R.id.tv_paper_error1).visibility == View.VISIBLE) {
                    return
                }
                if (meetingAdapter.value.getSelectedItem()?.code == "Other") {
                    // Blank input counts as empty: three spaces trim to an empty string and
                    // trigger the adapter's error.
                    if (meetingAdapter.value.getEditInput()?.text.toString().trim().isNullOrEmpty()) {
                        meetingAdapter.value.showError()
                        return
                    }
                }
                // The tip stays up until the ethicSaveResult observer dismisses it.
                DialogHelper.showSubmitTip(requireContext(), "保存中")
                // Builds a fresh bean purely from the views, keeping only id and the option values
                // from the loaded bean; the paper count is kept only when paper materials are
                // checked, and the Other text only when Other is selected.
                val bean = SSUEthicBean(
                    acceptLeaderEthicsForm = if (requireView().findViewById<TwoButtonRadioGroup>(R.id.rb_lead_ethic_switch)
                            .checked == true
                    ) {
                        // With yes chosen the group must report a selected position, because of
                        // !!; its option value is stored as the form.
                        ethicBean!!.acceptLeaderEthicsFormList!![
                            requireView().findViewById<TwoButtonRadioGroup>(R.id.rb_lead_ethic_switch)
                                .trueSelectedPosition!!
                        ].value
                    } else {
                        null
                    },
                    ethicsMeetingFrequency = meetingAdapter.value.getSelectedItem()?.value,
                    ethicsPaperMaterialsNum = if (requireView().findViewById<CheckBox>(R.id.cb_paper_doc).isChecked) {
                        paperNum
                    } else {
                        null
                    },
                    ethicsSpecialSealForAcceptingClinicalTrialsCycle = null,
                    isAcceptLeaderEthics = requireView().findViewById<TwoButtonRadioGroup>(R.id.rb_lead_ethic_switch)
                        .checked,
                    isEthicsCROSeal = requireView().findViewById<CheckBox>(R.id.cb_cro_seal).isChecked,
                    isEthicsElectronicData = requireView().findViewById<CheckBox>(R.id.cb_e_doc).isChecked,
                    isEthicsPaperMaterials = requireView().findViewById<CheckBox>(R.id.cb_paper_doc).isChecked,
                    isEthicsSealOfTheApplicant = requireView().findViewById<CheckBox>(R.id.cb_sponsor_seal).isChecked,
                    isEthicsSpecialSealForAcceptingClinicalTrials = requireView().findViewById<CheckBox>(
                        R.id.sw_trial_seal
                    ).isChecked,
                    isItemLimitEveryTime = requireView().findViewById<TwoButtonRadioGroup>(R.id.rb_limit_switch)
                        .checked,
                    isPreEthics = requireView().findViewById<TwoButtonRadioGroup>(R.id.rb_ethic_pre_switch)
                        .checked,
                    isSubCenterAcceptNotLeaderEthics = requireView().findViewById<TwoButtonRadioGroup>(
                        R.id.rb_approval_ethic_switch
                    )
                        .checked,
                    isUrgentMeeting = requireView().findViewById<TwoButtonRadioGroup>(R.id.rb_hurry_switch)
                        .checked,
                    itemLimitEveryTimeRemark = requireView().findViewById<CountEditText>(R.id.et_limit_remark)
                        .text,
                    otherMeetingFrequency = if (meetingAdapter.value.getSelectedItem()?.code == "Other")
                        meetingAdapter.value.getEditInput()?.text?.toString() else null,
                    id = ethicBean?.id,
                    studysiteId = orgId!!,
                    urgentMeetingProjectType = if (requireView().findViewById<TwoButtonRadioGroup>(R.id.rb_hurry_switch)
                            .checked == true
                    ) {
                        // Same rule as the leader-ethics form: the urgent project type is the
                        // value of the option at the selected position.
                        ethicBean!!.urgentMeetingProjectList!![
                            requireView().findViewById<TwoButtonRadioGroup>(R.id.rb_hurry_switch)
                                .trueSelectedPosition!!
                        ].value
                    } else {
                        null
                    },
                    urgentMeetingRemark = requireView().findViewById<CountEditText>(R.id.et_remark)
                        .text
                )
                // The outcome comes back through ethicSaveResult, observed in observeViewModel.
                viewModel.saveSSUEthics(bean)
            }
        }
    }
}
