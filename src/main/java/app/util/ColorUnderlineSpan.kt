/*
 * Span that hides the underline UnderlineSpan would draw and instead paints the covered text in a
 * colour parsed from a string, on a transparent background.
 */
package app.util

import android.graphics.Color
import android.text.TextPaint
import android.text.style.UnderlineSpan

class ColorUnderlineSpan(private val color: String) : UnderlineSpan() {
    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = false // 不显示默认的下划线
        ds.color = Color.parseColor(this.color) // 设置文本颜色
        ds.bgColor = Color.TRANSPARENT // 设置背景颜色
    }
}
