// Stand-in for noober BackgroundLibrary's attribute handling (the library is not served here): reads
// the bl_* attributes a layout sets on a BL view and applies them as its background and text colours.
package com.noober.background

import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import com.noober.background.drawable.DrawableCreator
import com.sollanix.application.R

/**
 * Reads only the bl_* attributes named in readShapeAttr and applyTextColors (shape, corners, fill,
 * stroke, gradient colours and angle, pressed and selected fill and text colours) and ignores
 * every other one, while noober BackgroundLibrary also handles others, such as ripple and
 * checked-state attributes.
 */
internal object BackgroundFactory {

    /**
     * Sets [view]'s background from its bl_* attributes, if any are present; with bl_pressed/
     * bl_selected text colours a TextView gets a matching text ColorStateList.
     */
    fun apply(view: View, attrs: AttributeSet?) {
        if (attrs == null) return
        val a = view.context.obtainStyledAttributes(attrs, R.styleable.BLBackground)
        try {
            if (a.indexCount == 0) return
            val builder = DrawableCreator.Builder()
            var hasBackground = false
            for (i in 0 until a.indexCount) {
                val attr = a.getIndex(i)
                hasBackground = readShapeAttr(a, attr, builder) || hasBackground
            }
            if (hasBackground) view.background = builder.build()
            if (view is TextView) applyTextColors(view, a)
        } finally {
            a.recycle()
        }
    }

    /** Copies one shape attribute into [builder]; false when [attr] is a text colour attribute. */
    private fun readShapeAttr(a: TypedArray, attr: Int, builder: DrawableCreator.Builder): Boolean {
        when (attr) {
            R.styleable.BLBackground_bl_shape -> builder.shape = a.getInt(attr, 0)
            R.styleable.BLBackground_bl_corners_radius -> builder.cornersRadius = a.getDimension(attr, 0f)
            R.styleable.BLBackground_bl_corners_topLeftRadius -> builder.topLeftRadius = a.getDimension(attr, 0f)
            R.styleable.BLBackground_bl_corners_topRightRadius -> builder.topRightRadius = a.getDimension(attr, 0f)
            R.styleable.BLBackground_bl_corners_bottomLeftRadius -> builder.bottomLeftRadius = a.getDimension(attr, 0f)
            R.styleable.BLBackground_bl_corners_bottomRightRadius -> builder.bottomRightRadius = a.getDimension(attr, 0f)
            R.styleable.BLBackground_bl_solid_color -> builder.solidColor = a.getColor(attr, 0)
            R.styleable.BLBackground_bl_stroke_color -> builder.strokeColor = a.getColor(attr, 0)
            R.styleable.BLBackground_bl_stroke_width -> builder.strokeWidth = a.getDimension(attr, 0f)
            R.styleable.BLBackground_bl_stroke_dashWidth -> builder.strokeDashWidth = a.getDimension(attr, 0f)
            R.styleable.BLBackground_bl_stroke_dashGap -> builder.strokeDashGap = a.getDimension(attr, 0f)
            R.styleable.BLBackground_bl_gradient_angle -> builder.gradientAngle = a.getInt(attr, 0)
            R.styleable.BLBackground_bl_gradient_startColor,
            R.styleable.BLBackground_bl_gradient_centerColor,
            R.styleable.BLBackground_bl_gradient_endColor -> builder.gradientColors = gradientColors(a)
            R.styleable.BLBackground_bl_pressed_solid_color -> builder.pressedSolidColor = a.getColor(attr, 0)
            R.styleable.BLBackground_bl_unPressed_solid_color -> builder.unPressedSolidColor = a.getColor(attr, 0)
            R.styleable.BLBackground_bl_selected_solid_color -> builder.selectedSolidColor = a.getColor(attr, 0)
            R.styleable.BLBackground_bl_unSelected_solid_color -> builder.unSelectedSolidColor = a.getColor(attr, 0)
            else -> return false
        }
        return true
    }

    /** Start, optional centre and end colours, in that order. */
    private fun gradientColors(a: TypedArray): IntArray = listOfNotNull(
        R.styleable.BLBackground_bl_gradient_startColor,
        R.styleable.BLBackground_bl_gradient_centerColor.takeIf { a.hasValue(it) },
        R.styleable.BLBackground_bl_gradient_endColor
    ).map { a.getColor(it, 0) }.toIntArray()

    private fun applyTextColors(view: TextView, a: TypedArray) {
        val normal = view.currentTextColor
        val states = ArrayList<IntArray>()
        val colors = ArrayList<Int>()
        if (a.hasValue(R.styleable.BLBackground_bl_pressed_textColor)) {
            states.add(intArrayOf(android.R.attr.state_pressed))
            colors.add(a.getColor(R.styleable.BLBackground_bl_pressed_textColor, normal))
        }
        if (a.hasValue(R.styleable.BLBackground_bl_selected_textColor)) {
            states.add(intArrayOf(android.R.attr.state_selected))
            colors.add(a.getColor(R.styleable.BLBackground_bl_selected_textColor, normal))
        }
        if (states.isEmpty()) return
        val unPressed = a.getColor(R.styleable.BLBackground_bl_unPressed_textColor,
            a.getColor(R.styleable.BLBackground_bl_unSelected_textColor, normal))
        states.add(intArrayOf())
        colors.add(unPressed)
        view.setTextColor(ColorStateList(states.toTypedArray(), colors.toIntArray()))
    }
}
