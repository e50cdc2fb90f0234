/*
 * A text view that, while isApproved is set, appends a two-character marker drawn as an image to
 * the next text change. When that text is cut by ellipsizing, it rebuilds the text with a shorter
 * cut and dots ending in the image. The flag comes from the isApproved XML attribute or
 * setIsApproved(), and it is cleared when used, so one rebuild happens per set. Each rebuild calls
 * super.setText, which fires onTextChanged again with the flag now false.
 */
package com.sollanix.application.view

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.sollanix.application.R
import app.span.VerticalImageSpan

class EllipsizedSpanTextView : AppCompatTextView {

    private var isApproved = false

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.EllipsizedSpanTextView)
        isApproved = typedArray.getBoolean(R.styleable.EllipsizedSpanTextView_isApproved, false)
        typedArray.recycle()
    }

    override fun onTextChanged(text: CharSequence, start: Int, before: Int, after: Int) {
        // The layout is null before the first measure; then the cut can't be measured and the
        // simpler branch below runs.
        if (text.isNotEmpty() && this.layout != null) {
            // The ellipsis count of the last line, which is the number of characters it hides.
            val ellipsisCount = layout.getEllipsisCount(layout.lineCount - 1)
            val ellipsizedSpannable = SpannableStringBuilder(text)
            // This also runs for text that already holds the marker, such as text set by the next
            // branch, once the layout shows it cut.
            if (ellipsisCount > 0 && (this.isApproved || text.contains("_*"))) {
                //如果被截取了，且前面已经加入了_*，则需要重新加入“...”，并重新计算_*的位置
                this.isApproved = false
                ellipsizedSpannable.clear()
                // Drops the hidden characters plus 3 more to make room. For example, 20 characters
                // with 5 hidden keep 12; four dots are then added, and the last dot carries the
                // image span.
                val subText = text.substring(0, text.length - ellipsisCount - 3)
                ellipsizedSpannable.append(subText)
                ellipsizedSpannable.append("....")
                ellipsizedSpannable.setSpan(
                    VerticalImageSpan(context, R.mipmap.org_settled_icon),
                    ellipsizedSpannable.length - 1,
                    ellipsizedSpannable.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                super.setText(ellipsizedSpannable)
            } else if (this.isApproved) {
                this.isApproved = false
                ellipsizedSpannable.append("_*")
                // The span covers both marker characters, so the image stands in for them.
                ellipsizedSpannable.setSpan(
                    VerticalImageSpan(context, R.mipmap.org_settled_icon),
                    ellipsizedSpannable.length - 2,
                    ellipsizedSpannable.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                super.setText(ellipsizedSpannable)
            } else {
                super.onTextChanged(text, start, before, after)
            }
        } else {
            // Without a layout, only the marker is appended, and any cut is handled on a later
            // text change.
            if (text.isNotEmpty() && this.isApproved) {
                this.isApproved = false
                val ellipsizedSpannable = SpannableStringBuilder(text)
                ellipsizedSpannable.append("_*")
                ellipsizedSpannable.setSpan(
                    VerticalImageSpan(context, R.mipmap.org_settled_icon),
                    ellipsizedSpannable.length - 2,
                    ellipsizedSpannable.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                super.setText(ellipsizedSpannable)
            } else {
                super.onTextChanged(text, start, before, after)
            }
        }
    }

    fun setIsApproved(isApproved: Boolean) {
        this.isApproved = isApproved
    }
}
