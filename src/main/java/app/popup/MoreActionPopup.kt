/*
 * Inflates its layout and binds delete, edit and cancel. Delete passes the layout's PopDeleteView
 * to onDelete and edit calls onEdit, each then dismissing the popup, while cancel only dismisses.
 */
package app.popup

import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView
import app.popup2.BasePopupWindow
import com.sollanix.application.R
import com.sollanix.application.view.PopDeleteView
import com.sollanix.lylib.common.singleClick

/**
 * 我的活动中更多弹窗
 */
class MoreActionPopup(
    private val context: Context,
    private val onDelete: (PopDeleteView) -> Unit,
    private val onEdit: () -> Unit
) : BasePopupWindow(-1, -1) {

    init {
        setContentView(
            LayoutInflater.from(context).inflate(
                R.layout.popwindow_my_activity_more,
                null
            )
        )
        // Needs the content view set first, because the bindings search contentView for their
        // children.
        bindClickListeners()
    }

    private fun bindClickListeners() {
        val tvDelete = contentView.findViewById<TextView>(R.id.tv_delete)
        val vDelete = contentView.findViewById<PopDeleteView>(R.id.v_delete)
        val tvEdit = contentView.findViewById<TextView>(R.id.tv_edit)
        val tvCancel = contentView.findViewById<TextView>(R.id.tv_cancel)
        tvDelete.singleClick {
            // The callback gets the view before dismiss runs, while the popup is still showing.
            onDelete(vDelete)
            dismiss()
        }
        tvEdit.singleClick {
            onEdit()
            dismiss()
        }
        tvCancel.singleClick {
            dismiss()
        }
    }
}
