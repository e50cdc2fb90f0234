/*
 * A full-screen action sheet for the user's own content, offering delete, an optional copy and
 * cancel. Each action closes the sheet. Delete first asks for confirmation in a separate dialog
 * and only then calls onDelete.
 */
package app.popup

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.popup2.BasePopupWindow
import app.file.DialogHelper
import app.util2.SharedPrefs
import com.sollanix.application.R
import com.sollanix.application.view.PopDeleteView
import com.sollanix.lylib.common.clickWithDebounce

class MineMorePopup(val context: Context,private val onCopy:(() -> Unit)? = null,private val onDelete:(PopDeleteView) -> Unit) : BasePopupWindow(LinearLayout.LayoutParams.MATCH_PARENT,
    LinearLayout.LayoutParams.MATCH_PARENT) {

    init {
        val contentView = LayoutInflater.from(context).inflate(R.layout.popwindow_more_ismine, null)
        setContentView(contentView)
        initViews()
    }

    private fun initViews() {
        val tvDelete = contentView.findViewById<TextView>(R.id.tv_delete)
        val vDelete = contentView.findViewById<PopDeleteView>(R.id.v_delete)
        val tvCancel = contentView.findViewById<TextView>(R.id.tv_cancel)
        val tvCopy = contentView.findViewById<TextView>(R.id.tv_copy)
        // The copy row appears only when an onCopy callback was supplied.
        tvCopy.visibility = if(onCopy==null) View.GONE else View.VISIBLE
        tvDelete.clickWithDebounce {
            // 未登录时不处理
            if(SharedPrefs.instance.getStringOrInt("token").isNullOrEmpty()) return@clickWithDebounce
            // The confirm dialog is independent of this popup, which is dismissed right after it
            // is shown. onDelete runs only on OK and receives the PopDeleteView from this popup's
            // layout.
            DialogHelper.showConfirmAction(context,message = "确认删除该内容？",okListener = {
                onDelete.invoke(vDelete)
                DialogHelper.dismiss()
            })
            dismiss()
        }
        tvCopy.clickWithDebounce {
            onCopy?.invoke()
            dismiss()
        }

        // Cancel only closes the sheet, and no callback runs.
        tvCancel.clickWithDebounce { dismiss() }
    }
}
