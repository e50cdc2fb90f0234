/*
 * A RecyclerView that takes the touch stream from its children once a press has moved more than 10
 * pixels vertically from where it went down.
 */
package com.sollanix.application.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

class ChildRecycleView(context: Context, attrs: AttributeSet?) :
    androidx.recyclerview.widget.RecyclerView(context, attrs) {

    var downY: Float = 0f
    override fun onInterceptTouchEvent(e: MotionEvent?): Boolean {
        when (e?.action) {
            MotionEvent.ACTION_DOWN -> {
                // 记录按下时的y坐标
                downY = e.y
                super.onInterceptTouchEvent(e)
                // 必须要返回false，否则后续的事件都无法拦截
                return false
            }
            MotionEvent.ACTION_MOVE -> {
                // Only vertical distance counts: a press at y=100 moving to y=111 gives 11, which
                // intercepts, while a move to y=105 does not.
                val deltaY = Math.abs(e.y - downY)
                // 移动时，如果y坐标有偏移量，则拦截事件。（这个条件不一定要判断，只是为了根据实际向效果调整）
                return deltaY > 10
            }
            MotionEvent.ACTION_UP -> {
                // 抬起时，不拦截
                return false
            }
        }
        // Other actions, such as CANCEL, use RecyclerView's own interception.
        return super.onInterceptTouchEvent(e)
    }
}
