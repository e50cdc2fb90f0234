/*
 * A NestedScrollView with overscroll effects turned off that takes a gesture away from its
 * children as soon as the finger moves past the system touch slop on either axis.
 * onInterceptTouchEvent records the position on ACTION_DOWN and compares each later move against
 * it.
 */
package com.sollanix.application.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.core.widget.NestedScrollView

/**
 *  禁止横滑的ScrollView
 */
class ScrollNoTouchScrollView : NestedScrollView {
    /**
     * A device-scaled distance in pixels, read from ViewConfiguration.
     */
    private var touchSlop = 0
    private var downX = 0f
    private var downY = 0f

    constructor(context: Context) : super(context) {
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop
        overScrollMode = OVER_SCROLL_NEVER
    }
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop
        overScrollMode = OVER_SCROLL_NEVER
    }
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        val configuration = ViewConfiguration.get(context)
        touchSlop = configuration.scaledTouchSlop
        overScrollMode = OVER_SCROLL_NEVER
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev!!.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                downY = ev.y
            }

            MotionEvent.ACTION_MOVE -> {
                // Example: with a slop of 16, a move of 10 px sideways and 20 px down is
                // intercepted, because the vertical distance exceeds the slop.
                if (Math.abs(Math.abs(ev.x - downX)) > touchSlop ||
                    Math.abs(Math.abs(ev.y - downY)) > touchSlop
                ) {
                    // Returning true sends the rest of the gesture to this view, and the child
                    // receives ACTION_CANCEL.
                    return true
                }
            }
        }
        return super.onInterceptTouchEvent(ev)
    }

}
