/*
 * A vertical LinearLayout showing text in a TextView clipped to a fixed pixel height, with a
 * second TextView below it that expands and collapses the text. Attributes are read first, then
 * setupViews builds both children from them. Later, setText measures the text's natural height to
 * decide whether clipping and the toggle are needed. The expanded flag is shared: setText resets
 * it, and the toggle's click handler flips it and swaps the content's height between wrap_content
 * and expandHeight.
 */
package com.sollanix.lylib.view

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.sollanix.lylib.R
import com.sollanix.lylib.common.onThrottledClick

class ExpandTextLayout : LinearLayout {
    /**
     * True while the content shows at full height; each toggle click flips it and setText resets
     * it to false.
     */
    private var expanded = false

    /**
     * Collapsed content height in px, used directly as a layout height. The attribute value
     * arrives already in px from getDimensionPixelOffset.
     */
    private var expandHeight = 100
    private var expandText = "展开 ↓"
    /**
     * These initializers run after the LinearLayout constructor has set context and before each
     * constructor body, so readAttributes can overwrite them.
     */
    private var expandTextColor = ContextCompat.getColor(context, R.color.read_more)
    private var expandContentTextColor = ContextCompat.getColor(context, R.color.black)
    private var content = ""

    lateinit var contentView: TextView
        private set
    private lateinit var controllerView: TextView

    constructor(context: Context) : super(context) {
        setupViews()
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        // Attributes must be read before setupViews, which copies the text and colors into the
        // children only once.
        readAttributes(context, attributeSet, 0)
        setupViews()
    }

    constructor(
        context: Context,
        attributeSet: AttributeSet,
        defStyleAttr: Int
    ) : super(context, attributeSet, defStyleAttr) {
        readAttributes(context, attributeSet, defStyleAttr)
        setupViews()
    }

    private fun setupViews() {
        orientation = VERTICAL

        contentView = TextView(context)
        // Until setText runs, the content keeps LinearLayout's default wrap_content height, so it
        // is not clipped and the controller stays visible.
        contentView.setText(content)
        contentView.setTextColor(expandContentTextColor)

        controllerView = TextView(context)
        controllerView.text = if (expanded) "收起 ↑" else expandText
        controllerView.setTextColor(expandTextColor)
        val controllerParams = LinearLayout.LayoutParams(-1, -2)
        controllerParams.topMargin = ((20))
        controllerView.setLayoutParams(controllerParams)
        // Expanding sets a wrap_content height so the whole text shows; collapsing restores the
        // fixed expandHeight, for example 100 px. setLayoutParams requests the new layout.
        controllerView.onThrottledClick {
            expanded = !expanded
            if (expanded) {
                contentView.setLayoutParams(LinearLayout.LayoutParams(-1, -2))
            } else {
                contentView.setLayoutParams(LinearLayout.LayoutParams(-1, expandHeight))
            }
            controllerView.text = if (expanded) "收起 ↑" else expandText

            postInvalidate()
        }

        addView(contentView)
        addView(controllerView)
    }

    /**
     * Measures a view on its own and returns [measuredWidth, measuredHeight]. A view without
     * layout params is measured as match_parent wide and wrap_content tall.
     */
    private fun measureView(view: View): Array<Int> {
        var p: ViewGroup.LayoutParams? = view.layoutParams
        if (p == null) {
            p = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }

        // Once laid out, the width is measured against this view's inner width. Before that the
        // parent spec is 0, which is UNSPECIFIED, so match_parent or wrap_content gives an
        // UNSPECIFIED width spec. Only a fixed px width is measured EXACTLY.
        val innerWidth = width - paddingLeft - paddingRight
        val childWidthSpec = ViewGroup.getChildMeasureSpec(
            if (innerWidth > 0) View.MeasureSpec.makeMeasureSpec(innerWidth, View.MeasureSpec.EXACTLY) else 0,
            0, p.width
        )
        val lpHeight = p.height
        val childHeightSpec: Int
        // A positive px height is measured EXACTLY. Wrap_content or match_parent, both negative
        // constants, is measured UNSPECIFIED, so the result is the content's natural height.
        childHeightSpec = if (lpHeight > 0) {
            View.MeasureSpec.makeMeasureSpec(lpHeight, View.MeasureSpec.EXACTLY)
        } else {
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        }
        view.measure(childWidthSpec, childHeightSpec)

        return arrayOf(view.measuredWidth, view.measuredHeight)
    }

    /**
     * Each attribute missing from the XML and the style keeps the field's current default.
     */
    private fun readAttributes(context: Context, attributeSet: AttributeSet, defStyleAttr: Int) {
        val attributes: TypedArray = context.obtainStyledAttributes(
            attributeSet, R.styleable.ExpandTextLayout, defStyleAttr, 0
        )
        expandHeight = attributes.getDimensionPixelOffset(
            R.styleable.ExpandTextLayout_expandHeight, expandHeight
        )
        expandText =
            attributes.getString(R.styleable.ExpandTextLayout_expandText) ?: expandText
        expandTextColor = attributes.getColor(
            R.styleable.ExpandTextLayout_expandTextColor, expandTextColor
        )
        expandContentTextColor = attributes.getColor(
            R.styleable.ExpandTextLayout_expandContentTextColor, expandContentTextColor
        )
        content =
            attributes.getString(R.styleable.ExpandTextLayout_expandContent) ?: content
        attributes.recycle()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

    }

    /**
     * Replaces the text and clips it only when it is taller than expandHeight, also collapsing the
     * view and resetting the toggle label.
     */
    fun setText(charSequence: CharSequence) {
        contentView.text = charSequence
        // The text is measured at its full height, not at an earlier text's fixed expandHeight.
        contentView.layoutParams = LinearLayout.LayoutParams(-1, -2)
        val contentViewSizeArray = measureView(contentView)
        // With expandHeight 100, a measured height of 240 clips the content to 100 and shows the
        // toggle; a height of 80 keeps wrap_content and sets the toggle to GONE, so it takes no
        // space.
        val isHeightGTExpand = contentViewSizeArray[1] > expandHeight
        contentView.layoutParams = LinearLayout.LayoutParams(-1, if(isHeightGTExpand) expandHeight else -2)
        expanded = false
        controllerView.text = expandText
        controllerView.visibility = if(isHeightGTExpand) VISIBLE else GONE
    }

}
