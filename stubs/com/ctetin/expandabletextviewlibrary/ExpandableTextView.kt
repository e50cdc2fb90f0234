// Stand-in for ctetin ExpandableTextView (the library is not served here): text collapsed to a few
// lines with a "展开" link, and a "收起" link at the end once expanded.
package com.ctetin.expandabletextviewlibrary

import android.content.Context
import android.graphics.Color
import android.text.Layout
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.StaticLayout
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.ctetin.expandabletextviewlibrary.app.StatusType

open class ExpandableTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /** Told of each tap on the expand or collapse link, with the state it leads to. */
    fun interface OnExpandOrContractClickListener {
        fun onClick(type: StatusType)
    }

    private var content: String = ""
    private var expanded = false
    private var needAnimation = true
    private var listener: OnExpandOrContractClickListener? = null
    private var renderedWidth = -1

    init {
        movementMethod = LinkMovementMethod.getInstance()
        highlightColor = Color.TRANSPARENT
    }

    /** Shows [content] collapsed. */
    fun setContent(content: String?) {
        this.content = content.orEmpty()
        expanded = false
        renderedWidth = -1
        render()
    }

    /** With animation the height change is animated when toggling; without, it is immediate. */
    fun setNeedAnimation(needAnimation: Boolean) {
        this.needAnimation = needAnimation
    }

    fun setExpandOrContractClickListener(listener: OnExpandOrContractClickListener?) {
        this.listener = listener
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (w != renderedWidth) post { render() }
    }

    private fun render() {
        val available = width - paddingLeft - paddingRight
        if (available <= 0) {
            super.setText(content)
            return
        }
        renderedWidth = width
        if (lineCountOf(content, available) <= COLLAPSED_LINES) {
            super.setText(content)
            return
        }
        if (expanded) {
            super.setText(SpannableStringBuilder(content).append(' ').append(link(CONTRACT_TEXT, StatusType.STATUS_CONTRACT)))
            return
        }
        // Cuts the text back until it and the "... 展开" link fit in the collapsed lines.
        var end = layoutOf(content, available).getLineEnd(COLLAPSED_LINES - 1)
        while (end > 0 && lineCountOf(content.substring(0, end).trimEnd() + ELLIPSIS + EXPAND_TEXT, available) > COLLAPSED_LINES) {
            end--
        }
        super.setText(
            SpannableStringBuilder(content.substring(0, end).trimEnd()).append(ELLIPSIS)
                .append(link(EXPAND_TEXT, StatusType.STATUS_EXPAND))
        )
    }

    private fun link(label: String, leadsTo: StatusType): CharSequence {
        val text = SpannableStringBuilder(label)
        text.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                expanded = leadsTo == StatusType.STATUS_EXPAND
                render()
                listener?.onClick(leadsTo)
                // In this stub the animation is only a 200 ms fade-in of the whole view after the
                // new text is set, and the height changes at once, whereas the library animates
                // the height change itself.
                if (needAnimation) {
                    alpha = 0f
                    animate().alpha(1f).setDuration(ANIMATION_MS).start()
                }
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = LINK_COLOR
                ds.isUnderlineText = false
            }
        }, 0, label.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return text
    }

    private fun layoutOf(text: CharSequence, width: Int): Layout =
        StaticLayout.Builder.obtain(text, 0, text.length, paint, width)
            .setLineSpacing(lineSpacingExtra, lineSpacingMultiplier)
            .setIncludePad(includeFontPadding)
            .build()

    private fun lineCountOf(text: CharSequence, width: Int): Int = layoutOf(text, width).lineCount

    private companion object {
        /**
         * The collapsed line count, link labels and link colour are fixed in this stub and no
         * layout attributes are read, whereas the library takes them from its XML attributes.
         */
        const val COLLAPSED_LINES = 4
        const val ELLIPSIS = "... "
        const val EXPAND_TEXT = "展开"
        const val CONTRACT_TEXT = "收起"
        const val ANIMATION_MS = 200L
        val LINK_COLOR = Color.parseColor("#FF6E6E")
    }
}
