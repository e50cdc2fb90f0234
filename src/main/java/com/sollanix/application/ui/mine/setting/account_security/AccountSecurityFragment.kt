/*
 * Drives the account-cancellation flow on the account-and-security screen, next to a masked copy
 * of the phone number passed in the arguments. Tapping the cancellation row opens a confirm
 * dialog, and confirming asks the view model for the current application state. The applyResult
 * observer either shows a tip with the earlier apply date or submits the cancellation. The
 * cancelResult observer then shows a success tip or a failure toast. Every contact-service button
 * goes through showPhonePopup, which shares one popup instance.
 */
package com.sollanix.application.ui.mine.setting.account_security

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.Gravity
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.sollanix.application.R
import com.sollanix.lylib.base.BaseVmNoBindingFragment
import com.sollanix.lylib.common.copyToClipboard
import com.sollanix.lylib.common.setDebouncedClick
import com.sollanix.lylib.common.setSpanClick
import kotlinx.android.synthetic.main.fragment_account_security.*
import app.popup.OrgPhonePopup
import app.popup2.BasePopupWindow
import app.util.ToastUtils
import app.file.DateUtils
import app.file.DialogHelper
import app.file.LinkSpanFactory

class AccountSecurityFragment : BaseVmNoBindingFragment<AccountSecurityViewModel>() {

    /**
     * Created on the first showPhonePopup call and reused afterwards, so the phone number given
     * the first time stays in it.
     */
    private var popup: BasePopupWindow? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_account_security
    }

    override fun initViewModel(): AccountSecurityViewModel {
        return ViewModelProvider(this).get(AccountSecurityViewModel::class.java)
    }

    override fun initData(savedInstanceState: Bundle?) {
        tv_title.text = "账号与安全"
        fl_right.visibility = View.GONE

        // The argument is read with a safe call, so maskPhone receives null when no phone was
        // passed.
        tv_phone_num.text = LinkSpanFactory.builder.maskPhone(arguments?.getString("BUNDLE_KEY_USER_PHONE"))

        ll_apply_cancellation.setDebouncedClick {
            val content = SpannableStringBuilder()
                .append("注销后您将无法继续使用星桥产品，且所有数据将清空，请慎重考虑。申请注销后30天内您仍可使用本产品。如有疑问，请拨打客服电话：400-123-4567")
            // The span covers the last 12 characters, which is exactly the length of the trailing
            // "400-123-4567", so only the number is coloured.
            content.setSpanClick(
                start = content.length - 12,
                end = content.length,
                colorHex = "#007EFF"
            ) {

            }
            // "确定注销" starts the state check rather than cancelling directly. "联系客服" opens the
            // phone popup anchored on the same row.
            DialogHelper.showApplyCancelDialog(
                context!!,
                "您正在申请注销账号",
                content,
                "确定注销",
                "联系客服",
                "暂不注销",
                confirmTextColor = Color.parseColor("#E0701B"),
                onConfirmClick = {
                    viewModel.getUserComplaintState()
                },
                onCancelClick = {
                    showPhonePopup(ll_apply_cancellation, "400-123-4567")
                }
            )
        }

        // An existing application only shows a hint; otherwise the cancellation is submitted
        viewModel.applyResult.observe(viewLifecycleOwner) {
            // A null isApply counts as not applied, so that case goes on to submit the
            // cancellation.
            if (it.isApply == true) {
                // The apply date comes from the observed result and is shortened from "yyyy-MM-dd
                // HH:mm:ss" to "yyyy-MM-dd" before being put into the message.
                val content = SpannableStringBuilder()
                    .append("您已在${
                        DateUtils.helper.reformatDate(
                            viewModel.applyResult.value?.applyDate,
                            "yyyy-MM-dd HH:mm:ss",
                            "yyyy-MM-dd"
                        )
                    }申请注销账号，申请30天后您将不可使用本产品，无需重复申请。如想继续使用本产品，可拨打客服电话：400-123-4567")
                content.setSpanClick(
                    start = content.length - 12,
                    end = content.length,
                    colorHex = "#007EFF"
                ) {

                }
                DialogHelper.showTipDialog(
                    context!!,
                    "提示",
                    content,
                    "我知道了",
                    "联系客服",
                    Color.parseColor("#666666"),
                    onCancelClick = {
                        showPhonePopup(ll_apply_cancellation, "400-123-4567")
                    }
                )

            } else {
                // The cancellation is only sent when no earlier application exists, so a repeat
                // request is never submitted from here.
                viewModel.cancellations()
            }
        }

        viewModel.cancelResult.observe(viewLifecycleOwner) {
            // Holds the success flag copied from the repository response in
            // AccountSecurityViewModel.cancellations.
            if (it) {
                val content = SpannableStringBuilder()
                    .append("您已申请注销账号，30天后您将不可使用本产品。如想继续使用本产品，可拨打客服电话：400-123-4567")
                content.setSpanClick(
                    start = content.length - 12,
                    end = content.length,
                    colorHex = "#007EFF"
                ) {

                }
                DialogHelper.showTipDialog(
                    context!!,
                    "提示",
                    content,
                    "我知道了",
                    "联系客服",
                    Color.parseColor("#666666"),
                    onCancelClick = {
                        showPhonePopup(ll_apply_cancellation, "400-123-4567")
                    }
                )

            } else {
                ToastUtils.showMessage("注销失败")
            }
        }
    }

    private fun showPhonePopup(anchor: View, phone: String) {
        // Built lazily because it needs the fragment's context. The copy callback copies the same
        // phone number and confirms with a toast.
        if (popup == null) {
            popup = OrgPhonePopup(
                context!!,
                phone,
                onCopy = {
                    copyToClipboard(context!!, phone)
                    ToastUtils.showMessage("复制成功")
                }
            )
        }
        // Acts as a toggle: it shows the popup at the bottom of the anchor's root view, or
        // dismisses it if it is already showing.
        popup?.let { p ->
            if (!p.isShowing) {
                p.showAtLocation(anchor.rootView, Gravity.BOTTOM, 0, 0)
            } else {
                p.dismiss()
            }
        }
    }
}
