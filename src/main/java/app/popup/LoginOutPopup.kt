/*
 * Inflates its layout and binds two buttons: confirming calls onLoginOut and then dismisses the
 * popup, while cancelling only dismisses.
 */
package app.popup

import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView
import app.popup2.BasePopupWindow
import com.sollanix.application.R
import com.sollanix.lylib.common.singleClick

/**
 * 退出登录弹窗
 */
class LoginOutPopup(
    private val context: Context,
    private val onLoginOut: () -> Unit
) : BasePopupWindow(-1, -1) {

    init {
        setContentView(LayoutInflater.from(context).inflate(R.layout.popwindow_login_out, null))
        // Must run after setContentView, since the bindings look up their views inside
        // contentView.
        bindClickListeners()
    }

    private fun bindClickListeners() {
        val tvLoginOut = contentView.findViewById<TextView>(R.id.tv_loginout)
        val tvCancel = contentView.findViewById<TextView>(R.id.tv_cancel)
        tvLoginOut.singleClick {
            // The callback runs while the popup is still showing, and dismiss follows it.
            onLoginOut()
            dismiss()
        }
        tvCancel.singleClick {
            dismiss()
        }
    }
}
