// The accessors the kotlin-android-extensions plugin generated for layout item_fl_text
// (receiver: View), written out as source because that compiler plugin no longer runs on current
// Kotlin. Each property looks its view up by id on the receiver and, like the plugin's synthetic
// properties, has the platform type of that lookup: null when the receiver has no such view, with
// no check at the call site.
@file:Suppress("ObjectPropertyName", "unused")

package kotlinx.android.synthetic.main.item_fl_text.view

import android.view.View
import com.noober.background.view.BLTextView
import com.sollanix.application.R
import com.sollanix.application.view.FluidLayout
import kotlinx.android.synthetic.main.SyntheticViews

/** The BLTextView with id btv_item in this view's tree, or null if it has none. */
val View.btv_item
    get() = SyntheticViews.find<BLTextView>(this, R.id.btv_item)

/** The FluidLayout with id fl in this view's tree, or null if it has none. */
val View.fl
    get() = SyntheticViews.find<FluidLayout>(this, R.id.fl)
