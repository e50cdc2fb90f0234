/*
 * Shows an action sheet for one document with download, share, delete, mark and cancel buttons.
 * The init block first sets the inflated layout as content, then sets which buttons are visible,
 * then binds the clicks. That order matters because both later steps read contentView. Which
 * buttons are visible depends on type and on the document's approvalState. Each action button
 * passes the document to its optional callback and then dismisses.
 */
package app.popup

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import app.popup2.BasePopupWindow
import com.sollanix.application.R
import com.sollanix.application.bean.DocumentBean
import com.sollanix.lylib.common.clickNoRepeat

/**
 * 文档操作弹窗（下载、分享、删除、标记）
 * 按钮的显示由 type 与文档审批状态决定
 */
class DocumentPopWindow(
    context: Context,
    val type: Int,
    private val document: DocumentBean,
    private val onDownload: ((DocumentBean) -> Unit)?,
    private val onShare: ((DocumentBean) -> Unit)?,
    private val onDelete: ((DocumentBean) -> Unit)?,
    private val onMark: ((DocumentBean) -> Unit)?
) : BasePopupWindow(-1, -1) {
    init {
        val contentView = LayoutInflater.from(context).inflate(R.layout.popwindow_doc_mine, null)
        setContentView(contentView)
        // This must run after setContentView, because every findViewById below reads contentView.
        updateButtonVisibility()
        bindClicks()
    }

    private fun bindClicks() {
        // A null callback is skipped, but the popup still dismisses, so a visible button with no
        // handler just closes the sheet.
        contentView.findViewById<TextView>(R.id.tv_download).clickNoRepeat {
            onDownload?.invoke(document)
            dismiss()
        }
        contentView.findViewById<TextView>(R.id.tv_share).clickNoRepeat {
            onShare?.invoke(document)
            dismiss()
        }
        contentView.findViewById<TextView>(R.id.tv_delete).clickNoRepeat {
            onDelete?.invoke(document)
            dismiss()
        }
        contentView.findViewById<TextView>(R.id.tv_mark).clickNoRepeat {
            onMark?.invoke(document)
            dismiss()
        }
        contentView.findViewById<TextView>(R.id.tv_cancel).clickNoRepeat {
            dismiss()
        }
    }

    private fun updateButtonVisibility() {
        //文档审批状态
        val approvalState = document.approvalState
        // For type 0, mark is always hidden, and the other three buttons depend on approvalState.
        // A state other than 0, 1 or 2 leaves those three as the layout sets them.
        if (type == 0) {

            // State 1 shows download, share and delete together.
            if(approvalState==1){
                contentView.findViewById<TextView>(R.id.tv_download).visibility = View.VISIBLE
                contentView.findViewById<TextView>(R.id.tv_share).visibility = View.VISIBLE
                contentView.findViewById<TextView>(R.id.tv_delete).visibility = View.VISIBLE

            }
            // State 0 leaves only download visible.
            if(approvalState==0){
                contentView.findViewById<TextView>(R.id.tv_download).visibility = View.VISIBLE
                contentView.findViewById<TextView>(R.id.tv_share).visibility = View.GONE
                contentView.findViewById<TextView>(R.id.tv_delete).visibility = View.GONE

            }

            // State 2 shows download and delete but hides share.
            if(approvalState==2){
                contentView.findViewById<TextView>(R.id.tv_download).visibility = View.VISIBLE
                contentView.findViewById<TextView>(R.id.tv_share).visibility = View.GONE
                contentView.findViewById<TextView>(R.id.tv_delete).visibility = View.VISIBLE

            }

            contentView.findViewById<TextView>(R.id.tv_mark).visibility = View.GONE

        } else if (type == 1) {

            // For type 1, states 0 and 2 show download alone; delete is hidden in every handled
            // state.
            if(approvalState==0||approvalState==2){
                contentView.findViewById<TextView>(R.id.tv_download).visibility = View.VISIBLE
                contentView.findViewById<TextView>(R.id.tv_share).visibility = View.GONE
                contentView.findViewById<TextView>(R.id.tv_delete).visibility = View.GONE

            }

            // State 1 adds share next to download.
            if(approvalState==1){
                contentView.findViewById<TextView>(R.id.tv_download).visibility = View.VISIBLE
                contentView.findViewById<TextView>(R.id.tv_share).visibility = View.VISIBLE
                contentView.findViewById<TextView>(R.id.tv_delete).visibility = View.GONE

            }

            contentView.findViewById<TextView>(R.id.tv_mark).visibility = View.GONE

        } else if (type == 2) {
            // Type 2 ignores approvalState and always shows download, share and mark.
            contentView.findViewById<TextView>(R.id.tv_download).visibility = View.VISIBLE
            contentView.findViewById<TextView>(R.id.tv_share).visibility = View.VISIBLE
            contentView.findViewById<TextView>(R.id.tv_delete).visibility = View.GONE
            contentView.findViewById<TextView>(R.id.tv_mark).visibility = View.VISIBLE

        } else if (type == 3) {
            // Type 3 ignores approvalState and shows everything except mark. A type outside 0 to 3
            // changes no visibility at all.
            contentView.findViewById<TextView>(R.id.tv_download).visibility = View.VISIBLE
            contentView.findViewById<TextView>(R.id.tv_share).visibility = View.VISIBLE
            contentView.findViewById<TextView>(R.id.tv_delete).visibility = View.VISIBLE
            contentView.findViewById<TextView>(R.id.tv_mark).visibility = View.GONE

        }
    }


}
