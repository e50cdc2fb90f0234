// Stand-in for CSDN RoundView (net.csdn.roundview, not served here): the rounded clipping shared by
// its round layouts, with the radius from the rv_radius layout attribute.
package net.csdn.roundview

import android.graphics.Outline
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import com.sollanix.application.R

internal object RoundClipHelper {

    /** Clips [view] and its children to a rounded rectangle of the rv_radius attribute (0: no rounding). */
    fun apply(view: View, attrs: AttributeSet?) {
        val a = view.context.obtainStyledAttributes(attrs, R.styleable.RoundLayout)
        val radius = try {
            a.getDimension(R.styleable.RoundLayout_rv_radius, 0f)
        } finally {
            a.recycle()
        }
        if (radius <= 0f) return
        view.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(v: View, outline: Outline) {
                outline.setRoundRect(0, 0, v.width, v.height, radius)
            }
        }
        view.clipToOutline = true
    }
}
