// The accessors the kotlin-android-extensions plugin generated for layout fragment_project_manager_project_information (receivers: Activity, Fragment), written out as
// source because that compiler plugin no longer runs on current Kotlin. Each property looks its view up
// by id on the receiver, as the plugin's synthetic properties did.
@file:Suppress("ObjectPropertyName", "unused")

package kotlinx.android.synthetic.main.fragment_project_manager_project_information

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.sollanix.application.R

/** The RecyclerView with id rcv_base_information in this activity's content. */
val Activity.rcv_base_information: RecyclerView
    get() = findViewById(R.id.rcv_base_information)

/** The RecyclerView with id rcv_base_information in this fragment's view. */
val Fragment.rcv_base_information: RecyclerView
    get() = requireView().findViewById(R.id.rcv_base_information)

/** The RecyclerView with id rcv_participant in this activity's content. */
val Activity.rcv_participant: RecyclerView
    get() = findViewById(R.id.rcv_participant)

/** The RecyclerView with id rcv_participant in this fragment's view. */
val Fragment.rcv_participant: RecyclerView
    get() = requireView().findViewById(R.id.rcv_participant)

/** The RecyclerView with id rcv_subject in this activity's content. */
val Activity.rcv_subject: RecyclerView
    get() = findViewById(R.id.rcv_subject)

/** The RecyclerView with id rcv_subject in this fragment's view. */
val Fragment.rcv_subject: RecyclerView
    get() = requireView().findViewById(R.id.rcv_subject)
