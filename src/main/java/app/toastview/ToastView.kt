package app.toastview

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.model.SwipeSide

/**
 * Toast 展示的 View：左侧图标 + 文字
 */
class ToastView(context: Context) : LinearLayout(context) {

    private val density = resources.displayMetrics.density
    val iconView = ImageView(context)
    val messageView = TextView(context)

    /** 滑动关闭的方向 */
    var swipeSide: SwipeSide = SwipeSide.LEFT

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val padding = (12 * density).toInt()
        setPadding(padding, padding, padding, padding)
        val iconSize = (18 * density).toInt()
        addView(iconView, LayoutParams(iconSize, iconSize).apply { marginEnd = (8 * density).toInt() })
        addView(messageView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        iconView.visibility = GONE
    }

    fun setIcon(icon: Drawable?) {
        iconView.setImageDrawable(icon)
        iconView.visibility = if (icon == null) GONE else VISIBLE
    }

    fun setMessage(text: CharSequence?) {
        messageView.text = text
    }
}
