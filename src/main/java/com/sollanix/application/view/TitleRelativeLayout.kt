/*
 * Makes a RelativeLayout act as a title bar that leaves space for the status bar. The height is
 * read from SharedPrefs under "SP_STATUS_HEIGHT" (default 16) during construction, and stays 0 in
 * edit mode. setPadding adds this height to the top inset, and onLayout moves each child into the
 * area below it. Unlike its ConstraintLayout and LinearLayout counterparts, onMeasure adds the
 * status bar height to any exact height, not just to one equal to title_height.
 */
package com.sollanix.application.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import com.sollanix.application.R
import app.util2.SharedPrefs

class TitleRelativeLayout : RelativeLayout {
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
            // In the editor preview this read is skipped and statusBarHeight remains 0.
            statusBarHeight = SharedPrefs.getInt2("SP_STATUS_HEIGHT", 16)
        }
        // Routes the existing padding through the override so the top grows by statusBarHeight.
        setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
    }

    // Centers each child vertically within the area below the status bar
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        for (i in 0 until childCount) {
            val childView: View = getChildAt(i) ?: continue
            // Example: b - t = 100, statusBarHeight 24 and a child 40 tall give 76 / 2 - 20 + 24 =
            // 42.
            val viewTop =
                ((b - t - statusBarHeight) / 2 - childView.measuredHeight
                        / 2 + statusBarHeight)
            childView.layout(childView.left, viewTop,
                childView.right, viewTop + childView.measuredHeight
            )
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var defaultHeight =
            resources.getDimensionPixelSize(R.dimen.title_height) + statusBarHeight
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)
        // AT_MOST keeps title_height plus statusBarHeight, while EXACTLY and UNSPECIFIED start
        // from the spec size.
        if (heightMode != MeasureSpec.AT_MOST) {
            defaultHeight = height
        }
        // Only an exact height is extended; for example, EXACTLY 100 with statusBarHeight 24
        // measures 124, while an UNSPECIFIED height is used as given.
        if (heightMode == MeasureSpec.EXACTLY) {
            defaultHeight += statusBarHeight
        }
        super.onMeasure(
            MeasureSpec.makeMeasureSpec(
                width,
                MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(defaultHeight,
                MeasureSpec.EXACTLY))
    }

    // The top padding always includes the status bar height
    override fun setPadding(left: Int, top: Int, right: Int, bottom: Int) {
        super.setPadding(left, top + statusBarHeight, right, bottom)
    }
}
