package app.util2

import android.graphics.Color

/**
 * 颜色解析
 */
object ColorUtils {

    /**
     * 解析 "#RRGGBB" / "#AARRGGBB" 颜色，格式不对时返回透明色
     */
    @JvmStatic
    fun parseColor(color: String?): Int {
        return try {
            Color.parseColor(color)
        } catch (e: Exception) {
            Color.TRANSPARENT
        }
    }
}

/**
 * 颜色字符串转颜色值，见 [ColorUtils.parseColor]
 */
fun String?.toColor(): Int = ColorUtils.parseColor(this)
