/*
 * Full-screen confirm popup for leaving a circle: the quit row runs onQuitCircle and then
 * dismisses, and cancel only dismisses without calling it.
 */
package app.popup

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import app.popup2.BasePopupWindow
import views.ViewFinder
import com.sollanix.application.R
import com.sollanix.lylib.common.singleClick

/**
 * 退出群组
 */
class QuitCirclePopWindow(private val context: Context, private val onQuitCircle: () -> Unit) : BasePopupWindow(
    ViewGroup.LayoutParams.MATCH_PARENT,
    ViewGroup.LayoutParams.MATCH_PARENT
) {
    init {
        contentView =
            LayoutInflater.from(context).inflate(R.layout.popwindow_circle_bottom, null)
        initView()
    }

    fun initView() {
        // If ViewFinder.find returns null for either id, the safe call ?. skips wiring that row
        // instead of throwing, so the popup still opens but that row does nothing.
        ViewFinder.find(contentView, R.id.tv_quit_circle, TextView::class.java)
            ?.singleClick {
                onQuitCircle.invoke()
                dismiss()
            }

        ViewFinder.find(contentView, R.id.tv_cancel, TextView::class.java)
            ?.singleClick {
                dismiss()
            }
    }
}
