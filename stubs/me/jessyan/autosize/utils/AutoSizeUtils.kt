// Stand-in for AndroidAutoSize's AutoSizeUtils (the library is not served here): dp/sp to px with the
// context's current display metrics, rounded to the nearest pixel.
package me.jessyan.autosize.utils

import android.content.Context

object AutoSizeUtils {

    @JvmStatic
    fun dp2px(context: Context, value: Float): Int =
        (value * context.resources.displayMetrics.density + 0.5f).toInt()

    @JvmStatic
    fun sp2px(context: Context, value: Float): Int =
        (value * context.resources.displayMetrics.scaledDensity + 0.5f).toInt()
}
