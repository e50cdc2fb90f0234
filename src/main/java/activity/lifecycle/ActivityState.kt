/*
 * The lifecycle states ActivityLifecycleTracker records on each ActivityItem.
 */
package activity.lifecycle

enum class ActivityState {
    CREATED,
    STARTED,
    RESUMED,
    PAUSED,
    STOPPED,
    DESTROYED;
}
