/*
 * Shows a bottom-menu style popup for a PDF detail screen, with share, rename, delete, more and
 * cancel entries, each wired to a callback supplied by the caller. Rename, delete and more dismiss
 * the popup first and then invoke their callback. Share only invokes its callback, and cancel only
 * dismisses.
 */
package app.popup

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import app.popup2.BasePopupWindow
import com.sollanix.application.R
import com.sollanix.lylib.common.setOnSingleClick

class PdfDetailMorePopup(
    private val context: Context,
    private val onShare: () -> Unit,
    private val onRename: () -> Unit,
    private val onDelete: () -> Unit,
    private val onMore: () -> Unit
) : BasePopupWindow(-1, -1) {

    init {
        setContentView(LayoutInflater.from(context).inflate(R.layout.popwindow_scan_pdf_detail_more, null))
        bindViews()
    }

    private fun bindViews() {
       val shareWeChat = contentView.findViewById<View>(R.id.cl_share_wechat)
        val delete = contentView.findViewById<TextView>(R.id.tv_delete)
        val more = contentView.findViewById<View>(R.id.cl_more)
        val rename = contentView.findViewById<View>(R.id.cl_rename)
        val cancel = contentView.findViewById<TextView>(R.id.tv_cancel)

        // Share leaves the popup open, unlike the other entries.
        shareWeChat.setOnSingleClick {
            onShare.invoke()
        }
        // The popup is dismissed before the callback runs, which is the reverse of the order in
        // ScanDetailMorePopup.
        more.setOnSingleClick {
            dismiss()
            onMore.invoke()
        }
        delete.setOnSingleClick {
            dismiss()
            onDelete.invoke()
        }
        rename.setOnSingleClick {
            dismiss()
            onRename.invoke()
        }
        cancel.setOnSingleClick {
            dismiss()
        }
    }
}
