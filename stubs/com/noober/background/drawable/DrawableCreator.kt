// Stand-in for noober BackgroundLibrary's DrawableCreator (the library is not served here): builds
// the GradientDrawable, or the StateListDrawable when state colours are given, that callers describe.
package com.noober.background.drawable

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable

/**
 * Builds view backgrounds in code from corner, fill and stroke settings.
 */
class DrawableCreator {

    /**
     * Collects the shape settings; [build] turns them into a drawable. Unset values keep the
     * GradientDrawable defaults (no fill, no stroke, square corners).
     */
    class Builder {
        internal var shape = GradientDrawable.RECTANGLE
        internal var cornersRadius: Float? = null
        internal var topLeftRadius = 0f
        internal var topRightRadius = 0f
        internal var bottomLeftRadius = 0f
        internal var bottomRightRadius = 0f
        internal var solidColor: Int? = null
        internal var strokeColor: Int? = null
        internal var strokeWidth = 0f
        internal var strokeDashWidth = 0f
        internal var strokeDashGap = 0f
        internal var gradientColors: IntArray? = null
        internal var gradientAngle = 0
        internal var pressedSolidColor: Int? = null
        internal var unPressedSolidColor: Int? = null
        internal var selectedSolidColor: Int? = null
        internal var unSelectedSolidColor: Int? = null

        /** Same radius on all four corners, in px. */
        fun setCornersRadius(cornersRadius: Float): Builder = apply { this.cornersRadius = cornersRadius }

        /** Same radius on all four corners, in whole px. */
        fun setCornersRadius(cornersRadius: Int): Builder = setCornersRadius(cornersRadius.toFloat())

        /** A radius per corner, in px, in the order bottom-left, bottom-right, top-left, top-right. */
        fun setCornersRadius(
            cornersBottomLeftRadius: Float,
            cornersBottomRightRadius: Float,
            cornersTopLeftRadius: Float,
            cornersTopRightRadius: Float
        ): Builder = apply {
            cornersRadius = null
            bottomLeftRadius = cornersBottomLeftRadius
            bottomRightRadius = cornersBottomRightRadius
            topLeftRadius = cornersTopLeftRadius
            topRightRadius = cornersTopRightRadius
        }

        /** A radius per corner, in whole px, in the order bottom-left, bottom-right, top-left, top-right. */
        fun setCornersRadius(
            cornersBottomLeftRadius: Int,
            cornersBottomRightRadius: Int,
            cornersTopLeftRadius: Int,
            cornersTopRightRadius: Int
        ): Builder = setCornersRadius(
            cornersBottomLeftRadius.toFloat(), cornersBottomRightRadius.toFloat(),
            cornersTopLeftRadius.toFloat(), cornersTopRightRadius.toFloat()
        )

        fun setSolidColor(solidColor: Int): Builder = apply { this.solidColor = solidColor }

        fun setStrokeColor(strokeColor: Int): Builder = apply { this.strokeColor = strokeColor }

        /** Stroke width in px; the stroke is drawn only when a stroke colour is set too. */
        fun setStrokeWidth(strokeWidth: Float): Builder = apply { this.strokeWidth = strokeWidth }

        fun setStrokeWidth(strokeWidth: Int): Builder = setStrokeWidth(strokeWidth.toFloat())

        /**
         * A plain GradientDrawable, or a StateListDrawable when pressed or selected fill colours
         * were set (only from layout attributes).
         */
        fun build(): Drawable {
            val pressed = pressedSolidColor
            val selected = selectedSolidColor
            if (pressed == null && selected == null) return shapeDrawable(solidColor)
            val states = StateListDrawable()
            if (pressed != null) {
                states.addState(intArrayOf(android.R.attr.state_pressed), shapeDrawable(pressed))
            }
            if (selected != null) {
                states.addState(intArrayOf(android.R.attr.state_selected), shapeDrawable(selected))
            }
            val normal = (if (pressed != null) unPressedSolidColor else unSelectedSolidColor) ?: solidColor
            states.addState(intArrayOf(), shapeDrawable(normal))
            return states
        }

        private fun shapeDrawable(fill: Int?): GradientDrawable = GradientDrawable().apply {
            shape = this@Builder.shape
            val radius = cornersRadius
            if (radius != null) {
                cornerRadius = radius
            } else if (topLeftRadius > 0f || topRightRadius > 0f || bottomLeftRadius > 0f || bottomRightRadius > 0f) {
                cornerRadii = floatArrayOf(
                    topLeftRadius, topLeftRadius, topRightRadius, topRightRadius,
                    bottomRightRadius, bottomRightRadius, bottomLeftRadius, bottomLeftRadius
                )
            }
            val colors = gradientColors
            if (colors != null && fill == solidColor) {
                this.colors = colors
                orientation = orientationOf(gradientAngle)
            } else if (fill != null) {
                color = ColorStateList.valueOf(fill)
            }
            strokeColor?.let { setStroke(strokeWidth.toInt(), it, strokeDashWidth, strokeDashGap) }
        }

        /** Maps a multiple of 45 degrees (0 = left to right, counter-clockwise) to an orientation. */
        private fun orientationOf(angle: Int): GradientDrawable.Orientation = when (((angle % 360) + 360) % 360 / 45) {
            1 -> GradientDrawable.Orientation.BL_TR
            2 -> GradientDrawable.Orientation.BOTTOM_TOP
            3 -> GradientDrawable.Orientation.BR_TL
            4 -> GradientDrawable.Orientation.RIGHT_LEFT
            5 -> GradientDrawable.Orientation.TR_BL
            6 -> GradientDrawable.Orientation.TOP_BOTTOM
            7 -> GradientDrawable.Orientation.TL_BR
            else -> GradientDrawable.Orientation.LEFT_RIGHT
        }
    }
}
