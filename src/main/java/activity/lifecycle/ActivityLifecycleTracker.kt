/*
 * Mirrors Android activity lifecycle events into ActivityStack, then relays each event to the
 * listeners held in callbacks. Creation pushes a new ActivityItem. Start, resume, pause and stop
 * look the item up, overwrite its state and timestamp, and notify its stateChangeCallbacks with
 * the new state. Destruction removes the item, marks it DESTROYED and fires its callbacks a last
 * time before emptying them. The stack is updated before relaying, so relayed listeners already
 * see the new state.
 */
package activity.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.SystemClock
import app.ui.model.ActivityItem

class ActivityLifecycleTracker : Application.ActivityLifecycleCallbacks {

    /**
     * Listeners added here get each event after the tracker's own bookkeeping, in list order.
     */
    val callbacks = mutableListOf<Application.ActivityLifecycleCallbacks>()

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        ActivityStack.apply {
            // Every transition stamps SystemClock.elapsedRealtime, so the stamps can be compared
            // and wall-clock changes do not affect them. For example, created at 1000 and resumed
            // at 1250 means 250 ms passed between the two.
            push(ActivityItem(activity, ActivityState.CREATED, SystemClock.elapsedRealtime()))
        }

        callbacks.forEach {
            it.onActivityCreated(activity, savedInstanceState)
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Removing the item first means findActivity no longer returns it. If the activity was
        // never pushed, the result is null and the state update is skipped, but listeners below
        // still get the event.
        ActivityStack.removeActivity(activity)?.apply {
            this.activityState = ActivityState.DESTROYED
            this.stateTimestamp = SystemClock.elapsedRealtime()
            if (stateChangeCallbacks.isNotEmpty()) {
                // Each callback is called with DESTROYED and removed right after, so none of them
                // runs again.
                val iterator = stateChangeCallbacks.iterator()
                while (iterator.hasNext()) {
                    iterator.next()(this.activityState)
                    iterator.remove()
                }
                stateChangeCallbacks.clear()
            }
        }

        callbacks.forEach {
            it.onActivityDestroyed(activity)
        }
    }

    override fun onActivityPaused(activity: Activity) {
        // Activity does not override equals, so this matches only the same instance. An activity
        // whose creation was not observed has no item, and its event is only relayed.
        ActivityStack.findActivity {
            it.activity == activity
        }?.apply {
            this.activityState = ActivityState.PAUSED
            this.stateTimestamp = SystemClock.elapsedRealtime()

            if (this.stateChangeCallbacks.isNotEmpty()) {
                // Unlike destruction, these callbacks stay registered and fire again on every
                // later transition.
                this.stateChangeCallbacks.forEach {
                    it(this.activityState)
                }
            }
        }


        callbacks.forEach {
            it.onActivityPaused(activity)
        }
    }

    override fun onActivityResumed(activity: Activity) {
        ActivityStack.findActivity {
            it.activity == activity
        }?.apply {
            this.activityState = ActivityState.RESUMED
            this.stateTimestamp = SystemClock.elapsedRealtime()

            if (this.stateChangeCallbacks.isNotEmpty()) {
                this.stateChangeCallbacks.forEach {
                    it(this.activityState)
                }
            }
        }


        callbacks.forEach {
            it.onActivityResumed(activity)
        }
    }

    /**
     * Saving state changes no ActivityState, so this event is only relayed.
     */
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        callbacks.forEach {
            it.onActivitySaveInstanceState(activity, outState)
        }
    }

    override fun onActivityStarted(activity: Activity) {
        ActivityStack.findActivity {
            it.activity == activity
        }?.apply {
            this.activityState = ActivityState.STARTED
            this.stateTimestamp = SystemClock.elapsedRealtime()
            if (this.stateChangeCallbacks.isNotEmpty()) {
                this.stateChangeCallbacks.forEach {
                    it(this.activityState)
                }
            }
        }

        callbacks.forEach {
            it.onActivityStarted(activity)
        }
    }

    override fun onActivityStopped(activity: Activity) {
        ActivityStack.findActivity {
            it.activity == activity
        }?.apply {
            this.activityState = ActivityState.STOPPED
            this.stateTimestamp = SystemClock.elapsedRealtime()

            if (this.stateChangeCallbacks.isNotEmpty()) {
                this.stateChangeCallbacks.forEach {
                    it(this.activityState)
                }
            }
        }

        callbacks.forEach {
            it.onActivityStopped(activity)
        }
    }

}
