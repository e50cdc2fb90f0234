/*
 * A TextView with a setter that keeps spans by storing text as SPANNABLE, and a line spacing
 * setter.
 */
package com.sollanix.lylib.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * 支持图文混排内容（SpannableString）和额外行距的 TextView
 */
class MTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * 设置显示内容，保留其中的 Span
     */
    fun setMText(text: CharSequence?) {
        setText(text, BufferType.SPANNABLE)
    }

    /**
     * 设置行间距
     * @param spacing 额外行距(px)
     */
    fun setLineSpacingDP(spacing: Float) {
        // spacing is added in px to every line, with multiplier 1; no dp conversion happens here.
        setLineSpacing(spacing, 1f)
    }
}
