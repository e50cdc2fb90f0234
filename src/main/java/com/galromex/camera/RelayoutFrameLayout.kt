/*
 * A FrameLayout that queues its own measure and layout pass at its current size after every layout
 * request. This lets children whose size changes outside the normal pass get laid out again.
 */
package com.galromex.camera

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * 请求重新布局时立即重新测量、布局子 View 的 FrameLayout，
 * 用于相机预览这类在布局过程之外改变尺寸的子 View
 */
class RelayoutFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    override fun requestLayout() {
        super.requestLayout()
        // post runs the pass after the current call returns. The EXACTLY specs use the view's
        // current width and height, so the frame keeps its own bounds.
        post {
            measure(
                MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
            )
            layout(left, top, right, bottom)
        }
    }
}
