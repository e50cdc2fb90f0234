// The accessors the kotlin-android-extensions plugin generated for layout fragment_therapy_area (receivers: Activity, Fragment), written out as
// source because that compiler plugin no longer runs on current Kotlin. Each property looks its view up
// by id on the receiver, as the plugin's synthetic properties did.
@file:Suppress("ObjectPropertyName", "unused")

package kotlinx.android.synthetic.main.fragment_therapy_area

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.sollanix.application.R

/** The RecyclerView with id rv_left in this activity's content. */
val Activity.rv_left: RecyclerView
    get() = findViewById(R.id.rv_left)

/** The RecyclerView with id rv_left in this fragment's view. */
val Fragment.rv_left: RecyclerView
    get() = requireView().findViewById(R.id.rv_left)

/** The RecyclerView with id rv_right in this activity's content. */
val Activity.rv_right: RecyclerView
    get() = findViewById(R.id.rv_right)

/** The RecyclerView with id rv_right in this fragment's view. */
val Fragment.rv_right: RecyclerView
    get() = requireView().findViewById(R.id.rv_right)
