// The accessors the kotlin-android-extensions plugin generated for layout fragment_activity_recent
// (receivers: Activity, Fragment), written out as source because that compiler plugin no longer runs on current
// Kotlin. Each property looks its view up by id on the receiver and, like the plugin's synthetic
// properties, has the platform type of that lookup: null when the receiver has no such view, with
// no check at the call site.
@file:Suppress("ObjectPropertyName", "unused")

package kotlinx.android.synthetic.main.fragment_activity_recent

import android.app.Activity
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.sollanix.application.R
import com.sollanix.application.view.ActivityCalendarView
import kotlinx.android.synthetic.main.SyntheticViews

/** The ActivityCalendarView with id calendarView in this activity's content, or null if it has none. */
val Activity.calendarView
    get() = SyntheticViews.find<ActivityCalendarView>(this, R.id.calendarView)

/** The ActivityCalendarView with id calendarView in this fragment's view; null while the fragment has no view. */
val Fragment.calendarView
    get() = SyntheticViews.find<ActivityCalendarView>(this, R.id.calendarView)

/** The TextView with id tv_history in this activity's content, or null if it has none. */
val Activity.tv_history
    get() = SyntheticViews.find<TextView>(this, R.id.tv_history)

/** The TextView with id tv_history in this fragment's view; null while the fragment has no view. */
val Fragment.tv_history
    get() = SyntheticViews.find<TextView>(this, R.id.tv_history)

/** The TextView with id tv_my_activity in this activity's content, or null if it has none. */
val Activity.tv_my_activity
    get() = SyntheticViews.find<TextView>(this, R.id.tv_my_activity)

/** The TextView with id tv_my_activity in this fragment's view; null while the fragment has no view. */
val Fragment.tv_my_activity
    get() = SyntheticViews.find<TextView>(this, R.id.tv_my_activity)

/** The TextView with id tv_recent_activity_count in this activity's content, or null if it has none. */
val Activity.tv_recent_activity_count
    get() = SyntheticViews.find<TextView>(this, R.id.tv_recent_activity_count)

/** The TextView with id tv_recent_activity_count in this fragment's view; null while the fragment has no view. */
val Fragment.tv_recent_activity_count
    get() = SyntheticViews.find<TextView>(this, R.id.tv_recent_activity_count)
