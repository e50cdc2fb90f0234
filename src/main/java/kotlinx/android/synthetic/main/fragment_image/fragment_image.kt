// The accessors the kotlin-android-extensions plugin generated for layout fragment_image
// (receivers: Activity, Fragment), written out as source because that compiler plugin no longer runs on current
// Kotlin. Each property looks its view up by id on the receiver and, like the plugin's synthetic
// properties, has the platform type of that lookup: null when the receiver has no such view, with
// no check at the call site.
@file:Suppress("ObjectPropertyName", "unused")

package kotlinx.android.synthetic.main.fragment_image

import android.app.Activity
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.sollanix.application.R
import kotlinx.android.synthetic.main.SyntheticViews

/** The ImageView with id v_filter in this activity's content, or null if it has none. */
val Activity.v_filter
    get() = SyntheticViews.find<ImageView>(this, R.id.v_filter)

/** The ImageView with id v_filter in this fragment's view; null while the fragment has no view. */
val Fragment.v_filter
    get() = SyntheticViews.find<ImageView>(this, R.id.v_filter)
