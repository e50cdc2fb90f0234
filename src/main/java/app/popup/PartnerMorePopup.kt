/*
 * Shows a more-actions sheet for a partner with up, down, delete and cancel entries. Each entry
 * runs its callback and then closes the popup. All setup happens in init, right after the layout
 * is set as content.
 */
package app.popup

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.popup2.BasePopupWindow
import com.sollanix.application.R
import com.sollanix.lylib.common.clickWithDelay

class PartnerMorePopup(
    private val context: Context,
    private val hideUp: Boolean,
    private val hideDown: Boolean,
    private val onUp: () -> Unit,
    private val onDown: () -> Unit,
    private val onDelete: () -> Unit
) : BasePopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT) {

    init {
        // 加载更多操作视图
        val moreView = LayoutInflater.from(context).inflate(R.layout.popwindow_partner_more, null)
        setContentView(moreView)

        // Hiding up removes both its text and the matching v_up view. Down works the same way
        // below.
        if (hideUp) {
            contentView.findViewById<TextView>(R.id.tv_up).visibility = View.GONE
            contentView.findViewById<View>(R.id.v_up).visibility = View.GONE
        }

        if (hideDown) {
            contentView.findViewById<TextView>(R.id.tv_down).visibility = View.GONE
            contentView.findViewById<View>(R.id.v_down).visibility = View.GONE
        }

        // Listeners are attached even to hidden entries, but a GONE view cannot be tapped.
        contentView.findViewById<TextView>(R.id.tv_up).clickWithDelay {
            onUp()
            dismiss()
        }

        contentView.findViewById<TextView>(R.id.tv_down).clickWithDelay {
            onDown()

            dismiss()
        }

        contentView.findViewById<TextView>(R.id.tv_delete).clickWithDelay {
            // There is no confirmation here, so onDelete runs at once.
            onDelete()
            dismiss()
        }

        contentView.findViewById<TextView>(R.id.tv_cancel).clickWithDelay {
            dismiss()
        }
    }
}
