// The accessors the kotlin-android-extensions plugin generated for layout fragment_recommend
// (receivers: Activity, Fragment), written out as source because that compiler plugin no longer runs on current
// Kotlin. Each property looks its view up by id on the receiver and, like the plugin's synthetic
// properties, has the platform type of that lookup: null when the receiver has no such view, with
// no check at the call site.
@file:Suppress("ObjectPropertyName", "unused")

package kotlinx.android.synthetic.main.fragment_recommend

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.sollanix.application.R
import kotlinx.android.synthetic.main.SyntheticViews

/** The RecyclerView with id rv_recommend in this activity's content, or null if it has none. */
val Activity.rv_recommend
    get() = SyntheticViews.find<RecyclerView>(this, R.id.rv_recommend)

/** The RecyclerView with id rv_recommend in this fragment's view; null while the fragment has no view. */
val Fragment.rv_recommend
    get() = SyntheticViews.find<RecyclerView>(this, R.id.rv_recommend)
