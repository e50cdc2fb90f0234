/*
 * Shows a full-screen popup of actions for one answer: adopt, cancel, and either delete or
 * complaint depending on whose answer it is. The constructor inflates the layout and wires every
 * view once through bindViews, so nothing else needs calling afterwards. Adopt and delete each
 * open a confirm dialog and reach the caller only when the user confirms. Complaint reaches the
 * caller at once, and every action path closes the popup.
 */
package app.popup

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.file.DialogHelper
import app.popup2.BasePopupWindow
import app.util.ToastUtils
import com.sollanix.application.R
import com.sollanix.application.view.ComplaintView
import com.sollanix.application.view.PopDeleteView
import com.sollanix.lylib.common.clickWithDebounce

class AnswerMorePopup(
    val context: Context,
    private val isOwnAnswer: Boolean?,
    private val answerId: String, // 传入当前回答ID
    private val canAdopt: Boolean?, // 是否可以采纳
    private val onComplaint: (ComplaintView) -> Unit, // 投诉
    val onDelete: (PopDeleteView) -> Unit, // 删除
    private val onAdopt: (answerId: String) -> Unit, // 采纳
) : BasePopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT) {

    init {
        contentView =
            LayoutInflater.from(context).inflate(R.layout.popwindow_answer_my_question_more, null)
        bindViews()
    }

    fun bindViews() {
        val tvCancel = contentView.findViewById<TextView>(R.id.tv_cancel)
        val clDelete = contentView.findViewById<View>(R.id.cl_delete)
        val clComplaint = contentView.findViewById<View>(R.id.cl_complaint)
        val tvAdopt = contentView.findViewById<TextView>(R.id.tv_adopt)
        // Adopt stays hidden unless canAdopt is exactly true, so null behaves like false.
        tvAdopt.visibility = if (canAdopt == true) View.VISIBLE else View.GONE
        tvAdopt.clickWithDebounce {
            DialogHelper.showSimpleConfirm(
                context,
                "是否将该回答采纳为最佳答案？",
                "采纳后，该回答将优先展示，一个问题只能采纳一个回答哦。",
                onConfirm = {
                    // 调用外部采纳回调
                    onAdopt(answerId)
                }
            )
            // The popup closes as soon as the dialog is shown, so the dialog outlives it and
            // onAdopt runs later, only on confirm.
            dismiss()
        }

        tvCancel.clickWithDebounce {
            dismiss() // 关闭弹出窗口
        }

        clComplaint.visibility = View.VISIBLE
        clDelete.visibility = View.GONE

        // A null isOwnAnswer is treated like someone else's answer, so complaint is shown instead
        // of delete.
        if (isOwnAnswer == true) {
            clComplaint.visibility = View.GONE
            clDelete.visibility = View.VISIBLE
            val vDelete = contentView.findViewById<PopDeleteView>(R.id.v_delete)
            vDelete.clickWithDebounce {
                // onDelete receives the delete view, and the success toast appears only after
                // confirmation; cancelling the dialog does neither.
                DialogHelper.showSimpleConfirm(
                    it.context,
                    message = "确认删除？",
                    onConfirm = {
                        // 调用外部删除回调
                        onDelete(vDelete)
                        ToastUtils.showToast("删除成功")
                    })
                dismiss()
            }

        } else {
            clComplaint.visibility = View.VISIBLE
            clDelete.visibility = View.GONE
            val vComplaint = contentView.findViewById<ComplaintView>(R.id.v_complaint)
            vComplaint.clickWithDebounce {
                // 调用外部投诉回调
                onComplaint(vComplaint)
                dismiss()
            }
        }

    }


}
