// The accessors the kotlin-android-extensions plugin generated for layout fragment_job_search (receivers: Activity, Fragment), written out as
// source because that compiler plugin no longer runs on current Kotlin. Each property looks its view up
// by id on the receiver, as the plugin's synthetic properties did.
@file:Suppress("ObjectPropertyName", "unused")

package kotlinx.android.synthetic.main.fragment_job_search

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.sollanix.application.R

/** The RecyclerView with id rv_job_search in this activity's content. */
val Activity.rv_job_search: RecyclerView
    get() = findViewById(R.id.rv_job_search)

/** The RecyclerView with id rv_job_search in this fragment's view. */
val Fragment.rv_job_search: RecyclerView
    get() = requireView().findViewById(R.id.rv_job_search)
