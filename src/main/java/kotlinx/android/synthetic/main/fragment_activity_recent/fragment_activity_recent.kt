// The accessors the kotlin-android-extensions plugin generated for layout fragment_activity_recent (receivers: Activity, Fragment), written out as
// source because that compiler plugin no longer runs on current Kotlin. Each property looks its view up
// by id on the receiver, as the plugin's synthetic properties did.
@file:Suppress("ObjectPropertyName", "unused")

package kotlinx.android.synthetic.main.fragment_activity_recent

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.sollanix.application.R

/** The View with id calendarView in this activity's content. */
val Activity.calendarView: View
    get() = findViewById(R.id.calendarView)

/** The View with id calendarView in this fragment's view. */
val Fragment.calendarView: View
    get() = requireView().findViewById(R.id.calendarView)

/** The TextView with id tv_history in this activity's content. */
val Activity.tv_history: TextView
    get() = findViewById(R.id.tv_history)

/** The TextView with id tv_history in this fragment's view. */
val Fragment.tv_history: TextView
    get() = requireView().findViewById(R.id.tv_history)

/** The TextView with id tv_my_activity in this activity's content. */
val Activity.tv_my_activity: TextView
    get() = findViewById(R.id.tv_my_activity)

/** The TextView with id tv_my_activity in this fragment's view. */
val Fragment.tv_my_activity: TextView
    get() = requireView().findViewById(R.id.tv_my_activity)

/** The TextView with id tv_recent_activity_count in this activity's content. */
val Activity.tv_recent_activity_count: TextView
    get() = findViewById(R.id.tv_recent_activity_count)

/** The TextView with id tv_recent_activity_count in this fragment's view. */
val Fragment.tv_recent_activity_count: TextView
    get() = requireView().findViewById(R.id.tv_recent_activity_count)
