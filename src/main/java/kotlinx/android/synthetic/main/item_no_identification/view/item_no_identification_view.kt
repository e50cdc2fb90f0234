// The accessors the kotlin-android-extensions plugin generated for layout item_no_identification
// (receiver: View), written out as source because that compiler plugin no longer runs on current
// Kotlin. Each property looks its view up by id on the receiver and, like the plugin's synthetic
// properties, has the platform type of that lookup: null when the receiver has no such view, with
// no check at the call site.
@file:Suppress("ObjectPropertyName", "unused")

package kotlinx.android.synthetic.main.item_no_identification.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.sollanix.application.R
import kotlinx.android.synthetic.main.SyntheticViews

/** The ConstraintLayout with id cl_item in this view's tree, or null if it has none. */
val View.cl_item
    get() = SyntheticViews.find<ConstraintLayout>(this, R.id.cl_item)

/** The View with id ib_more in this view's tree, or null if it has none. */
val View.ib_more
    get() = SyntheticViews.find<View>(this, R.id.ib_more)

/** The ImageView with id iv_friend_head in this view's tree, or null if it has none. */
val View.iv_friend_head
    get() = SyntheticViews.find<ImageView>(this, R.id.iv_friend_head)

/** The TextView with id tv_name in this view's tree, or null if it has none. */
val View.tv_name
    get() = SyntheticViews.find<TextView>(this, R.id.tv_name)

/** The TextView with id tv_status in this view's tree, or null if it has none. */
val View.tv_status
    get() = SyntheticViews.find<TextView>(this, R.id.tv_status)
