/*
 * Reads the screen's pixel width and height from display metrics and derives their long-to-short
 * ratio.
 */
package app.util2

import android.content.Context

/**
 * 屏幕尺寸（像素，来自 displayMetrics，不含系统栏之外的区域）。
 */
object ScreenUtils {

    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    fun getScreenHeight(context: Context): Int = context.resources.displayMetrics.heightPixels

    /** 高宽比，如 2340x1080 得 2.1666… */
    fun getScreenRatio(context: Context): Double {
        val metrics = context.resources.displayMetrics
        // Longer side over shorter side, so rotating the device does not change the ratio;
        // coerceAtLeast(1) keeps a zero side from dividing by zero.
        return maxOf(metrics.widthPixels, metrics.heightPixels).toDouble() /
                minOf(metrics.widthPixels, metrics.heightPixels).coerceAtLeast(1)
    }

    fun getAspectRatio(context: Context): Double = getScreenRatio(context)
}
