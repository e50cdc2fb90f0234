/*
 * Draws the spanned text over a filled rounded rectangle that is widened by the padding on each
 * side. The rectangle runs from the font's ascent to its descent at the baseline, so its height
 * follows the paint's text size. The line height is left to the font because getSize does not
 * touch fm.
 */
package app.span

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.ReplacementSpan

/**
 * 圆角背景的标签文字（胶囊样式）
 * @param bgColor 背景色
 * @param textColor 文字颜色
 * @param radius 圆角半径(px)
 * @param padding 文字左右内边距(px)
 */
class RoundBackgroundSpan(
    private val bgColor: Int,
    private val textColor: Int,
    private val radius: Int,
    private val padding: Int = 0
) : ReplacementSpan() {

    /**
     * The width is the measured text plus twice the padding, truncated to an int; example: 40.6 px
     * of text with padding 6 gives 52.
     */
    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        // A null text takes no space, and draw paints nothing for it.
        text ?: return 0
        return (paint.measureText(text, start, end) + padding * 2).toInt()
    }

    override fun draw(
        canvas: Canvas, text: CharSequence?, start: Int, end: Int,
        x: Float, top: Int, y: Int, bottom: Int, paint: Paint
    ) {
        text ?: return
        val width = paint.measureText(text, start, end) + padding * 2
        val fm = paint.fontMetrics
        val rect = RectF(x, y + fm.ascent, x + width, y + fm.descent)
        // The shared paint's colour is saved and restored, so text drawn after the span keeps its
        // own colour.
        val oldColor = paint.color
        paint.color = bgColor
        canvas.drawRoundRect(rect, radius.toFloat(), radius.toFloat(), paint)
        paint.color = textColor
        // Text starts after the left padding, on the original baseline.
        canvas.drawText(text, start, end, x + padding, y.toFloat(), paint)
        paint.color = oldColor
    }
}
