/*
 * Collapses text to a set number of lines ending in a colored read-more label, and toggles it with
 * an expanded version that ends in a colored collapse label. Text set from outside goes through
 * setText, which puts an optional bold title in front, shows it, and posts buildText once layout
 * is done. buildText measures the last allowed line and builds both versions as spanned strings.
 * It then shows the collapsed one with the SPANNABLE buffer type, which setText treats as internal
 * and does not rebuild. The state setter swaps between the two prebuilt versions, and clicks call
 * toggle when toggling is enabled.
 */
package com.sollanix.lylib.view

import android.content.Context
import android.graphics.Rect
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import com.sollanix.lylib.R
import org.sufficientlysecure.htmltextview.HtmlTextView

class ReadMoreTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : HtmlTextView(context, attrs, defStyleAttr) {

    /** 阅读展开收缩的事件监听 */
    interface ChangeListener {
        fun onStateChanged(state: State)
    }

    // 可展开收缩的内容
    private var contentReady = false
    /**
     * When false, buildText binds no click, so the state changes only through toggle, expand or
     * collapse.
     */
    private var toggleEnabled = true
    /**
     * The whole text with the title stripped; it stays empty until buildText runs, and expand does
     * nothing while it is empty.
     */
    private var fullText: CharSequence = ""
    private var collapsedText: CharSequence = ""
    private var expandedText: CharSequence = ""
    private var toggled = false
    /**
     * Number of lines kept in the collapsed view; it is 3 unless the readMoreMaxLine attribute
     * sets it.
     */
    private var maxLines = 3
    private var readMoreText: String = context.getString(R.string.read_more)
    private var titleText: String = ""
    private var readMoreColor = ContextCompat.getColor(context, R.color.read_more)
    /**
     * When true, the cut is measured against "..." and the read-more label goes on its own line
     * below the truncated text.
     */
    private var readMoreTextBottom = false

    /**
     * Swaps the shown text between the two prebuilt versions and notifies changeListener; setText
     * takes them as built because they come with the SPANNABLE type that buildText left.
     */
    var state: State = State.COLLAPSED
        private set(state) {
            field = state
            toggled = true
            val text = when (state) {
                State.EXPANDED -> expandedText
                State.COLLAPSED -> collapsedText
            }
            setText(text)
            changeListener?.onStateChanged(state)
        }

    /**
     * Called on every state assignment, including the reset to COLLAPSED when new outside text
     * arrives.
     */
    var changeListener: ChangeListener? = null

    init {
        readAttributes(context, attrs, defStyleAttr)
    }

    companion object

    /**
     * Runs the listener at once only when expanded; when collapsed it does nothing and keeps no
     * reference to it.
     */
    fun setClickListenerWhenExpand(listener: () -> Unit) {
        when (state) {
            State.EXPANDED -> listener()
            State.COLLAPSED -> {}
        }
    }

    override fun setText(text: CharSequence?, type: BufferType?) {
        // After buildText has finished, text set from outside is built again from the start;
        // buildText and the state changes pass SPANNABLE.
        if (contentReady && type != BufferType.SPANNABLE) {
            contentReady = false
            fullText = ""
            // Returning to COLLAPSED keeps state in line with the text about to be built, which
            // always starts collapsed.
            if (isExpanded()) state = State.COLLAPSED
        }
        var t = text
        if (!titleText.isNullOrEmpty()) {
            val builder = SpannableStringBuilder()
            // The start is read as 0 before append runs, and the end is the length after appending
            // the title, so the bold span covers just the title.
            builder.setSpan(
                StyleSpan(Typeface.BOLD),
                builder.length,
                builder.append(titleText).length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            builder.append(t)
            t = SpannedString(builder)
        }

        super.setText(t, type)

        // The prebuilt versions stop here, because building again would call setText again and
        // repeat without end.
        if (type == BufferType.SPANNABLE) {
            return
        }

        // buildText reads layout line ends and the view width, so it waits for a finished layout;
        // the listener removes itself after the first layout change.
        if (ViewCompat.isLaidOut(this) && !isLayoutRequested) {
            post { buildText() }
        } else {
            addOnLayoutChangeListener(object : OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int,
                ) {
                    v.removeOnLayoutChangeListener(this)
                    post { buildText() }
                }
            })
        }
    }

    fun collapse() {
        if (isCollapsed() || collapsedText.isEmpty()) {
            return
        }
        state = State.COLLAPSED
    }

    fun expand() {
        if (isExpanded() || fullText.isEmpty()) {
            return
        }
        state = State.EXPANDED
    }

    fun findEllipsisIndex(lines: Int, expanded: String): Int {
        // Bounds of the last shown line in the displayed text, starting one character past the
        // previous line's visible end.
        val startIdx = if (lines == 1) 0 else layout.getLineVisibleEnd(lines - 2) + 1
        val endIdx = layout.getLineVisibleEnd(lines - 1)
        val rect = Rect()

        val substring = text.subSequence(startIdx, endIdx).toString()

        paint.getTextBounds(substring, 0, substring.length, rect)
        var ellipsisChars = -1
        // Drops characters from the end of the line one at a time until the rest plus the label
        // measures narrower than the view. If the line already fits with the label, the loop stops
        // at 0 and returns 1; if three characters must go, it returns 4.
        while (true) {
            ellipsisChars++
            val sub = substring.substring(0, substring.length - ellipsisChars)

            paint.getTextBounds(sub + expanded, 0, (sub + expanded).length, rect)
            if (rect.width() < width) {
                if (sub.isNotEmpty()) {
                    ellipsisChars += 1
                }
                break
            }
        }
        return ellipsisChars
    }

    fun isCollapsed() = state == State.COLLAPSED

    fun isExpanded() = state == State.EXPANDED

    /**
     * buildText skips its work when any of these holds: the view is invisible, the text fits
     * within maxLines, it is expanded, or the collapsed version is already shown.
     */
    fun isReadMoreHidden(): Boolean {
        return ((visibility == INVISIBLE) ||
                (lineCount <= maxLines) ||
                (isExpanded() || text == null || text == collapsedText))
    }

    private fun readAttributes(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        val array = context.obtainStyledAttributes(
            attrs,
            R.styleable.ReadMoreTextView,
            defStyleAttr,
            0
        )
        maxLines = array.getInt(R.styleable.ReadMoreTextView_readMoreMaxLine, maxLines)
        readMoreText = array.getString(R.styleable.ReadMoreTextView_readMoreText) ?: readMoreText
        readMoreColor = array.getColor(R.styleable.ReadMoreTextView_readMoreColor, readMoreColor)

        titleText = array.getString(R.styleable.ReadMoreTextView_readMoreTextTitle) ?: titleText
        readMoreTextBottom =
            array.getBoolean(R.styleable.ReadMoreTextView_readMoreTextBottom, false)
        toggleEnabled = array.getBoolean(R.styleable.ReadMoreTextView_readMoreToggle, true)
        array.recycle()
    }

    private fun bindToggleClick() {
        if (toggleEnabled) {
            super.setOnClickListener { toggle() }
        }
    }

    private fun buildText() {
        if (isReadMoreHidden()) {
            return
        }

        // Computed only once; the first literal occurrence of titleText is stripped.
        if (fullText.isNullOrEmpty()) {
            // 保存去掉标题后的全文
            fullText = Regex(Regex.escape(titleText)).replaceFirst(text, "")
        }

        // Makes room for "..." when the label goes below, and otherwise for the label itself on
        // the last line.
        val offset = findEllipsisIndex(
            maxLines,
            if (readMoreTextBottom)
                "..."
            else
                readMoreText
        )

        val endIdx = layout.getLineVisibleEnd(maxLines - 1)
        // 折叠时显示的文本
        val sub = fullText.subSequence(
            0,
            endIdx - 1 - offset - if (titleText.isNotEmpty()) titleText.length else 0
        ).toString()

        // 展开的文本
        var builder = SpannableStringBuilder()
        builder.append(fullText)
        builder.append("\n")
        bindToggleClick()
        // Expanded version: the whole text, a line break, then the fixed collapse label in
        // readMoreColor.
        builder.setSpan(
            ForegroundColorSpan(readMoreColor),
            builder.length,
            builder.append("收起 ↑").length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        expandedText = SpannedString(builder)

        // 折叠的文本
        builder = SpannableStringBuilder()
        builder.append(sub)
        if (readMoreTextBottom) {
            builder.append("...")
            builder.append("\n")
        }

        // Collapsed version: the truncated text, an optional "..." and line break, then
        // readMoreText in readMoreColor.
        builder.setSpan(
            ForegroundColorSpan(readMoreColor),
            builder.length,
            builder.append(readMoreText).length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        bindToggleClick()
        collapsedText = SpannedString(builder)

        // 展示折叠文本
        setText(collapsedText, BufferType.SPANNABLE)
        contentReady = true
    }

    /** 展开收缩间转换 */
    fun toggle() {
        // Records that the text has been toggled at least once.
        toggled = true
        // collapse and expand return without change until buildText has filled in the version they
        // switch to.
        when (state) {
            State.EXPANDED -> collapse()
            State.COLLAPSED -> expand()
        }
    }


    enum class State {
        EXPANDED, COLLAPSED
    }
}
