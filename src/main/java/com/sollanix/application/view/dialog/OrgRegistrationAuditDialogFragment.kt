/*
 * Shows an audit dialog for an organization registration, with a two-way radio choice and a remark
 * field, and reports the result through submit. auditStatus only chooses which radio button starts
 * checked; on confirm, the checked button is read again and turned into a code. Confirm, cancel
 * and a tap on the root content view all hide the keyboard and dismiss. onDismiss then runs onDiss
 * before the base dismissal.
 */
package com.sollanix.application.view.dialog

import android.content.DialogInterface
import android.view.View
import android.widget.RadioButton
import androidx.fragment.app.Fragment
import com.sollanix.application.R
import com.sollanix.lylib.common.onClick
import com.sollanix.lylib.view.CountEditText
import com.noober.background.view.BLTextView
import app.util2.KeyboardUtils

class OrgRegistrationAuditDialogFragment(
    fragment: Fragment,
    private val auditStatus: Int,
    val submit: (Int, String?) -> Unit,
    private val onDiss: () -> Unit
): BaseDialogFragment(fragment) {
    private var ownerFragment: Fragment = fragment

    override fun getLayoutId(): Int {
        return R.layout.popwindow_org_registration_audit
    }

    override fun setupViews() {
        getContentView().findViewById<CountEditText>(R.id.et_remark)
            .editText.setOnFocusChangeListener { view, hasFocus ->
                onRemarkFocusChanged(view, hasFocus)
            }
        // Any status other than 1, such as 0, preselects rb_reply_has_not.
        if (auditStatus == 1) {
            getContentView().findViewById<RadioButton>(R.id.rb_reply_has).isChecked = true
        } else {
            getContentView().findViewById<RadioButton>(R.id.rb_reply_has_not).isChecked = true
        }

        val sure = getContentView().findViewById<BLTextView>(R.id.btv_sure)
        sure.onClick {
            // The code is 1 when rb_reply_has is checked and 2 otherwise, so a dialog opened with
            // status 1 and left unchanged submits 1 along with the remark text.
            submit(
                if (getContentView().findViewById<RadioButton>(R.id.rb_reply_has).isChecked) {
                   1
                } else {
                    2
                },
                getContentView().findViewById<CountEditText>(R.id.et_remark).text
            )
            KeyboardUtils.hideKeyboard(getContentView().findViewById<CountEditText>(R.id.et_remark)
                .editText)
            dismiss()//送出后销毁页面
        }
        val cancle = getContentView().findViewById<BLTextView>(R.id.btv_cancle)
        cancle.onClick {
            KeyboardUtils.hideKeyboard(getContentView().findViewById<CountEditText>(R.id.et_remark)
                .editText)
            dismiss() }
        // A tap anywhere on the content view dismisses without submitting, the same as cancel.
        getContentView().onClick {
            KeyboardUtils.hideKeyboard(getContentView().findViewById<CountEditText>(R.id.et_remark)
                .editText)
            dismiss()
        }
    }

    private fun onRemarkFocusChanged(view: View, hasFocus: Boolean) {
        if (!hasFocus) {
            KeyboardUtils.hideKeyboard(getContentView().findViewById<CountEditText>(R.id.et_remark).editText)
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        KeyboardUtils.hideKeyboard(getContentView().findViewById<CountEditText>(R.id.et_remark).editText)
        onDiss()
        super.onDismiss(dialog)
    }
}
