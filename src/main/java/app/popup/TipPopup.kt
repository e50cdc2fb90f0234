/*
 * Shows a full-screen message popup with a confirm action and a cancel action. The init block
 * inflates the layout and sets it as the content view before wiring the clicks, because both
 * lookups read contentView.
 */
package app.popup

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import app.popup2.BasePopupWindow
import com.sollanix.application.R
import com.sollanix.lylib.common.setOnClick

class TipPopup(
    private val context: Context,
    private val onTipSet: () -> Unit,
) : BasePopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT) {
    /**
     * Confirm runs onTipSet first and then dismisses, while cancel only dismisses. This method
     * must only be called once contentView has been set.
     */
    fun setupClickListeners() {
        val tvTip = contentView.findViewById<TextView>(R.id.tv_msg_tip)
        val tvCancel = contentView.findViewById<TextView>(R.id.tv_cancel)

        tvTip.setOnClick {
            onTipSet()
            dismiss()
        }

        tvCancel.setOnClick {
            dismiss()
        }
    }

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.popwindow_msg_tip, null)
        // 设置 PopupWindow 的内容视图
        contentView = view
        setupClickListeners()
    }


}
