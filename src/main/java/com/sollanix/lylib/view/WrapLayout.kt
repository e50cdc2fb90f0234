/*
 * A ViewGroup that places visible children left to right and starts a new row when the next one
 * would pass the inner width. onMeasure and onLayout make the same row breaks, counting margins in
 * each child's size, with horizontalSpacing between children and verticalSpacing between rows. The
 * layout params overrides make every child carry MarginLayoutParams, which both casts need.
 */
package com.sollanix.lylib.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup

/**
 * 自动换行的流式布局：子 View 从左到右排列，一行放不下时换到下一行
 */
class WrapLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {

    /** 同一行子 View 的水平间距(px) */
    var horizontalSpacing = 0
        set(value) {
            field = value
            requestLayout()
        }

    /** 行间距(px) */
    var verticalSpacing = 0
        set(value) {
            field = value
            requestLayout()
        }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        // UNSPECIFIED width means no limit, so all children share one row.
        val maxLineWidth = if (widthMode == MeasureSpec.UNSPECIFIED) Int.MAX_VALUE else widthSize - paddingLeft - paddingRight
        var lineWidth = 0
        var lineHeight = 0
        var totalHeight = 0
        var maxWidth = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == GONE) continue
            // Width used is 0, so each child may take the whole inner width; a MATCH_PARENT child
            // then fills a row alone.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0)
            val lp = child.layoutParams as MarginLayoutParams
            val childWidth = child.measuredWidth + lp.leftMargin + lp.rightMargin
            val childHeight = child.measuredHeight + lp.topMargin + lp.bottomMargin
            // lineWidth > 0 keeps a child wider than the row from leaving an empty row above it.
            // For example, with inner width 100 and spacing 10, two 40px children make 90; a third
            // would need 140 and wraps.
            if (lineWidth > 0 && lineWidth + horizontalSpacing + childWidth > maxLineWidth) {
                maxWidth = maxOf(maxWidth, lineWidth)
                totalHeight += lineHeight + verticalSpacing
                lineWidth = childWidth
                lineHeight = childHeight
            } else {
                lineWidth += if (lineWidth > 0) horizontalSpacing + childWidth else childWidth
                lineHeight = maxOf(lineHeight, childHeight)
            }
        }
        maxWidth = maxOf(maxWidth, lineWidth)
        totalHeight += lineHeight
        // EXACTLY keeps the given width; otherwise the width is the widest row plus padding, which
        // resolveSize caps under AT_MOST.
        val width = if (widthMode == MeasureSpec.EXACTLY) widthSize else maxWidth + paddingLeft + paddingRight
        setMeasuredDimension(
            resolveSize(width, widthMeasureSpec),
            resolveSize(totalHeight + paddingTop + paddingBottom, heightMeasureSpec)
        )
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val maxRight = r - l - paddingRight
        var x = paddingLeft
        var y = paddingTop
        var lineHeight = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == GONE) continue
            val lp = child.layoutParams as MarginLayoutParams
            val childWidth = child.measuredWidth + lp.leftMargin + lp.rightMargin
            val childHeight = child.measuredHeight + lp.topMargin + lp.bottomMargin
            // x already holds the previous spacing, so when the laid-out width equals the measured
            // one this is the measure pass's wrap test in absolute coordinates.
            if (x > paddingLeft && x + childWidth > maxRight) {
                x = paddingLeft
                y += lineHeight + verticalSpacing
                lineHeight = 0
            }
            child.layout(
                x + lp.leftMargin, y + lp.topMargin,
                x + lp.leftMargin + child.measuredWidth, y + lp.topMargin + child.measuredHeight
            )
            // Spacing follows every child, even the last in a row; the wrap test above accounts
            // for it.
            x += childWidth + horizontalSpacing
            lineHeight = maxOf(lineHeight, childHeight)
        }
    }

    override fun generateLayoutParams(attrs: AttributeSet?): LayoutParams = MarginLayoutParams(context, attrs)

    override fun generateDefaultLayoutParams(): LayoutParams =
        MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)

    override fun generateLayoutParams(p: LayoutParams?): LayoutParams = MarginLayoutParams(p)

    override fun checkLayoutParams(p: LayoutParams?): Boolean = p is MarginLayoutParams
}
