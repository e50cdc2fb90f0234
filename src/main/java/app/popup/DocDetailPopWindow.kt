/*
 * Builds a full-screen popup offering either a delete action or complain-and-report actions,
 * chosen once by showDelete at construction. The init block inflates the layout into contentView
 * and then calls initView, which finds every view through it. Each action button runs its optional
 * callback and then dismisses, while cancel only dismisses.
 */
package app.popup

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.popup2.BasePopupWindow
import com.sollanix.application.R
import com.sollanix.lylib.common.clickWithDebounce

class DocDetailPopWindow(
    private val context: Context,
    private val showDelete: Boolean,
    private val onDeleteClick: (() -> Unit)?,
    private val onComplainClick: (() -> Unit)?,
    private val onReportClick: (() -> Unit)?,
) : BasePopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT) {
    /**
     * Order matters here: contentView must be assigned before initView runs, since every
     * findViewById call in initView goes through it.
     */
    init {
        contentView = LayoutInflater.from(context).inflate(R.layout.popwindow_doc_detail, null)
        initView()
    }

    private fun initView() {
        // Both modes reuse the same tv_deleteOrComplain view. With true it gets the delete label
        // and onDeleteClick, and tv_report is hidden. With false it gets the complain label and
        // onComplainClick, and tv_report is shown and wired to onReportClick.
        if(showDelete) {
            contentView.findViewById<TextView>(R.id.tv_deleteOrComplain).text = "删除"
            contentView.findViewById<TextView>(R.id.tv_report).visibility = View.GONE
            contentView.findViewById<TextView>(R.id.tv_deleteOrComplain).clickWithDebounce {
                // The callbacks are nullable, so a null one leaves the tap doing nothing but
                // dismissing.
                onDeleteClick?.invoke()
                dismiss()
            }
        }else {
            contentView.findViewById<TextView>(R.id.tv_deleteOrComplain).text = "投诉"
            contentView.findViewById<TextView>(R.id.tv_report).visibility = View.VISIBLE
            contentView.findViewById<TextView>(R.id.tv_deleteOrComplain).clickWithDebounce {
                onComplainClick?.invoke()
                dismiss()
            }
            contentView.findViewById<TextView>(R.id.tv_report).clickWithDebounce {
                onReportClick?.invoke()
                dismiss()
            }
        }
        contentView.findViewById<TextView>(R.id.tv_cancel).clickWithDebounce {
            dismiss()
        }
    }
}
