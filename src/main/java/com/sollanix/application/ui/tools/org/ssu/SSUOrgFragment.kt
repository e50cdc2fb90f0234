/*
 * Edits one SSU organization record. The record is loaded through the view model by orgId, then
 * fillForm copies it into checkboxes, two-button groups, a count field and a policy list adapter.
 * Leaving the page compares the widgets with the loaded bean in hasChanges and offers to save.
 * Saving checks the paper count, builds a new SSUOrgBean from the widgets and sends it through the
 * view model; the save-result observer then closes the loading dialog, posts a refresh event and
 * pops the back stack. orgBean is the shared baseline, and it stays null until the first load
 * arrives.
 */
package com.sollanix.application.ui.tools.org.ssu

import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.file.DialogHelper
import app.listener.RefreshListener
import app.util2.FieldAlias
import app.util2.KeyboardUtils
import com.sollanix.application.R
import com.sollanix.application.bean.OrgFavorableBean
import com.sollanix.application.bean.SSUOrgBean
import com.sollanix.application.bean.event.RefreshSSUPercentEvent
import com.sollanix.application.ui.base.BaseLoadFragment
import com.sollanix.application.ui.tools.org.ssu.adapter.OrgFavorableAdapter
import com.sollanix.application.view.TwoButtonRadioGroup
import com.sollanix.lylib.common.clickDelay
import com.sollanix.lylib.common.setInputRule
import com.noober.background.view.BLButton
import org.greenrobot.eventbus.EventBus

class SSUOrgFragment : BaseLoadFragment<SSUInfoViewModel>(), RefreshListener {

    /**
     * When this is null, loadData requests nothing and saveOrg returns at once.
     */
    @FieldAlias("BUNDLE_ORG_ID")
    private var orgId: String? = null
    /**
     * This is the last bean delivered by orgQueryResult. hasChanges and getFilteredPolicies
     * compare against it, and saveOrg and confirmExit treat null as "nothing loaded yet".
     */
    private var orgBean: SSUOrgBean? = null
    /**
     * The list starts with one blank OrgFavorableBean row, so a blank entry is there before any
     * load. AddButtonListener is handed this fragment so it can hide the add button from inside
     * adapter callbacks.
     */
    val favorableAdapter by lazy {
        val defaultItem = mutableListOf(OrgFavorableBean())

        OrgFavorableAdapter(
            defaultItem,
            AddButtonListener(this)
        )
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_ssu_org
    }

    override fun initViewModel(): SSUInfoViewModel {
        return ViewModelProvider(this)[SSUInfoViewModel::class.java]
    }

    /**
     * Listeners and the adapter are attached before loading starts. That way, when fillForm later
     * sets the checkboxes, their change listeners run and the dependent views (ll_switch,
     * tv_switch) match the loaded data.
     */
    override fun initData(bundle: Bundle?) {
        initFormViews()
        observeViewModel()
        initTitleRightButton()
        loadData()
    }

    override val targetViewId: Int? get() {
        return R.id.nsl_ssu
    }

    /**
     * A refresh request is treated as an attempt to leave, so unsaved edits still trigger the save
     * prompt.
     */
    override fun onRefresh() {
        confirmExit()
    }

    /**
     * The result comes back asynchronously through orgQueryResult, which is observed in
     * observeViewModel.
     */
    override fun loadData() {
        orgId?.let {
            viewModel.getSSUOrg(it)
        }
    }

    /**
     * 判断表单是否有变化
     */
    private fun hasChanges(): Boolean {
        // The first branch that differs returns true, so the checks stop at the first change they
        // find. Null bean values use the same defaults as fillForm (false, except true for the
        // trial seal), so an untouched form compares equal.
        with(requireView()) {
            return when {
                // 勾选框的变化判断
                (orgBean?.isPaperMaterials ?: false) != findViewById<CheckBox>(R.id.cb_paper_doc).isChecked -> true
                (orgBean?.isCROSeal ?: false) != findViewById<CheckBox>(R.id.cb_cro_seal).isChecked -> true
                (orgBean?.isCentralPharmacy ?: false) != findViewById<CheckBox>(R.id.cb_pharmacy).isChecked -> true
                (orgBean?.isElectronicData ?: false) != findViewById<CheckBox>(R.id.cb_e_doc).isChecked -> true
                (orgBean?.isSealOfTheApplicant ?: false) != findViewById<CheckBox>(R.id.cb_sponsor_seal).isChecked -> true
                (orgBean?.isSpecialSealForAcceptingClinicalTrials ?: true) != findViewById<CheckBox>(R.id.sw_trial_seal).isChecked
                        && findViewById<CheckBox>(R.id.sw_trial_seal).visibility == View.VISIBLE -> true

                // 单选框组件的变化判断
                orgBean?.isAgreePublishedResult != findViewById<TwoButtonRadioGroup>(R.id.rb_website_result_switch).checked -> true
                // This and the next comparisons in the same form compare the nullable bean value
                // directly with the group's nullable checked value, so null on both sides counts
                // as unchanged.
                orgBean?.hasProjectProposalMeeting != findViewById<TwoButtonRadioGroup>(R.id.rb_committee_switch).checked -> true
                orgBean?.isClinicalTrialApprovalNotice != findViewById<TwoButtonRadioGroup>(R.id.rb_approval_notification_switch).checked -> true
                (orgBean?.isFilingByTheLeadingUnit ?: false) != (findViewById<TwoButtonRadioGroup>(R.id.rb_record_office_switch).checked ?: false) -> true
                orgBean?.isLeaderApproval != findViewById<TwoButtonRadioGroup>(R.id.rb_approval_doc_switch).checked -> true
                (orgBean?.isSubCenterFiling ?: false) != (findViewById<TwoButtonRadioGroup>(R.id.rb_record_unit_switch).checked ?: false) -> true
                orgBean?.isTakeTheLead != findViewById<TwoButtonRadioGroup>(R.id.rb_unit_leader_switch).checked -> true
                (orgBean?.hasStudysitePreferentialPolicy ?: false) != (findViewById<TwoButtonRadioGroup>(R.id.rb_favorable_switch).checked ?: false) -> true

                // 专业科室勾选框的变化判断
                (orgBean?.isProfessionalDepartment ?: false) != findViewById<CheckBox>(R.id.cb_office).isChecked -> true

                // 其他整型变化的判断
                (orgBean?.paperMaterialsNum?.toString() ?: "") != findViewById<EditText>(R.id.et_paper_count).text.toString() -> true

                // 优惠政策的变化判断
                getFilteredPolicies() != favorableAdapter.getFilledItems() -> true

                // 没有变化
                else -> false
            }
        }
    }

    /**
     * Setting isChecked on the seal and paper checkboxes fires the listeners attached in
     * initFormViews, so the seal row visibility and the trial-seal caption follow the loaded
     * values.
     */
    private fun fillForm(bean: SSUOrgBean) {
        with(requireView()) {
            // 赞助方公章
            findViewById<CheckBox>(R.id.cb_sponsor_seal).isChecked =
                bean.isSealOfTheApplicant ?: false
            // CRO专用公章
            findViewById<CheckBox>(R.id.cb_cro_seal).isChecked = bean.isCROSeal ?: false
            // 中心药房
            findViewById<CheckBox>(R.id.cb_pharmacy).isChecked = bean.isCentralPharmacy ?: false
            // 电子档案
            findViewById<CheckBox>(R.id.cb_e_doc).isChecked = bean.isElectronicData ?: false
            // 纸质文件及份数
            findViewById<CheckBox>(R.id.cb_paper_doc).isChecked = bean.isPaperMaterials ?: false
            // Null becomes an empty string, which is the same default hasChanges uses. For
            // example, a count of 3 shows "3" and compares equal, while a user edit to "03" counts
            // as a change.
            findViewById<EditText>(R.id.et_paper_count).setText(bean.paperMaterialsNum?.toString() ?: "")
            // 同意公布结果
            findViewById<TwoButtonRadioGroup>(R.id.rb_website_result_switch).setChecked(bean.isAgreePublishedResult)
            // 项目立项会
            findViewById<TwoButtonRadioGroup>(R.id.rb_committee_switch).setChecked(
                bean.hasProjectProposalMeeting)
            // 临床试验批件
            findViewById<TwoButtonRadioGroup>(R.id.rb_approval_notification_switch).setChecked(
                bean.isClinicalTrialApprovalNotice)
            // 由组长单位备案
            findViewById<TwoButtonRadioGroup>(R.id.rb_record_office_switch).setChecked(
                (bean.isFilingByTheLeadingUnit ?: false))
            // 领导审批
            findViewById<TwoButtonRadioGroup>(R.id.rb_approval_doc_switch).setChecked(
                bean.isLeaderApproval)
            // 项目由分中心备案
            findViewById<TwoButtonRadioGroup>(R.id.rb_record_unit_switch).setChecked(
                (bean.isSubCenterFiling ?: false))
            // 单位牵头
            findViewById<TwoButtonRadioGroup>(R.id.rb_unit_leader_switch).setChecked(
                bean.isTakeTheLead)
            // 专业科室
            findViewById<CheckBox>(R.id.cb_office).isChecked = bean.isProfessionalDepartment ?: false
            // 临床试验专用章
            findViewById<CheckBox>(R.id.sw_trial_seal).isChecked = bean.isSpecialSealForAcceptingClinicalTrials ?: true
            // 优惠政策
            findViewById<TwoButtonRadioGroup>(R.id.rb_favorable_switch).setChecked(bean.hasStudysitePreferentialPolicy == true)
            // When the bean has no policy list, the adapter keeps its current rows, such as the
            // initial blank row.
            bean.studysitePreferentialPolicies?.let {
                favorableAdapter.setSource(it.toMutableList())
            }
            // The count comes from the bean's list rather than the adapter, and a null list counts
            // as 0, which keeps the add button visible.
            setAddButtonVisibility(findViewById<TextView>(R.id.tv_favorable_add), bean.studysitePreferentialPolicies?.size ?: 0)
        }
    }

    /**
     * Both observers are bound to this fragment's lifecycle.
     */
    private fun observeViewModel() {
        with(viewModel) {
            orgQueryResult.observe(this@SSUOrgFragment) {
                // The baseline is stored before the form is filled, so any listener that reads
                // orgBean during fillForm already sees the new record.
                orgBean = it
                fillForm(it)
            }
            orgSaveResult.observe(this@SSUOrgFragment) {
                // This closes the loading dialog that saveOrg opened. The value delivered by
                // orgSaveResult is ignored; any emission counts as success.
                DialogHelper.dismiss()
                EventBus.getDefault().post(RefreshSSUPercentEvent())
                navController.popBackStack()
            }
        }
    }

    /**
     * 初始化UI组件
     */
    private fun initFormViews() {
        // Only three of the two-button groups get their "yes/no" labels here; the others are
        // configured elsewhere.
        with(requireView()) {
            // 是否同意公布结果
            findViewById<TwoButtonRadioGroup>(R.id.rb_website_result_switch).setData(
                listOf(
                    "是",
                    "否"
                )
            )
            // 是否单位牵头
            findViewById<TwoButtonRadioGroup>(R.id.rb_unit_leader_switch).setData(
                listOf(
                    "是",
                    "否"
                )
            )
            // 项目是否召开项目立项会
            findViewById<TwoButtonRadioGroup>(R.id.rb_committee_switch).setData(listOf("是", "否"))
            findViewById<EditText>(R.id.et_paper_count).setInputRule()
        }

        // These listeners only change the visibility and text of related views; none of them
        // writes to orgBean.
        with(requireView()){
            // 监听赞助方公章数据变化(just for UI)
            findViewById<CheckBox>(R.id.cb_sponsor_seal).setOnCheckedChangeListener { buttonView, isChecked ->
                onSponsorSealChecked(buttonView, isChecked)
            }

            // 临床试验CRO动章变化监听(just for UI)
            findViewById<CheckBox>(R.id.cb_cro_seal).setOnCheckedChangeListener { buttonView, isChecked ->
                onCroSealChecked(buttonView, isChecked)
            }

            // 纸质文件勾选变化监听(just for UI)
            findViewById<CheckBox>(R.id.cb_paper_doc).setOnCheckedChangeListener { buttonView, isChecked ->
                onPaperDocChecked(buttonView, isChecked)
            }

            // 监听试验专用章变化(just for UI)
            findViewById<CheckBox>(R.id.sw_trial_seal).setOnCheckedChangeListener { buttonView, isChecked ->
                onTrialSealChecked(buttonView, isChecked)
            }

            // 优惠政策开关
            findViewById<TwoButtonRadioGroup>(R.id.rb_favorable_switch).setOnCheckedChangeListener { isChecked, id ->
                findViewById<LinearLayout>(R.id.ll_favorable).visibility =
                    if (isChecked) {
                        // Turning the switch on with an empty list adds one blank row first, so
                        // the visible section is never empty.
                        if (favorableAdapter.getItems().isNullOrEmpty()){
                            favorableAdapter.addData(OrgFavorableBean(), false)
                        }
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
            }
            // After adding a row, the add button is re-checked; for example, 9 rows plus one gives
            // 10, and the button hides.
            findViewById<TextView>(R.id.tv_favorable_add).clickDelay {
                favorableAdapter.addData(OrgFavorableBean(), true)
                setAddButtonVisibility(findViewById<TextView>(R.id.tv_favorable_add), favorableAdapter.getItems().size)
            }

            // 优惠政策UI列表
            findViewById<RecyclerView>(R.id.rv_favorable).layoutManager =
                LinearLayoutManager(requireContext())
            // The adapter is attached here, which is its first use, so the lazy initializer runs
            // at this point.
            findViewById<RecyclerView>(R.id.rv_favorable).adapter = favorableAdapter
        }
    }

    /**
     * tips for ui
     */
    private fun onPaperDocChecked(
        buttonView: CompoundButton?,
        isChecked: Boolean
    ) {
        // Unchecking only hides the error; checking never shows it, because saveOrg decides when
        // the error appears.
        if (!isChecked) {
            requireView().findViewById<TextView>(R.id.tv_paper_error1).visibility = View.GONE
        }
    }

    private fun onTrialSealChecked(buttonView: CompoundButton?, isChecked: Boolean) {
        requireView().findViewById<TextView>(R.id.tv_switch).text =
            (if (isChecked) "接受" else "不接受") + "临床试验专用章"
    }

    /**
     * The seal row is shown while either seal box is checked. Both handlers read the other box, so
     * the result does not depend on which one changed.
     */
    private fun onSponsorSealChecked(buttonView: CompoundButton?, isChecked: Boolean) {
        with(requireView()) {
            findViewById<LinearLayout>(R.id.ll_switch).visibility =
                if (isChecked || findViewById<CheckBox>(R.id.cb_cro_seal).isChecked) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
        }
    }

    private fun onCroSealChecked(buttonView: CompoundButton?, isChecked: Boolean) {
        with(requireView()) {
            findViewById<LinearLayout>(R.id.ll_switch).visibility =
                if (isChecked || findViewById<CheckBox>(R.id.cb_sponsor_seal).isChecked) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
        }
    }

    /**
     * Saving needs both an id and a loaded bean; without either, nothing happens and no dialog
     * opens.
     */
    private fun saveOrg() {
        val orgId = orgId ?: return
        orgBean ?: return
        with(requireView()) {
            var count: Int? = null
            // An empty or non-numeric entry, such as "" or "abc", leaves count null, while "12"
            // gives 12.
            try {
                count = findViewById<EditText>(R.id.et_paper_count).text.toString().toInt()
            } catch (e: Exception) {
            }
            // The error shows only when paper documents are ticked and the count does not parse.
            findViewById<TextView>(R.id.tv_paper_error1).visibility =
                if (findViewById<CheckBox>(R.id.cb_paper_doc).isChecked
                    && count == null
                ) View.VISIBLE else View.GONE
            // Returning here happens before showLoading, so a validation failure never leaves a
            // loading dialog open.
            if (findViewById<TextView>(R.id.tv_paper_error1).visibility == View.VISIBLE) {
                return
            }
            // Nothing in this method dismisses the dialog; only the orgSaveResult observer does.
            DialogHelper.showLoading(requireContext(), "保存中")
            // The arguments are positional, so their order must match the SSUOrgBean constructor;
            // the second argument is always sent as null.
            val bean = SSUOrgBean(
                // 项目立项会
                findViewById<TwoButtonRadioGroup>(R.id.rb_committee_switch).checked,
                null,
                // 同意公布结果
                findViewById<TwoButtonRadioGroup>(R.id.rb_website_result_switch).checked,
                findViewById<CheckBox>(R.id.cb_cro_seal).isChecked,
                findViewById<CheckBox>(R.id.cb_pharmacy).isChecked,
                // 临床试验批件
                findViewById<TwoButtonRadioGroup>(R.id.rb_approval_notification_switch).checked,
                findViewById<CheckBox>(R.id.cb_e_doc).isChecked,
                // 由组长单位备案
                findViewById<TwoButtonRadioGroup>(R.id.rb_record_office_switch).checked ?: false,
                // 领导审批
                findViewById<TwoButtonRadioGroup>(R.id.rb_approval_doc_switch).checked,
                findViewById<CheckBox>(R.id.cb_paper_doc).isChecked,
                findViewById<CheckBox>(R.id.cb_office).isChecked,
                findViewById<CheckBox>(R.id.cb_sponsor_seal).isChecked,
                findViewById<CheckBox>(R.id.sw_trial_seal).isChecked,
                // 项目由分中心备案
                findViewById<TwoButtonRadioGroup>(R.id.rb_record_unit_switch).checked ?: false,
                // 单位牵头
                findViewById<TwoButtonRadioGroup>(R.id.rb_unit_leader_switch).checked,
                if (findViewById<CheckBox>(R.id.cb_paper_doc).isChecked) {
                    // The count is sent only while paper documents are ticked; otherwise it is
                    // null, even if the field still holds a number.
                    count
                } else {
                    null
                },
                if (findViewById<TwoButtonRadioGroup>(R.id.rb_favorable_switch).checked == true) {
                    favorableAdapter.getFilledItems()
                } else {
                    mutableListOf()
                },
                // 优惠政策
                findViewById<TwoButtonRadioGroup>(R.id.rb_favorable_switch).checked == true,
                orgId
            )
            viewModel.saveSSUOrg(bean)
        }
    }

    /**
     * 过滤优惠政策
     */
    private fun getFilteredPolicies(): MutableList<OrgFavorableBean> {
        // Only loaded policies with non-empty text are kept, so blank rows on the server side do
        // not register as differences from the adapter's filled items.
        val filteredPolicies = mutableListOf<OrgFavorableBean>()

        if (orgBean != null) {
            orgBean?.studysitePreferentialPolicies?.forEach {
                val policy = it
                if (policy.text.isNullOrEmpty().not()) {
                    filteredPolicies.add(policy)
                }
            }
        }

        return filteredPolicies
    }

    /**
     * 退出页面方法，并判断是否保存
     */
    fun confirmExit() {
        // With no record loaded, or with no edits, the page pops at once. Choosing save runs
        // saveOrg, which pops the page only after the save result arrives, so a failed paper-count
        // check keeps the user on the page. context!! throws if the fragment is detached.
        if (orgBean != null && hasChanges()) {
            DialogHelper.showSimpleConfirm(
                context!!,
                "是否保存",
                "您正在退出本页，是否保存本次修改内容？",
                "保存",
                "直接退出",
                { saveOrg() },
                { navController.popBackStack() }
            )
        } else {
            navController.popBackStack()
        }
    }

    private fun initTitleRightButton() {
        requireView().findViewById<BLButton>(R.id.bt_title_right)?.clickDelay {
            // The keyboard is hidden first so the save runs without the keyboard still showing.
            KeyboardUtils.hideFragmentKeyboard(this)
            // With all rows empty and the policy switch on, the adapter refreshes its selection
            // and the page scrolls to the add button instead of saving. Every other case saves.
            if (favorableAdapter.areAllEmpty()) {
                if (requireView().findViewById<TwoButtonRadioGroup>(R.id.rb_favorable_switch).checked == true){
                    favorableAdapter.refreshSelection()
                    requireView().findViewById<NestedScrollView>(R.id.nsl_ssu).smoothScrollTo(
                        0,
                        requireView().findViewById<TextView>(R.id.tv_favorable_add).top
                    )
                } else {
                    saveOrg()
                }
            } else {
                saveOrg()
            }
        }
    }

    /**
     * The limit is 10 rows: 9 keeps the add button visible, while 10 or more hides it.
     */
    fun setAddButtonVisibility(view: View, size: Int) {
        view.visibility = if (size < 10) View.VISIBLE else View.GONE
    }

}
