/*
 * Draws a drawable in place of its text range, at the font's height and with its width scaled by
 * the drawable's aspect ratio. getSize reports that width and copies the paint's font metrics, so
 * the line height stays that of the plain font. draw then places the icon between the font's
 * ascent and descent at the baseline.
 */
package app.span

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ReplacementSpan
import androidx.core.content.ContextCompat

/**
 * 文字中的小图标，高度与文字一致并垂直居中
 */
class IconSpan(context: Context, resId: Int) : ReplacementSpan() {

    /**
     * Loaded once per span; the !! makes construction fail if no drawable comes back for the
     * resource id.
     */
    private val drawable: Drawable = ContextCompat.getDrawable(context, resId)!!

    private fun iconWidth(paint: Paint): Int {
        val height = paint.fontMetricsInt.let { it.descent - it.ascent }
        val h = drawable.intrinsicHeight.coerceAtLeast(1)
        // Example: a 48x24 drawable with a 30 px font height gives 48 * 30 / 24 = 60 px;
        // coerceAtLeast(1) prevents a division by zero or by a -1 intrinsic height.
        return drawable.intrinsicWidth * height / h
    }

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        fm?.let {
            val fontFm = paint.fontMetricsInt
            it.ascent = fontFm.ascent
            it.descent = fontFm.descent
            it.top = fontFm.top
            it.bottom = fontFm.bottom
        }
        return iconWidth(paint)
    }

    override fun draw(
        canvas: Canvas, text: CharSequence?, start: Int, end: Int,
        x: Float, top: Int, y: Int, bottom: Int, paint: Paint
    ) {
        val fm = paint.fontMetricsInt
        drawable.setBounds(0, 0, iconWidth(paint), fm.descent - fm.ascent)
        canvas.save()
        // Moving to y + ascent puts the icon's top at the font's ascent above the baseline y, so
        // it spans ascent to descent and stays vertically centred on the text.
        canvas.translate(x, (y + fm.ascent).toFloat())
        drawable.draw(canvas)
        canvas.restore()
    }
}
