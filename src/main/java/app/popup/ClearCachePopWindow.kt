/*
 * Full-screen confirm popup inflated from popwindow_clear_cache: the clear button runs the
 * caller's onClear callback and then dismisses, while cancel only dismisses and never calls it.
 */
package app.popup

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import app.popup2.BasePopupWindow
import com.sollanix.application.R
import com.sollanix.lylib.common.singleClick

/**
 * 清除本地缓存
 */
class ClearCachePopWindow(private val context: Context, private val onClear: () -> Unit) : BasePopupWindow(
    ViewGroup.LayoutParams.MATCH_PARENT,
    ViewGroup.LayoutParams.MATCH_PARENT
) {
    init {
        contentView =
            LayoutInflater.from(context).inflate(R.layout.popwindow_clear_cache, null)
        // initView reads views from contentView, so it has to run after the inflate above has
        // assigned it.
        initView()
    }

    fun initView() {
        val tvClear = contentView.findViewById<TextView>(R.id.tv_clear)
        val tvCancel = contentView.findViewById<TextView>(R.id.tv_cancel)
        tvClear.singleClick {
            onClear.invoke()
            dismiss()
        }
        tvCancel.singleClick {
            dismiss()
        }
    }
}
