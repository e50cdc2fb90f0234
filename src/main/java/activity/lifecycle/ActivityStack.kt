/*
 * A process-wide LinkedList of ActivityItem records, newest first. push adds at the head,
 * findActivity returns the first match scanning from the head, and removeActivity deletes the
 * first item whose activity equals the given one. There is no locking.
 */
package activity.lifecycle

import android.app.Activity
import app.ui.model.ActivityItem
import logging.LogManager
import java.util.LinkedList

object ActivityStack {
    private val activities = LinkedList<ActivityItem>()

    fun findActivity(condition: (ActivityItem) -> Boolean): ActivityItem? {
        activities.listIterator().forEach {
            if (condition(it)) {
                return it
            }
        }
        return null
    }

    fun isEmpty() = activities.isEmpty()

    fun push(activity: ActivityItem) {
        activities.push(activity)
        LogManager.log("push the activity[${activity.activity}].")
    }

    fun removeActivity(activity: Activity): ActivityItem? {
        activities.listIterator().apply {
            forEach {
                if (it.activity == activity) {
                    // remove() deletes the element this same iterator just returned, which avoids
                    // a ConcurrentModificationException.
                    remove()
                    LogManager.log("remove the activity[$activity].")
                    return it
                }
            }
        }

        return null
    }

}
