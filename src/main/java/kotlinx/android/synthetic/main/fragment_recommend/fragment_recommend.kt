// The accessors the kotlin-android-extensions plugin generated for layout fragment_recommend (receivers: Activity, Fragment), written out as
// source because that compiler plugin no longer runs on current Kotlin. Each property looks its view up
// by id on the receiver, as the plugin's synthetic properties did.
@file:Suppress("ObjectPropertyName", "unused")

package kotlinx.android.synthetic.main.fragment_recommend

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.sollanix.application.R

/** The RecyclerView with id rv_recommend in this activity's content. */
val Activity.rv_recommend: RecyclerView
    get() = findViewById(R.id.rv_recommend)

/** The RecyclerView with id rv_recommend in this fragment's view. */
val Fragment.rv_recommend: RecyclerView
    get() = requireView().findViewById(R.id.rv_recommend)
