/*
 * Bundles a text color, a size and a bold flag, and applies all three to a TextView in one call.
 */
package app.ui.model

import android.widget.TextView
import androidx.annotation.ColorInt

/**
 * 文字样式配置实体类
 */

data class TextStyle(
    /**
     * 字体颜色
     */
    @ColorInt
    private val color: Int,

    /**
     * 字体大小（单位sp）
     */
    val size: Float,

    /**
     * 是否加粗
     */
    private val bold: Boolean
) {
    /**
     * 给TextView应用字体样式
     */
    fun apply(view: TextView) = with(view) {
        setTextColor(color)
        // The single-Float overload of setTextSize reads the value as sp.
        setTextSize(size)
        // Fake bold thickens strokes through the Paint instead of switching typeface.
        paint.isFakeBoldText = bold
    }
}
