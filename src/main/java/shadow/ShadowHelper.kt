/*
 * Gives a view a rounded, shadowed card background, drawn by a private Drawable. setShadow
 * switches the view to a software layer and installs a ShadowDrawable. The other helpers and the
 * View extension forward to it. The drawable insets its card by the shadow radius whenever its
 * bounds change, and paints the card with a Paint that carries a shadow layer.
 */
package shadow

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.view.View

/**
 * 带阴影的圆角卡片背景
 */
object ShadowHelper {

    /**
     * 给 view 设置圆角背景和阴影。卡片绘制在 view 内缩 shadowRadius 的区域，四周留给阴影
     * @param bgColor 卡片颜色
     * @param radius 圆角半径(px)
     * @param shadowColor 阴影颜色
     * @param shadowRadius 阴影扩散半径(px)
     * @param offsetX 阴影水平偏移(px)
     * @param offsetY 阴影垂直偏移(px)
     */
    fun setShadow(
        view: View,
        bgColor: Int,
        radius: Int,
        shadowColor: Int,
        shadowRadius: Int,
        offsetX: Int = 0,
        offsetY: Int = 0
    ) {
        // setShadowLayer 只在软件绘制下生效
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        // Every call installs a new drawable and replaces any background the view had.
        view.background = ShadowDrawable(bgColor, radius, shadowColor, shadowRadius, offsetX, offsetY)
    }

    /**
     * setCard, applyShape, apply and setRoundedStroke take the same arguments and pass them to
     * setShadow unchanged.
     */
    fun setCard(view: View, bgColor: Int, radius: Int, shadowColor: Int, shadowRadius: Int, offsetX: Int = 0, offsetY: Int = 0) =
        setShadow(view, bgColor, radius, shadowColor, shadowRadius, offsetX, offsetY)

    fun applyShape(view: View, bgColor: Int, radius: Int, shadowColor: Int, shadowRadius: Int, offsetX: Int = 0, offsetY: Int = 0) =
        setShadow(view, bgColor, radius, shadowColor, shadowRadius, offsetX, offsetY)

    fun apply(view: View, bgColor: Int, radius: Int, shadowColor: Int, shadowRadius: Int, offsetX: Int = 0, offsetY: Int = 0) =
        setShadow(view, bgColor, radius, shadowColor, shadowRadius, offsetX, offsetY)

    fun setRoundedStroke(view: View, bgColor: Int, radius: Int, shadowColor: Int, shadowRadius: Int, offsetX: Int = 0, offsetY: Int = 0) =
        setShadow(view, bgColor, radius, shadowColor, shadowRadius, offsetX, offsetY)

    private class ShadowDrawable(
        bgColor: Int,
        private val radius: Int,
        shadowColor: Int,
        private val shadowRadius: Int,
        private val offsetX: Int,
        private val offsetY: Int
    ) : Drawable() {

        // One paint both fills the card with bgColor and casts the shadow, so setAlpha and
        // setColorFilter change the card and the shadow together.
        private val shadowPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = bgColor
            setShadowLayer(shadowRadius.toFloat(), offsetX.toFloat(), offsetY.toFloat(), shadowColor)
        }
        private val rect = RectF()

        // The card is inset by shadowRadius and moved against the offset, so the shadow stays
        // inside the bounds. Bounds 0,0,200,100 with shadowRadius 10 and offsetY 4 give a card
        // from 10,6 to 190,86, and its shadow reaches from 0 to 100.
        override fun onBoundsChange(bounds: Rect) {
            super.onBoundsChange(bounds)
            rect.set(
                (bounds.left + shadowRadius - offsetX).toFloat(),
                (bounds.top + shadowRadius - offsetY).toFloat(),
                (bounds.right - shadowRadius - offsetX).toFloat(),
                (bounds.bottom - shadowRadius - offsetY).toFloat()
            )
        }

        override fun draw(canvas: Canvas) {
            canvas.drawRoundRect(rect, radius.toFloat(), radius.toFloat(), shadowPaint)
        }

        override fun setAlpha(alpha: Int) {
            shadowPaint.alpha = alpha
        }

        override fun setColorFilter(colorFilter: ColorFilter?) {
            shadowPaint.colorFilter = colorFilter
        }

        // Reported as translucent, because the corners and the shadow margin leave pixels
        // uncovered.
        @Deprecated("Deprecated in Java")
        override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
    }
}

/**
 * 给 View 设置带阴影的圆角背景，见 [ShadowHelper.setShadow]
 */
fun View.setShadowPop(bgColor: Int, radius: Int, shadowColor: Int, shadowRadius: Int, offsetX: Int = 0, offsetY: Int = 0) =
    ShadowHelper.setShadow(this, bgColor, radius, shadowColor, shadowRadius, offsetX, offsetY)

/**
 * 设置背景
 */
fun View.setBackgroundCompat(drawable: Drawable?) {
    // A plain assignment; a null drawable removes the background.
    background = drawable
}
