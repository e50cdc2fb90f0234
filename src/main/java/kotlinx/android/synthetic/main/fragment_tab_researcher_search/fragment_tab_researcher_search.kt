// The accessors the kotlin-android-extensions plugin generated for layout fragment_tab_researcher_search (receivers: Activity, Fragment), written out as
// source because that compiler plugin no longer runs on current Kotlin. Each property looks its view up
// by id on the receiver, as the plugin's synthetic properties did.
@file:Suppress("ObjectPropertyName", "unused")

package kotlinx.android.synthetic.main.fragment_tab_researcher_search

import android.app.Activity
import android.widget.EditText
import androidx.fragment.app.Fragment
import com.sollanix.application.R

/** The EditText with id et_search in this activity's content. */
val Activity.et_search: EditText
    get() = findViewById(R.id.et_search)

/** The EditText with id et_search in this fragment's view. */
val Fragment.et_search: EditText
    get() = requireView().findViewById(R.id.et_search)
