/*
 * Pairs one Activity with its current lifecycle state and the timestamp of that state. It also
 * keeps the callbacks registered through addStateChangeCallback. State and timestamp are mutable,
 * so holders update them in place.
 */
package app.ui.model

import android.app.Activity
import activity.lifecycle.ActivityState
import java.util.LinkedList

/**
 * Activity状态数据类
 */
data class ActivityItem(
    /**
     * Activity对象
     */
    val activity: Activity,

    /**
     * 当前Activity的生命周期状态
     */
    var activityState: ActivityState,

    /**
     * 当前状态的更新时间点(时间戳)
     */
    var stateTimestamp: Long,

    /**
     * 生命周期回调函数集合
     */
    val stateChangeCallbacks: LinkedList<(activityState: ActivityState) -> Unit> = LinkedList()
) {
    /**
     * Appends to the end of the list, so callbacks keep their registration order. Adding the same
     * callback twice stores it twice.
     */
    fun addStateChangeCallback(callback: (activityState: ActivityState) -> Unit) {
        this.stateChangeCallbacks.add(callback)
    }
}
