// The accessors the kotlin-android-extensions plugin generated for layout fragment_org_circle_question (receivers: Activity, Fragment), written out as
// source because that compiler plugin no longer runs on current Kotlin. Each property looks its view up
// by id on the receiver, as the plugin's synthetic properties did.
@file:Suppress("ObjectPropertyName", "unused")

package kotlinx.android.synthetic.main.fragment_org_circle_question

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.sollanix.application.R

/** The RecyclerView with id rv_org_meldera in this activity's content. */
val Activity.rv_org_meldera: RecyclerView
    get() = findViewById(R.id.rv_org_meldera)

/** The RecyclerView with id rv_org_meldera in this fragment's view. */
val Fragment.rv_org_meldera: RecyclerView
    get() = requireView().findViewById(R.id.rv_org_meldera)
