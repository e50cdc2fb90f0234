/*
 * Shows a popup, created with match-parent width and height, that has three text buttons: copy and
 * visit hand control back to the owner through the constructor lambdas and then close the popup,
 * while cancel only closes it.
 */
package app.popup

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import app.popup2.BasePopupWindow
import com.sollanix.application.R
import com.sollanix.lylib.common.throttleClick

class OrgWebPopup(
    private val context: Context,
    private val onCopy: () -> Unit,
    private val onVisit: () -> Unit,
) : BasePopupWindow(
    LinearLayout.LayoutParams.MATCH_PARENT,
    LinearLayout.LayoutParams.MATCH_PARENT
) {
    init {
        contentView = LayoutInflater.from(context)
            .inflate(R.layout.popwindow_org_web, null)
        // The content view must be set before initViews, because initViews looks up the buttons
        // inside it.
        initViews()
    }

    private fun initViews() {
        val mTvCopy = contentView.findViewById<TextView>(R.id.tv_copy)
        val mTvVisit = contentView.findViewById<TextView>(R.id.tv_visit)
        val mTvCancel = contentView.findViewById<TextView>(R.id.tv_cancel)
        mTvCopy.throttleClick {
            onCopy()
            dismiss()
        }
        mTvVisit.throttleClick {
            onVisit()
            dismiss()
        }
        mTvCancel.throttleClick {
            dismiss()
        }
    }
}
