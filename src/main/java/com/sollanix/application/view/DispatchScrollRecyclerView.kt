/*
 * A RecyclerView that decides, gesture by gesture, whether its parent may intercept touches, so it
 * can sit inside another scrolling container. On down, it records the start point and blocks
 * interception. On move, a mostly horizontal drag keeps blocking; a mostly vertical drag blocks
 * only if a child asked to block or this list can still scroll that way. Up or cancel releases the
 * parent. setDispatch(false) turns all of this off.
 */
package com.sollanix.application.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

class DispatchScrollRecyclerView : RecyclerView {

    private var dispatchEnabled: Boolean = true

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        overScrollMode = View.OVER_SCROLL_NEVER
    }

    private var downX = 0
    private var downY = 0
    /**
     * The last value passed to this view's own requestDisallowInterceptTouchEvent, usually by a
     * child, as recorded by the override below.
     */
    private var disallowIntercept = false

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (dispatchEnabled) {
            when (ev.action) {
                MotionEvent.ACTION_DOWN -> {
                    downX = ev.x.toInt()
                    downY = ev.y.toInt()
                    // 保证子View能够接收到Action_move事件
                    parent.requestDisallowInterceptTouchEvent(true)
                }
                MotionEvent.ACTION_MOVE -> {
                    val moveX = ev.x.toInt()
                    val moveY = ev.y.toInt()
                    // 竖直方向动作大
                    if (abs(moveX - downX) < abs(moveY - downY)) {
                        if (disallowIntercept) {
                            parent.requestDisallowInterceptTouchEvent(disallowIntercept)
                        } else {
                            // 查看该滑动组件能否在其方向上继续滑动
                            parent.requestDisallowInterceptTouchEvent(canScrollVertically(downY - moveY))
                        }
                    } else {
                        // 横向方向,不允许事件拦截，由自己处理
                        parent.requestDisallowInterceptTouchEvent(true)
                    }
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    // 当action_down使不让parent拦截时，需要手动设置为false
                    parent.requestDisallowInterceptTouchEvent(false)
                }
            }
        }
        // Normal dispatch always runs, so the calls above only shape the parent's interception.
        return super.dispatchTouchEvent(ev)
    }

    override fun requestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
        this.disallowIntercept = disallowIntercept
        super.requestDisallowInterceptTouchEvent(disallowIntercept)
    }

    fun setDispatch(dispatch: Boolean) {
        this.dispatchEnabled = dispatch
    }
}
