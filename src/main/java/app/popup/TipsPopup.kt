/*
 * Shows a small tip bubble with optional text and one pointer arrow, and closes it on a tap
 * anywhere on the bubble. bottom chooses between the bottom row of arrow views and the top row,
 * and index picks the left (0), middle (1) or right (2) arrow within that row.
 */
package app.popup

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.popup2.BasePopupWindow
import com.sollanix.application.R
import com.sollanix.lylib.common.setOnSingleClick

class TipsPopup(
    private val context: Context,
    private val text:String?,
    private val index:Int = 0,
    private val bottom:Boolean = true
) : BasePopupWindow(
    ViewGroup.LayoutParams.WRAP_CONTENT,
    ViewGroup.LayoutParams.WRAP_CONTENT
) {

    init {
        // Set first because every lookup below goes through contentView.
        this.contentView =
            LayoutInflater.from(context).inflate(R.layout.popwindow_tips_triangle, null)
        val tvTips = contentView.findViewById<TextView>(R.id.tv_sort_hot)
        // A null text keeps whatever text the layout defines.
        text?.let {
            tvTips.text = it
        }
        if(bottom){
            // An index other than 0, 1 or 2 leaves every arrow at its layout visibility, since no
            // branch matches.
            when (index) {
                0 -> {
                    contentView.findViewById<View>(R.id.v_left).visibility = View.VISIBLE
                }
                1 -> {
                    contentView.findViewById<View>(R.id.v_middle).visibility = View.VISIBLE
                }
                2 -> {
                    contentView.findViewById<View>(R.id.v_right).visibility = View.VISIBLE
                }
            }
        } else {
            when (index) {
                0 -> {
                    contentView.findViewById<View>(R.id.v_top_left).visibility = View.VISIBLE
                }
                1 -> {
                    contentView.findViewById<View>(R.id.v_top_middle).visibility = View.VISIBLE
                }
                2 -> {
                    contentView.findViewById<View>(R.id.v_top_right).visibility = View.VISIBLE
                }
            }
        }
        contentView.setOnSingleClick {
            dismiss()
        }
    }
}
