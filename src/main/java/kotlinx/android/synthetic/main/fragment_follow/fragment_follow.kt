// The accessors the kotlin-android-extensions plugin generated for layout fragment_follow (receivers: Activity, Fragment), written out as
// source because that compiler plugin no longer runs on current Kotlin. Each property looks its view up
// by id on the receiver, as the plugin's synthetic properties did.
@file:Suppress("ObjectPropertyName", "unused")

package kotlinx.android.synthetic.main.fragment_follow

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.sollanix.application.R

/** The RecyclerView with id rv_follow in this activity's content. */
val Activity.rv_follow: RecyclerView
    get() = findViewById(R.id.rv_follow)

/** The RecyclerView with id rv_follow in this fragment's view. */
val Fragment.rv_follow: RecyclerView
    get() = requireView().findViewById(R.id.rv_follow)

/** The RecyclerView with id rv_follow_recommend in this activity's content. */
val Activity.rv_follow_recommend: RecyclerView
    get() = findViewById(R.id.rv_follow_recommend)

/** The RecyclerView with id rv_follow_recommend in this fragment's view. */
val Fragment.rv_follow_recommend: RecyclerView
    get() = requireView().findViewById(R.id.rv_follow_recommend)
