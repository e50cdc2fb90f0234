/*
 * A full-screen action sheet for one contact row, offering move up, move down, edit, delete and
 * cancel. position and lastPosition hide the move options that cannot apply at the ends of the
 * list. Move and delete callbacks get the contact's id, and edit gets the whole bean. Every action
 * dismisses the sheet, whether or not a callback is set.
 */
package app.popup

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.popup2.BasePopupWindow
import app.util.CommonUtils
import com.sollanix.application.R
import com.sollanix.application.bean.ContactsBean
import com.sollanix.lylib.common.clickWithDebounce

class OrgContactsMorePopup(
    context: Context,
    private val position: Int,
    private val lastPosition: Int,
    private val data: ContactsBean,
    private val onMoveUp:((String)->Unit)?,
    private val onMoveDown:((String)->Unit)?,
    private val onDelete:((String)->Unit)?,
    private val onEdit:((ContactsBean)->Unit)?) : BasePopupWindow(LinearLayout.LayoutParams.MATCH_PARENT,
    LinearLayout.LayoutParams.MATCH_PARENT) {
    init {
        val contentView = LayoutInflater.from(context).inflate(R.layout.popwindow_org_contacts_more, null)
        setContentView(contentView)
        initViews()
    }

    private fun initViews() {
        val tvUp = contentView.findViewById<View>(R.id.tv_up)
        // valueIf yields GONE for the first row. When it yields null, 0 (View.VISIBLE) is used
        // instead.
        tvUp.visibility =CommonUtils.valueIf(position==0,View.GONE)?:0
        tvUp.clickWithDebounce {
            // This check repeats the visibility rule, so the first row never reports a move up
            // even if the view was shown.
            if(position>0){
                onMoveUp?.invoke(data.id)
            }
            dismiss()
        }
        val tvDown = contentView.findViewById<View>(R.id.tv_down)
        // The last row hides move down. For a single-item list, position 0 equals lastPosition 0,
        // so both move options are hidden.
        tvDown.visibility =CommonUtils.valueIf(position==lastPosition,View.GONE)?:0
        tvDown.clickWithDebounce {
            if(position<lastPosition){
                onMoveDown?.invoke(data.id)
            }
            dismiss()
        }
        contentView.findViewById<View>(R.id.tv_edit).clickWithDebounce {
            onEdit?.invoke(data)
            dismiss()
        }
        // Delete calls onDelete at once with no confirmation step here.
        contentView.findViewById<View>(R.id.tv_delete).clickWithDebounce {
            onDelete?.invoke(data.id)
            dismiss()
        }
        val tvCancel = contentView.findViewById<TextView>(R.id.tv_cancel)
        tvCancel.clickWithDebounce { dismiss() }
    }

}
