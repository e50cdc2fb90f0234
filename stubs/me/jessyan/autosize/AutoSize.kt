// Stand-in for AndroidAutoSize's AutoSize (the library is not served here): rescales an Activity's
// density so that its screen width (or height) measures the given number of dp.
package me.jessyan.autosize

import android.app.Activity
import android.content.res.Resources

object AutoSize {

    /**
     * Sets density, scaledDensity and densityDpi on the activity's and the application's display
     * metrics so that the screen side chosen by [isBaseOnWidth] equals [sizeInDp] dp. The ratio of
     * scaledDensity to density (the user's font scale) is kept.
     */
    @JvmStatic
    fun autoConvertDensity(activity: Activity, sizeInDp: Float, isBaseOnWidth: Boolean) {
        val system = Resources.getSystem().displayMetrics
        val screenPx = if (isBaseOnWidth) system.widthPixels else system.heightPixels
        if (sizeInDp <= 0f || screenPx <= 0) return
        val density = screenPx / sizeInDp
        val fontScale = if (system.density > 0f) system.scaledDensity / system.density else 1f
        for (metrics in listOf(activity.resources.displayMetrics, activity.application.resources.displayMetrics)) {
            metrics.density = density
            metrics.scaledDensity = density * fontScale
            metrics.densityDpi = (density * 160).toInt()
        }
    }
}
