// The accessors the kotlin-android-extensions plugin generated for layout fragment_project_manager_project_information
// (receivers: Activity, Fragment), written out as source because that compiler plugin no longer runs on current
// Kotlin. Each property looks its view up by id on the receiver and, like the plugin's synthetic
// properties, has the platform type of that lookup: null when the receiver has no such view, with
// no check at the call site.
@file:Suppress("ObjectPropertyName", "unused")

package kotlinx.android.synthetic.main.fragment_project_manager_project_information

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.sollanix.application.R
import kotlinx.android.synthetic.main.SyntheticViews

/** The RecyclerView with id rcv_base_information in this activity's content, or null if it has none. */
val Activity.rcv_base_information
    get() = SyntheticViews.find<RecyclerView>(this, R.id.rcv_base_information)

/** The RecyclerView with id rcv_base_information in this fragment's view; null while the fragment has no view. */
val Fragment.rcv_base_information
    get() = SyntheticViews.find<RecyclerView>(this, R.id.rcv_base_information)

/** The RecyclerView with id rcv_participant in this activity's content, or null if it has none. */
val Activity.rcv_participant
    get() = SyntheticViews.find<RecyclerView>(this, R.id.rcv_participant)

/** The RecyclerView with id rcv_participant in this fragment's view; null while the fragment has no view. */
val Fragment.rcv_participant
    get() = SyntheticViews.find<RecyclerView>(this, R.id.rcv_participant)

/** The RecyclerView with id rcv_subject in this activity's content, or null if it has none. */
val Activity.rcv_subject
    get() = SyntheticViews.find<RecyclerView>(this, R.id.rcv_subject)

/** The RecyclerView with id rcv_subject in this fragment's view; null while the fragment has no view. */
val Fragment.rcv_subject
    get() = SyntheticViews.find<RecyclerView>(this, R.id.rcv_subject)
