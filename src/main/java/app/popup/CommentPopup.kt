/*
 * Shows a comment action sheet whose buttons pass the chosen action back through the constructor
 * callbacks and then close the popup. init inflates the layout and sets it as content before
 * setupActions runs, because setupActions finds every button through contentView. Copy appears
 * only when onCopy is given and reply always appears. Exactly one of complaint or delete is shown,
 * depending on isOwner.
 */
package app.popup

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.findNavController
import app.file.DialogHelper
import app.popup2.BasePopupWindow
import app.util.ToastUtils
import com.sollanix.application.R
import com.sollanix.application.view.CommentView
import com.sollanix.application.view.ComplaintView
import com.sollanix.application.view.PopDeleteView
import com.sollanix.lylib.common.clickWithDelay

class CommentPopup(
    private val commentView: CommentView,
    private val isOwner: Boolean?,
    private val commentId: String,
    private val commentAuthor: String?,
    private val onCopy: (() -> Unit)?,
    private val onComplaint: (view: ComplaintView) -> Unit,
    val onDelete: (view: PopDeleteView) -> Unit,
    private val onReply: (commentId: String, author: String) -> Unit
) : BasePopupWindow(
    ViewGroup.LayoutParams.MATCH_PARENT,
    ViewGroup.LayoutParams.MATCH_PARENT
) {

    init {
        // 加载评论视图
        val commentView = LayoutInflater.from(commentView.context).inflate(R.layout.popwindow_comment, null)
        setContentView(commentView)
        setupActions()
    }

    fun setupActions() {
        val cancelButton = contentView.findViewById<TextView>(R.id.tv_cancel)
        val clDeleteButton = contentView.findViewById<View>(R.id.cl_delete)
        val clComplaintButton = contentView.findViewById<View>(R.id.cl_complaint)
        val replyButton = contentView.findViewById<TextView>(R.id.tv_reply)
        val copyButton = contentView.findViewById<ConstraintLayout>(R.id.cl_copy)
        copyButton.visibility = if (onCopy == null) View.GONE else View.VISIBLE
        copyButton.clickWithDelay {
            onCopy?.invoke()
            dismiss()
        }

        // 回复按钮总是可见
        replyButton.visibility = View.VISIBLE
        replyButton.clickWithDelay {
            // A null author is passed on as an empty string, so onReply always gets a non-null
            // name.
            onReply(commentId, commentAuthor ?: "")
            dismiss()
        }

        // 取消按钮
        cancelButton.clickWithDelay {
            dismiss()
        }

        clComplaintButton.visibility = View.VISIBLE
        clDeleteButton.visibility = View.GONE

        // Null and false both count as not the owner, so when ownership is unknown the complaint
        // entry is shown instead of delete.
        if (isOwner != true) {
            clComplaintButton.visibility = View.VISIBLE
            clDeleteButton.visibility = View.GONE
            val complaintView = contentView.findViewById<ComplaintView>(R.id.v_complaint)
            // The NavController comes from the CommentView that was passed in, so that view must
            // sit inside a navigation host or findNavController throws.
            complaintView.setNavController(commentView.findNavController())
            complaintView.clickWithDelay {
                onComplaint(complaintView)
                dismiss()
            }
        } else {
            clComplaintButton.visibility = View.GONE
            clDeleteButton.visibility = View.VISIBLE
            val deleteView = contentView.findViewById<PopDeleteView>(R.id.v_delete)
            deleteView.clickWithDelay {
                DialogHelper.showConfirm(it.context, message = "确认删除？", onConfirm = {
                    onDelete(deleteView)
                    ToastUtils.showToast("删除成功")
                })

                // This runs right after the confirm dialog is shown, not after the user confirms.
                // onDelete and the toast run only if the user confirms.
                dismiss()
            }
        }
    }
}
