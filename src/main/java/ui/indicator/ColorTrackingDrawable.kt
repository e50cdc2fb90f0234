/*
 * A gradient drawable that records the last color passed to setColor so callers can read it back
 * as an int; it stays 0 until the first call.
 */
package ui.indicator

import android.graphics.drawable.GradientDrawable
import androidx.annotation.ColorInt

class ColorTrackingDrawable : GradientDrawable() {
    @ColorInt
    var currentColor = 0

    override fun setColor(@ColorInt color: Int) {
        super.setColor(color)
        this.currentColor = color
    }
}
