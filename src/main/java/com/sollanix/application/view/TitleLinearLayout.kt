/*
 * Makes a LinearLayout act as a title bar that reserves the status bar area. In the constructors
 * it reads the status bar height from SharedPrefs under "SP_STATUS_HEIGHT" (default 16); in edit
 * mode it keeps 0. The overridden setPadding adds this height to every top padding. onMeasure
 * grows the title height by the same amount, and onLayout then places each child within the
 * remaining space below it. Any setPadding call made later also receives the addition.
 */
package com.sollanix.application.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.sollanix.application.R
import app.util2.SharedPrefs

class TitleLinearLayout: LinearLayout {
    constructor(context: Context) : super(context) {
        applyStatusBarPadding()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        applyStatusBarPadding()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        applyStatusBarPadding()
    }

    private var statusBarHeight = 0
    private fun applyStatusBarPadding() {
        if (!isInEditMode) {
            // Skipped in the layout editor preview, where statusBarHeight stays 0 and no top space
            // is reserved.
            statusBarHeight = SharedPrefs.getInt2("SP_STATUS_HEIGHT", 16)
        }
        // Passing the current padding back through the override adds statusBarHeight to the top
        // once.
        setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
    }

    // Centers each child vertically within the area below the status bar
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        for (i in 0 until childCount) {
            val childView: View = getChildAt(i) ?: continue
            // Example: a 72-pixel bar with statusBarHeight 24 and a child 30 tall gives 48 / 2 -
            // 15 + 24 = 33. This overrides the vertical positions LinearLayout chose.
            val viewTop =
                ((b - t - statusBarHeight) / 2 - childView.measuredHeight
                        / 2 + statusBarHeight)
            childView.layout(childView.left, viewTop,
                childView.right, viewTop + childView.measuredHeight
            )
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val defaultHeight =
            resources.getDimensionPixelSize(R.dimen.title_height) + statusBarHeight
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        var height = MeasureSpec.getSize(heightMeasureSpec)
        // An exact height equal to title_height, or any AT_MOST spec, becomes title_height plus
        // statusBarHeight. Other exact sizes and UNSPECIFIED keep the spec's size unchanged.
        if (heightMode == MeasureSpec.EXACTLY && height == resources.getDimensionPixelSize(
                R.dimen.title_height)) {
            height = defaultHeight
        } else if (heightMode == MeasureSpec.AT_MOST) {
            height = defaultHeight
        }
        // The width and the chosen height are both passed as EXACTLY, so the children see a fixed
        // parent size.
        super.onMeasure(
            MeasureSpec.makeMeasureSpec(
                width,
                MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height,
                MeasureSpec.EXACTLY))
    }

    // The top padding always includes the status bar height
    override fun setPadding(left: Int, top: Int, right: Int, bottom: Int) {
        super.setPadding(left, top + statusBarHeight, right, bottom)
    }
}
