// Stand-in for XPopup's BubbleAttachPopupView (the library is not served here): an attached popup
// drawn as a rounded bubble whose arrow points at the anchor.
package com.lxj.xpopup.core

import android.content.Context
import android.graphics.Canvas
import android.graphics.CornerPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

abstract class BubbleAttachPopupView(context: Context) : AttachPopupView(context) {

    private var arrowWidth = 0
    private var arrowHeight = 0
    private var arrowRadius = 0
    private val bubbleRadius = 6 * context.resources.displayMetrics.density
    private val bubble = BubbleLayout(context)

    fun setArrowWidth(arrowWidth: Int): BubbleAttachPopupView = apply { this.arrowWidth = arrowWidth }

    fun setArrowHeight(arrowHeight: Int): BubbleAttachPopupView = apply { this.arrowHeight = arrowHeight }

    /** Rounds the arrow's tip and base corners by this radius (px). */
    fun setArrowRadius(arrowRadius: Int): BubbleAttachPopupView = apply { this.arrowRadius = arrowRadius }

    /** The content goes inside the bubble, with room for the arrow on both sides. */
    override fun doPopupLayout(container: FrameLayout, content: View) {
        bubble.removeAllViews()
        bubble.setPadding(0, arrowHeight, 0, arrowHeight)
        bubble.addView(content)
        container.addView(bubble, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        bubble.invalidate()
    }

    /** Draws the bubble behind the content: the arrow is on the side facing the anchor. */
    private inner class BubbleLayout(context: Context) : FrameLayout(context) {
        private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
        private val arrowPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
        private val path = Path()
        private val body = RectF()

        init {
            setWillNotDraw(false)
        }

        override fun onDraw(canvas: Canvas) {
            paint.color = popupInfo.backgroundColor
            val up = isShowUp
            body.set(0f, arrowHeight.toFloat(), width.toFloat(), (height - arrowHeight).toFloat())
            canvas.drawRoundRect(body, bubbleRadius, bubbleRadius, paint)
            if (arrowWidth > 0 && arrowHeight > 0) {
                arrowPaint.color = paint.color
                arrowPaint.pathEffect = if (arrowRadius > 0) CornerPathEffect(arrowRadius.toFloat()) else null
                val half = arrowWidth / 2f
                val minX = bubbleRadius + half
                val maxX = width - bubbleRadius - half
                val cx = if (minX <= maxX) anchorCenterInContent.coerceIn(minX, maxX) else width / 2f
                // The base reaches a little into the body so a rounded base leaves no gap.
                val baseY = if (up) body.bottom - arrowRadius else body.top + arrowRadius
                val tipY = if (up) height.toFloat() else 0f
                path.reset()
                path.moveTo(cx - half, baseY)
                path.lineTo(cx, tipY)
                path.lineTo(cx + half, baseY)
                path.close()
                canvas.drawPath(path, arrowPaint)
            }
        }
    }
}
