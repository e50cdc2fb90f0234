package app.util

import android.graphics.Color
import android.text.TextPaint
import android.text.style.UnderlineSpan

class TwoColorUnderlineSpan(private val textColor: String, private val lineColor: String) :
    UnderlineSpan() {
    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        // Color.parseColor throws IllegalArgumentException for an unrecognised colour string, and
        // it is parsed again on every draw.
        ds.color = Color.parseColor(textColor) // 设置文本颜色
        ds.bgColor = Color.TRANSPARENT // 设置背景颜色
        // The second colour goes into linkColor; the parent call sets isUnderlineText.
        ds.linkColor = Color.parseColor(lineColor) // 设置链接颜色
    }
}
