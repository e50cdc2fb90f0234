/*
 * Shows a complaint sheet. Its complaint button submits the constructor's entity id, type, author
 * id and content through ComplaintView and then closes the popup. init sets the content view
 * before calling setupActions, which fills the lateinit fields, so they are ready before any
 * click.
 */
package app.popup

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.findNavController
import app.popup2.BasePopupWindow
import com.sollanix.application.R
import com.sollanix.application.view.ComplaintView
import com.sollanix.lylib.common.clickWithDelay

class ComplaintPopup(
    private val anchorView: View,
    private val complaintType: String,
    val complaintContent: String,
    val entityId: String,
    private val entityAuthorId: String,
    private val onCopy: (() -> Unit)? = null
) : BasePopupWindow(
    ViewGroup.LayoutParams.MATCH_PARENT,
    ViewGroup.LayoutParams.MATCH_PARENT
) {

    private lateinit var cancelButton: TextView
    private lateinit var complaintView: ComplaintView

    init {
        // 加载投诉视图
        val commentView = LayoutInflater.from(anchorView.context).inflate(R.layout.popwindow_complaint, null)
        setContentView(commentView)
        setupActions()
    }

    fun setupActions() {
        // 初始化视图
        cancelButton = contentView.findViewById(R.id.tv_cancel)
        complaintView = contentView.findViewById(R.id.v_complaint)
        // 传递 NavController 到 ComplaintView
        complaintView.setNavController(anchorView.findNavController())


        // With the default null onCopy, the copy entry stays hidden.
        contentView.findViewById<TextView>(R.id.tv_copy).visibility = if (onCopy == null) View.GONE else View.VISIBLE


        contentView.findViewById<TextView>(R.id.tv_copy).clickWithDelay {
            onCopy?.invoke()
            dismiss()
        }

        // 设置投诉按钮
        complaintView.clickWithDelay {
            // The arguments go in the order entity id, type, author id, content, which differs
            // from the order of the constructor's parameters.
            complaintView.submitComplaint(
                entityId,
                complaintType,
                entityAuthorId,
                complaintContent
            )

            dismiss()
        }

        // 设置取消按钮
        cancelButton.clickWithDelay {
            dismiss()
        }
    }
}
