/*
 * Click helpers built on one debounced listener: setOnDebounceClickListener ignores a click within
 * interval milliseconds of the last accepted one, and setOnDebounceClickListeners applies it to
 * each view of an array. Every other function except onLongClick forwards to one of these two,
 * taking CLICK_INTERVAL when no interval is passed; onLongClick is not debounced. Each call goes
 * through setOnClickListener, so it replaces whatever click listener the view had, including one
 * set through another name here.
 */
package com.sollanix.lylib.common

import android.os.SystemClock
import android.view.View

/**
 * 防止连续点击的默认间隔（毫秒）
 */
const val CLICK_INTERVAL = 500L

/**
 * 防连点点击：距上次执行不足 interval 毫秒的点击被忽略。
 * The last time is kept per listener, so each view has its own gap. The time is recorded before
 * action runs. Every single-view click name below forwards here.
 */
fun View.setOnDebounceClickListener(interval: Long = CLICK_INTERVAL, action: (View) -> Unit) {
    // Captured by the listener below, so each call gets its own timer; null means no click has
    // been accepted yet, so the first click always runs.
    var lastTime: Long? = null
    // The lambda becomes the view's OnClickListener, and setting it also makes the view clickable.
    setOnClickListener { view ->
        val now = SystemClock.elapsedRealtime()
        // Copied to a local so the captured var can be smart-cast and compared.
        val last = lastTime
        // elapsedRealtime counts from boot and ignores wall-clock changes. With interval 500 and
        // taps at 1000, 1300 and 1500 ms: 1000 runs, 1300 is ignored because 300 < 500, and 1500
        // runs because 500 >= 500; an ignored tap does not move lastTime.
        if (last == null || now - last >= interval) {
            // With the time already set, an action that calls performClick on the same view fails
            // the gap check and is ignored, unless interval is 0 or less.
            lastTime = now
            action(view)
        }
    }
}

/**
 * 多个控件设置同一个防连点点击，每个控件各自计时。
 */
fun setOnDebounceClickListeners(views: Array<out View>, interval: Long = CLICK_INTERVAL, action: (View) -> Unit) {
    // Each view gets its own listener and lastTime, so tapping one view does not block another; an
    // empty array does nothing.
    views.forEach { it.setOnDebounceClickListener(interval, action) }
}

// 以下名称都是 setOnDebounceClickListener 的别名；callers name the action parameter differently,
// so a few take two optional names and run whichever is given.

fun View.clickWithDebounce(interval: Long = CLICK_INTERVAL, onClick: ((View) -> Unit)? = null, action: ((View) -> Unit)? = null) =
    setOnDebounceClickListener(interval) { (action ?: onClick)?.invoke(it) }

/**
 * Vararg forms pass the views as an array; action must be named because interval sits between
 * them.
 */
fun clickWithDebounce(vararg views: View, action: (View) -> Unit) = setOnDebounceClickListeners(views, action = action)

/**
 * When both lambdas are given, action wins; when neither is, the click is still debounced but runs
 * nothing.
 */
fun View.singleClick(interval: Long = CLICK_INTERVAL, onClick: ((View) -> Unit)? = null, action: ((View) -> Unit)? = null) =
    setOnDebounceClickListener(interval) { (action ?: onClick)?.invoke(it) }

/**
 * Here listener wins over callback.
 */
fun View.clickWithInterval(interval: Long = CLICK_INTERVAL, callback: ((View) -> Unit)? = null, listener: ((View) -> Unit)? = null) =
    setOnDebounceClickListener(interval) { (listener ?: callback)?.invoke(it) }

fun clickWithInterval(vararg views: View, action: (View) -> Unit) = setOnDebounceClickListeners(views, action = action)

fun View.clickThrottle(interval: Long = CLICK_INTERVAL, onClick: (View) -> Unit) = setOnDebounceClickListener(interval, onClick)

fun View.throttleClick(interval: Long = CLICK_INTERVAL, block: (View) -> Unit) = setOnDebounceClickListener(interval, block)

fun View.setOnThrottleClickListener(interval: Long = CLICK_INTERVAL, data: (View) -> Unit) = setOnDebounceClickListener(interval, data)

fun View.setOnThrottleClick(interval: Long = CLICK_INTERVAL, action: (View) -> Unit) = setOnDebounceClickListener(interval, action)

fun View.onSingleClick(interval: Long = CLICK_INTERVAL, action: (View) -> Unit) = setOnDebounceClickListener(interval, action)

fun onSingleClick(vararg views: View, action: (View) -> Unit) = setOnDebounceClickListeners(views, action = action)

/**
 * Extension on a single View; the Array<out View>.onClick form further down has a different
 * receiver and sets each view in the array.
 */
fun View.onClick(interval: Long = CLICK_INTERVAL, action: (View) -> Unit) = setOnDebounceClickListener(interval, action)

fun View.setOnSingleClickListener(interval: Long = CLICK_INTERVAL, action: (View) -> Unit) = setOnDebounceClickListener(interval, action)

fun View.clickNoRepeat(interval: Long = CLICK_INTERVAL, action: (View) -> Unit) = setOnDebounceClickListener(interval, action)

fun View.setOnSingleClick(interval: Long = CLICK_INTERVAL, action: (View) -> Unit) = setOnDebounceClickListener(interval, action)

fun View.clickWithDelay(interval: Long = CLICK_INTERVAL, action: (View) -> Unit) = setOnDebounceClickListener(interval, action)

/**
 * The top-level clickWithDelay, like the other vararg forms, takes no interval and always uses
 * CLICK_INTERVAL.
 */
fun clickWithDelay(vararg views: View, action: (View) -> Unit) = setOnDebounceClickListeners(views, action = action)

fun View.setDebouncedClick(interval: Long = CLICK_INTERVAL, action: (View) -> Unit) = setOnDebounceClickListener(interval, action)

fun View.setOnClick(interval: Long = CLICK_INTERVAL, action: (View) -> Unit) = setOnDebounceClickListener(interval, action)

fun View.clickDebounce(interval: Long = CLICK_INTERVAL, action: (View) -> Unit) = setOnDebounceClickListener(interval, action)

fun View.onThrottledClick(interval: Long = CLICK_INTERVAL, action: (View) -> Unit) = setOnDebounceClickListener(interval, action)

fun View.clickWithTrigger(interval: Long = CLICK_INTERVAL, action: (View) -> Unit) = setOnDebounceClickListener(interval, action)

fun clickWithTrigger(vararg views: View, action: (View) -> Unit) = setOnDebounceClickListeners(views, action = action)

fun View.setOnThrottledClickListener(interval: Long = CLICK_INTERVAL, action: (View) -> Unit) = setOnDebounceClickListener(interval, action)

fun View.setThrottleClick(interval: Long = CLICK_INTERVAL, action: (View) -> Unit) = setOnDebounceClickListener(interval, action)

fun View.setOnIntervalClickListener(interval: Long = CLICK_INTERVAL, action: (View) -> Unit) = setOnDebounceClickListener(interval, action)

fun setOnIntervalClickListener(vararg views: View, action: (View) -> Unit) = setOnDebounceClickListeners(views, action = action)

fun View.setOnDebounceClick(interval: Long = CLICK_INTERVAL, action: (View) -> Unit) = setOnDebounceClickListener(interval, action)

fun View.onIntervalClick(interval: Long = CLICK_INTERVAL, action: (View) -> Unit) = setOnDebounceClickListener(interval, action)

fun View.onDebouncedClick(interval: Long = CLICK_INTERVAL, action: (View) -> Unit) = setOnDebounceClickListener(interval, action)

fun View.clickDebounced(interval: Long = CLICK_INTERVAL, action: (View) -> Unit) = setOnDebounceClickListener(interval, action)

fun View.setThrottledClickListener(interval: Long = CLICK_INTERVAL, action: (View) -> Unit) = setOnDebounceClickListener(interval, action)

fun View.setThrottleClickListener(interval: Long = CLICK_INTERVAL, action: (View) -> Unit) = setOnDebounceClickListener(interval, action)

fun setThrottleClickListener(vararg views: View, action: (View) -> Unit) = setOnDebounceClickListeners(views, action = action)

fun View.setSingleClickListener(interval: Long = CLICK_INTERVAL, action: (View) -> Unit) = setOnDebounceClickListener(interval, action)

fun View.setOnSafeClickListener(interval: Long = CLICK_INTERVAL, action: (View) -> Unit) = setOnDebounceClickListener(interval, action)

fun View.setOnDebouncedClickListener(interval: Long = CLICK_INTERVAL, action: (View) -> Unit) = setOnDebounceClickListener(interval, action)

fun View.setOnDebouncedClick(interval: Long = CLICK_INTERVAL, action: (View) -> Unit) = setOnDebounceClickListener(interval, action)

fun View.setClick(interval: Long = CLICK_INTERVAL, action: (View) -> Unit) = setOnDebounceClickListener(interval, action)

fun View.onSafeClick(interval: Long = CLICK_INTERVAL, action: (View) -> Unit) = setOnDebounceClickListener(interval, action)

fun View.debounceClick(interval: Long = CLICK_INTERVAL, action: (View) -> Unit) = setOnDebounceClickListener(interval, action)

fun View.setSingleClick(interval: Long = CLICK_INTERVAL, action: (View) -> Unit) = setOnDebounceClickListener(interval, action)

fun View.setOnIntervalClick(interval: Long = CLICK_INTERVAL, action: (View) -> Unit) = setOnDebounceClickListener(interval, action)

fun setOnIntervalClick(vararg views: View, action: (View) -> Unit) = setOnDebounceClickListeners(views, action = action)

fun View.setOnClickDebounce(interval: Long = CLICK_INTERVAL, action: (View) -> Unit) = setOnDebounceClickListener(interval, action)

fun View.setIntervalClickListener(interval: Long = CLICK_INTERVAL, action: (View) -> Unit) = setOnDebounceClickListener(interval, action)

fun View.setIntervalClick(interval: Long = CLICK_INTERVAL, action: (View) -> Unit) = setOnDebounceClickListener(interval, action)

fun View.setDelayClick(interval: Long = CLICK_INTERVAL, action: (View) -> Unit) = setOnDebounceClickListener(interval, action)

fun View.setDebouncedOnClickListener(interval: Long = CLICK_INTERVAL, action: (View) -> Unit) = setOnDebounceClickListener(interval, action)

fun View.setDebounceClickListener(interval: Long = CLICK_INTERVAL, action: (View) -> Unit) = setOnDebounceClickListener(interval, action)

fun View.setDebounceClick(interval: Long = CLICK_INTERVAL, action: (View) -> Unit) = setOnDebounceClickListener(interval, action)

fun View.setClickWithDelay(interval: Long = CLICK_INTERVAL, action: (View) -> Unit) = setOnDebounceClickListener(interval, action)

/**
 * Despite its name, setClickListener is debounced like the rest.
 */
fun View.setClickListener(interval: Long = CLICK_INTERVAL, action: (View) -> Unit) = setOnDebounceClickListener(interval, action)

fun View.onNoDoubleClick(interval: Long = CLICK_INTERVAL, action: (View) -> Unit) = setOnDebounceClickListener(interval, action)

fun View.onClickWithInterval(interval: Long = CLICK_INTERVAL, action: (View) -> Unit) = setOnDebounceClickListener(interval, action)

fun View.oClick(interval: Long = CLICK_INTERVAL, action: (View) -> Unit) = setOnDebounceClickListener(interval, action)

fun View.itemClick(interval: Long = CLICK_INTERVAL, action: (View) -> Unit) = setOnDebounceClickListener(interval, action)

fun View.clickable(interval: Long = CLICK_INTERVAL, action: (View) -> Unit) = setOnDebounceClickListener(interval, action)

fun View.clickThrottled(interval: Long = CLICK_INTERVAL, action: (View) -> Unit) = setOnDebounceClickListener(interval, action)

fun View.clickDelay(interval: Long = CLICK_INTERVAL, action: (View) -> Unit) = setOnDebounceClickListener(interval, action)

fun View.addClickListener(interval: Long = CLICK_INTERVAL, action: (View) -> Unit) = setOnDebounceClickListener(interval, action)

/**
 * A call with one trailing lambda resolves here with the default interval. Passing two lambdas
 * picks the overload below, whose afterAction runs in the same accepted click right after action;
 * neither runs on an ignored click.
 */
fun View.click(interval: Long = CLICK_INTERVAL, action: (View) -> Unit) = setOnDebounceClickListener(interval, action)

/**
 * 防连点点击，action 之后再执行 afterAction。
 */
fun View.click(action: (View) -> Unit, afterAction: (View) -> Unit) =
    setOnDebounceClickListener { action(it); afterAction(it) }

/**
 * 长按监听，长按总是被消费（返回 true），不再触发点击。
 */
fun View.onLongClick(action: (View) -> Unit) = setOnLongClickListener { action(it); true }

// 多个控件设置同一个防连点点击

fun Array<out View>.onClick(action: (View) -> Unit) = setOnDebounceClickListeners(this, action = action)

/**
 * The vararg and Array overloads take the same views; the Array form suits callers that already
 * hold an array.
 */
fun throttleClicks(vararg views: View, action: (View) -> Unit) = setOnDebounceClickListeners(views, action = action)

/**
 * A vararg View parameter compiles to View[], the same JVM signature as this Array overload, so a
 * separate JVM name avoids the clash; onSingleClickAll186 exists for the same reason.
 */
@JvmName("throttleClicks182")
fun throttleClicks(views: Array<out View>, action: (View) -> Unit) = setOnDebounceClickListeners(views, action = action)

fun onSingleClickAll(vararg views: View, action: (View) -> Unit) = setOnDebounceClickListeners(views, action = action)

@JvmName("onSingleClickAll186")
fun onSingleClickAll(views: Array<out View>, action: (View) -> Unit) = setOnDebounceClickListeners(views, action = action)

/**
 * From here on each top-level name only forwards its vararg views, so every view gets the default
 * gap and its own timer.
 */
fun clickViews(vararg views: View, action: (View) -> Unit) = setOnDebounceClickListeners(views, action = action)

fun onViewsClick(vararg views: View, action: (View) -> Unit) = setOnDebounceClickListeners(views, action = action)

fun clickNoRepeatViews(vararg views: View, action: (View) -> Unit) = setOnDebounceClickListeners(views, action = action)

fun singleClickAll(vararg views: View, action: (View) -> Unit) = setOnDebounceClickListeners(views, action = action)

fun onThrottledClicks(vararg views: View, action: (View) -> Unit) = setOnDebounceClickListeners(views, action = action)

fun singleClickViews(vararg views: View, action: (View) -> Unit) = setOnDebounceClickListeners(views, action = action)

fun setOnSingleClickListeners(vararg views: View, action: (View) -> Unit) = setOnDebounceClickListeners(views, action = action)

fun setThrottleClickListeners(vararg views: View, action: (View) -> Unit) = setOnDebounceClickListeners(views, action = action)

fun multiClickWithTrigger(vararg views: View, action: (View) -> Unit) = setOnDebounceClickListeners(views, action = action)

fun onViewsSingleClick(vararg views: View, action: (View) -> Unit) = setOnDebounceClickListeners(views, action = action)

/**
 * A view passed twice gets its listener replaced by the second one, which starts with a fresh
 * timer.
 */
fun setMultiDebouncedClickListener(vararg views: View, action: (View) -> Unit) = setOnDebounceClickListeners(views, action = action)

/**
 * 设置防连点点击并返回控件本身，便于链式调用。
 */
fun <T : View> T.find(click: (View) -> Unit): T = apply { setOnDebounceClickListener(action = click) }
