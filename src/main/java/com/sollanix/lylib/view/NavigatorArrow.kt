/*
 * Shows a back arrow with no background that pops the navigation back stack on a debounced click,
 * in a dark or white variant. The XML attribute isWhite is read before initView, which picks the
 * drawable and attaches the click handler. layout shifts the view right by a fixed margin.
 * onMeasure turns any AT_MOST dimension into a fixed size.
 */
package com.sollanix.lylib.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.widget.ImageButton
import androidx.navigation.findNavController
import com.sollanix.lylib.R
import com.sollanix.lylib.common.setDebouncedClick
import ui.indicator.setBackgroundDrawable

/**
 *  Back arrow that pops the navigation back stack when clicked.
 *
 * */

@SuppressLint("AppCompatCustomView")
class NavigatorArrow : ImageButton {

    /**
     * Read only by initView, which runs in the constructors, so the drawable is chosen at
     * construction time.
     */
    var isWhite = false

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // Attributes are read first so that initView sees the XML value of isWhite.
        readAttributes(context, attrs)
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        readAttributes(context, attrs)
        initView()
    }

    private fun initView() {
        setBackgroundDrawable(null)
        if (isWhite)
            setImageResource(R.drawable.back_arrow_white)
        else
            setImageResource(R.drawable.back_arrow)

        if (!hasOnClickListeners()) {
            // findNavController searches this view's hierarchy, so the arrow must sit inside a
            // navigation host when it is clicked.
            setDebouncedClick {
                findNavController().popBackStack()
            }
        }
    }

    private fun readAttributes(context: Context, attrs: AttributeSet?) {
        val array = context.obtainStyledAttributes(attrs, R.styleable.NavigatorArrow)
        isWhite = array.getBoolean(R.styleable.NavigatorArrow_isWhite, false)

        array.recycle()
    }

    override fun layout(l: Int, t: Int, r: Int, b: Int) {
        val margin = resources.getDimensionPixelSize(R.dimen.arrow_left_margin)
        // Both horizontal edges move by the same margin, so the width stays the same and the view
        // only shifts right; with a 16 px margin, bounds 0..48 become 16..64.
        super.layout(l + margin, t, r + margin, b)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val size = resources.getDimensionPixelOffset(R.dimen.arrow_size)

        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)

        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)

        val width: Int
        val height: Int

        // AT_MOST sides, usually from wrap_content, take arrow_size, while EXACTLY and UNSPECIFIED
        // sides keep the spec size; a width of EXACTLY 100 with an AT_MOST height measures 100 by
        // arrow_size.
        if (widthMode == MeasureSpec.AT_MOST && heightMode == MeasureSpec.AT_MOST) {
            width = size
            height = size
        } else if (widthMode == MeasureSpec.AT_MOST) {
            width = size
            height = heightSize
        } else if (heightMode == MeasureSpec.AT_MOST) {
            width = widthSize
            height = size
        } else {
            width = widthSize
            height = heightSize
        }

        super.onMeasure(
            MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
        )
    }

}
