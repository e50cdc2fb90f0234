/*
 * Shows a full-screen popup whose single button calls back to the caller. It is built on the
 * platform PopupWindow directly, not on BasePopupWindow, and it lets its content extend past the
 * screen edges.
 */
package app.popup

import android.app.Activity
import android.os.Build
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import com.sollanix.application.R
import com.sollanix.lylib.common.setOnClick

class TimeErrorPopup(
    private val activity: Activity,
    private val onSettings: () -> Unit // 去设置
) : PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT) {

    init {
        val view = LayoutInflater.from(activity).inflate(R.layout.popwindow_time_error, null)
        // 设置 PopupWindow 的内容视图
        contentView = view
        val btSetting = view.findViewById<TextView>(R.id.bt_setting)

        // The button only runs the callback and does not dismiss the popup. Closing it is left to
        // the caller.
        btSetting.setOnClick {
            onSettings()
        }

        // 允许弹窗超出屏幕边界显示
        isClippingEnabled = false
        // setIsClippedToScreen is only available from API 29. The check above P (28) means it is
        // called on API 29 and above, while isClippingEnabled covers older versions.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            setIsClippedToScreen(false)
        }
    }

}
