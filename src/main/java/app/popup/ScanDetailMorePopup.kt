/*
 * Shows a popup menu for a scan detail screen, with image edit, reorder, rename, delete and cancel
 * entries bound to caller-supplied callbacks. Every action entry first invokes its callback and
 * then dismisses the popup. Cancel only dismisses.
 */
package app.popup

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import app.popup2.BasePopupWindow
import com.sollanix.application.R
import com.sollanix.lylib.common.setOnSingleClick

class ScanDetailMorePopup(
    private val context: Context,
    private val onImageEdit: () -> Unit,
    private val onSort: () -> Unit,
    private val onDelete: () -> Unit,
    private val onRename: () -> Unit
) : BasePopupWindow(-1, -1) {

    init {
        setContentView(LayoutInflater.from(context).inflate(R.layout.popwindow_scan_detail_more, null))
        bindViews()
    }

    private fun bindViews() {
        val imageEdit = contentView.findViewById<View>(R.id.cl_image_processing)
        val delete = contentView.findViewById<TextView>(R.id.tv_delete)
        val sort = contentView.findViewById<View>(R.id.cl_adjustment_sequence)
        val rename = contentView.findViewById<View>(R.id.cl_rename)
        val cancel = contentView.findViewById<TextView>(R.id.tv_cancel)

        // The callback runs while this popup is still showing, and only after it returns is the
        // popup dismissed.
        imageEdit.setOnSingleClick {
            onImageEdit.invoke()
            dismiss()
        }
        sort.setOnSingleClick {
            onSort.invoke()
            dismiss()
        }
        delete.setOnSingleClick {
            onDelete.invoke()
            dismiss()
        }
        rename.setOnSingleClick {
            onRename.invoke()
            dismiss()
        }
        cancel.setOnSingleClick {
            dismiss()
        }
    }
}
