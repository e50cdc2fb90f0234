/*
 * Screen for editing an organization's finance details. It loads them through OrgInfoViewModel
 * using the id bound from the bundle, fills the form, and saves the edited fields. A successful
 * save arrives through the saveFinanceStatus observer, which closes the loading dialog, posts
 * RefreshOrgInfoPercentEvent and leaves the screen. Exiting by back or refresh first compares the
 * form with the loaded data and offers to save when it differs.
 */
package com.sollanix.application.ui.tools.org.info

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.util2.FieldAlias
import com.sollanix.application.R
import com.sollanix.application.bean.OrgDetailBean
import com.sollanix.application.bean.event.RefreshOrgInfoPercentEvent
import com.sollanix.application.ui.base.BaseLoadFragment
import com.sollanix.lylib.common.singleClick
import app.file.DialogHelper
import kotlinx.android.synthetic.main.fragment_tools_org_finance.*
import app.listener.RefreshListener
import org.greenrobot.eventbus.EventBus
import app.util.ifNotNull
import app.util.showToast

class OrgInfoFinanceFragment : BaseLoadFragment<OrgInfoViewModel>(), RefreshListener {
    /** 机构信息ID*/
    @FieldAlias("BUNDLE_ORG_ID")
    private var orgId: String? = null

    /**
     * Holds the last loaded details. It stays null until financeResult delivers, and the exit
     * check relies on that.
     */
    private var orgDetail: OrgDetailBean? = null
    override fun getLayoutId() = R.layout.fragment_tools_org_finance

    override fun initData(bundle: Bundle?) {
        initListeners()

        viewModel.financeResult.observe(viewLifecycleOwner) {
            fillForm(it)
        }

        // Successful saves end here, not in saveForm, so leaving the screen happens only after the
        // server accepts the data.
        viewModel.saveFinanceStatus.observe(viewLifecycleOwner) {
            DialogHelper.dismiss()
            EventBus.getDefault().post(RefreshOrgInfoPercentEvent())
            navController.popBackStack()
        }

        loadData()
    }

    override val targetViewId: Int? get() = R.id.nsl_info

    /**
     * With no orgId nothing is requested, the form stays empty and orgDetail stays null.
     */
    override fun loadData() {
        orgId?.let {
            viewModel.getOrgInfoFinance(it)
        }
    }

    override fun initViewModel(): OrgInfoViewModel {
        return ViewModelProvider(this)[OrgInfoViewModel::class.java]
    }

    /**
     * 绑定数据
     */
    private fun fillForm(detail: OrgDetailBean) {
        // Kept so the exit check can compare against it. Null fields are skipped, which leaves
        // whatever text the field already had.
        this.orgDetail = detail

        /** 发票抬头*/
        detail.invoiceName.ifNotNull {
            et_org_finance_name.setText1(it)
        }

        /** 银行账号*/
        detail.invoiceBankAccount.ifNotNull {
            et_org_bank.setText1(it)
        }

        /** bankName*/
        detail.invoiceBank.ifNotNull {
            et_org_bank_name.setText1(it)
        }

        detail.paymentRequirements.ifNotNull {
            et_org_withdraw.setText1(it)
        }
    }

    private fun initListeners() {
        ibt_back.singleClick {
            this.confirmExit()
        }

        bt_title_right.singleClick {
            this.saveForm()
        }
    }

    /** 表单内容与已加载数据不同时返回 true */
    private fun isFormUnchanged(): Boolean {
        // If nothing was loaded, orgDetail is null and the function returns false, so confirmExit
        // pops without asking.
        var unchanged = true
        orgDetail?.let { detail ->
            val original = listOf(
                detail.invoiceName.orEmpty(),
                detail.invoiceBankAccount.orEmpty(),
                detail.invoiceBank.orEmpty(),
                detail.paymentRequirements.orEmpty()
            )
            val current = listOf(
                et_org_finance_name.text.toString(),
                et_org_bank.text.toString(),
                et_org_bank_name.text.toString(),
                et_org_withdraw.text.toString()
            )

            // orEmpty makes a null invoiceName equal to an empty field. For example, null against
            // "" counts as unchanged, while null against "abc" counts as changed.
            unchanged = original == current
        }
        return !unchanged
    }

    /**
     * Refresh requests are routed to the exit check rather than reloading data.
     */
    override fun onRefresh() {
        this.confirmExit()
    }

    /**
     * 保存
     */
    private fun saveForm() {
        if (canSave()) {
            DialogHelper.showLoadingDialog(requireContext(), "保存中")

            // The !! relies on canSave having just checked orgId. The editable texts are passed as
            // they are.
            viewModel.saveOrgInfoFinance(
                id = this.orgId!!,
                invoiceName = et_org_finance_name.text,
                invoiceBank = et_org_bank_name.text,
                invoiceBankAccount = et_org_bank.text,
                paymentRequirements = et_org_withdraw.text
            ) {
                // Runs on failure only. It closes the loading dialog and shows the error while the
                // user stays on the page.
                DialogHelper.dismiss()
                showToast(it.errorMessage)
            }
        }
    }

    private fun canSave(): Boolean {
        return orgId != null
    }

    private fun confirmExit() {
        if (isFormUnchanged()) {
            // Choosing save goes through saveForm, so the page closes only through the success
            // observer. If the save fails, the user stays.
            DialogHelper.showSimpleConfirm(
                context!!,
                title = "是否保存",
                content = "您正在退出本页，是否保存本次修改内容？",
                positiveText = "保存",
                negativeText = "直接退出",
                onPositive = { this.saveForm() },
                onNegative = { navController.popBackStack() }
            )
        } else {
            navController.popBackStack()
        }
    }
}
