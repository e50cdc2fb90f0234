/*
 * Shows a tip popup built from a single layout, and a tap anywhere on its content view dismisses
 * it.
 */
package app.popup

import android.content.Context
import android.view.LayoutInflater
import app.popup2.BasePopupWindow
import com.sollanix.application.R
import com.sollanix.lylib.common.setOnSingleClick

class TestPlayTipPopup(
    context: Context,
) : BasePopupWindow(-1, -2) {
    init {
        setContentView(
            LayoutInflater.from(context).inflate(R.layout.popwindow_test_play_tip, null)
        )
        contentView.setOnSingleClick {
           dismiss()
        }
    }
}
