/*
 * Builds styled text piece by piece. SpannableBuilder appends each piece to one
 * SpannableStringBuilder and, when a style block is given, runs it on a fresh SpanTextScope that
 * records colour, size, bold and click; applyTo then turns those into spans over just that piece.
 * The TextView extensions run a builder block and set the result as text; when clickable pieces
 * exist they install LinkMovementMethod so the clicks work. The many alias names all write the
 * same fields or call the same function.
 */
package app.span

import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView

/**
 * 一段文字的样式：颜色（"#RRGGBB"）、字号（px）、粗体和点击。
 * The several names for the same setting are kept because callers use all of them.
 */
class SpanTextScope {
    /**
     * The one backing field for colour: textColor, textColorStr and every colour function read or
     * write it, so whichever is set last wins.
     */
    var color: String? = null
    var textColor: String?
        get() = color
        set(value) { color = value }
    var textColorStr: String?
        get() = color
        set(value) { color = value }
    var sizePx: Int? = null
    var bold: Boolean = false
    var onClick: (() -> Unit)? = null

    fun color(hex: String) { color = hex }
    /**
     * JvmName gives this function another JVM name, so it does not clash with the setColor setter
     * generated for the color property.
     */
    @JvmName("setColor33")
    fun setColor(hex: String) { color = hex }
    fun textColor(hex: String) { color = hex }
    /**
     * Renamed for the same reason, to avoid a clash with the textColor property's setter.
     */
    @JvmName("setTextColor35")
    fun setTextColor(hex: String) { color = hex }
    fun setColorHex(hex: String) { color = hex }
    fun colorString(hex: String) { color = hex }

    /**
     * The size is in pixels and goes to AbsoluteSizeSpan with no dp conversion.
     */
    fun size(px: Int) { sizePx = px }
    fun textSize(px: Int) { sizePx = px }

    fun textBold(bold: Boolean) { this.bold = bold }

    /** 点击这段文字时执行；TextView 需要 LinkMovementMethod（buildSpannableString 会设置）。 */
    fun clickable(onClick: () -> Unit) { this.onClick = onClick }

    /** 把样式加到 builder 的 [start, end) 上 */
    internal fun applyTo(builder: SpannableStringBuilder, start: Int, end: Int) {
        // EXCLUSIVE_EXCLUSIVE keeps text inserted later at either edge outside the span.
        val flags = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        // parseColor throws IllegalArgumentException for a string it cannot parse, such as
        // "999999" without the leading #.
        color?.let { builder.setSpan(ForegroundColorSpan(Color.parseColor(it)), start, end, flags) }
        sizePx?.let { builder.setSpan(AbsoluteSizeSpan(it), start, end, flags) }
        if (bold) builder.setSpan(StyleSpan(Typeface.BOLD), start, end, flags)
        // A ClickableSpan is added only when an action was set; buildSpannableString checks for
        // exactly these spans.
        onClick?.let { action ->
            builder.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) = action()

                // 颜色由 ForegroundColorSpan 决定，这里只去掉下划线
                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = false
                }
            }, start, end, flags)
        }
    }
}

/**
 * 逐段拼接带样式的文字。
 */
class SpannableBuilder {
    /**
     * Public and returned as is by build, so the caller gets the live builder rather than a copy.
     */
    val builder = SpannableStringBuilder()

    /**
     * 追加一段文字，style 与 style2 依次设置它的样式；null 文字不追加。
     */
    fun addText(text: CharSequence?, style: (SpanTextScope.() -> Unit)? = null,
                style2: (SpanTextScope.() -> Unit)? = null): SpannableBuilder {
        // Null text appends nothing and skips both style blocks.
        if (text == null) return this
        val start = builder.length
        builder.append(text)
        if (style != null || style2 != null) {
            val scope = SpanTextScope()
            // style runs before style2, so any setting made in style2 overrides the same setting
            // from style, the click action included.
            style?.invoke(scope)
            style2?.invoke(scope)
            // The spans cover exactly the newly appended range, from the old length to the new
            // one.
            scope.applyTo(builder, start, builder.length)
        }
        return this
    }

    fun text(text: CharSequence?, style: (SpanTextScope.() -> Unit)? = null) = addText(text, style)

    /** 追加灰色（#999999）文字 */
    fun appendGreyText(text: CharSequence?) = addText(text) { color("#999999") }

    /** 追加可点击的文字，点击与样式由 style 设置 */
    fun appendClickable(text: CharSequence?, style: SpanTextScope.() -> Unit) = addText(text, style)

    /** 追加文字，block 设置样式（可省略） */
    fun append(text: CharSequence?, block: (SpanTextScope.() -> Unit)? = null) = addText(text, block)

    fun build(): SpannableStringBuilder = builder
}

/**
 * 用 block 拼出文字并设置给 TextView。needFixTouch 为 true 且文字里有可点击的部分时设置
 * LinkMovementMethod，可点击的文字才能响应，同时去掉点击时的高亮底色；没有可点击部分的文字
 * 不设置，以免 TextView 接走本该交给所在行的点击。
 */
fun TextView.buildSpannableString(needFixTouch: Boolean = true, block: SpannableBuilder.() -> Unit) {
    val built = SpannableBuilder().apply(block).build()
    text = built
    // Only a ClickableSpan somewhere in the built text triggers this; otherwise any movement
    // method set earlier is left as it was.
    if (needFixTouch && built.getSpans(0, built.length, ClickableSpan::class.java).isNotEmpty()) {
        movementMethod = LinkMovementMethod.getInstance()
        // A transparent highlight hides the background LinkMovementMethod draws while a link is
        // pressed.
        highlightColor = Color.TRANSPARENT
    }
}

// 以下名称都是 buildSpannableString 的别名

fun TextView.setSpannableText(needFixTouch: Boolean = true, block: SpannableBuilder.() -> Unit) =
    buildSpannableString(needFixTouch, block)

/**
 * Always uses needFixTouch = true.
 */
fun TextView.buildSpannable(block: SpannableBuilder.() -> Unit) = buildSpannableString(block = block)

fun TextView.setSpans(block: SpannableBuilder.() -> Unit) = buildSpannableString(block = block)

/**
 * 供 SpannableHelper.buildSpannableString(textView, needFixTouch) { } 形式调用。
 */
object SpannableHelper {
    fun buildSpannableString(textView: TextView, needFixTouch: Boolean = true, block: SpannableBuilder.() -> Unit) =
        textView.buildSpannableString(needFixTouch, block)
}

/**
 * 每次用 block 在新的 SpannableStringBuilder 上拼出文字后设置给 TextView，并使其中的
 * 点击文字可响应。
 */
fun TextView.setSpanClick(block: SpannableStringBuilder.() -> Unit) {
    // Unlike buildSpannableString, this sets the movement method every time, even when block adds
    // no ClickableSpan.
    text = SpannableStringBuilder().apply(block)
    movementMethod = LinkMovementMethod.getInstance()
    highlightColor = Color.TRANSPARENT
}
