// The accessors the kotlin-android-extensions plugin generated for layout item_office_manage
// (receiver: View), written out as source because that compiler plugin no longer runs on current
// Kotlin. Each property looks its view up by id on the receiver and, like the plugin's synthetic
// properties, has the platform type of that lookup: null when the receiver has no such view, with
// no check at the call site.
@file:Suppress("ObjectPropertyName", "unused")

package kotlinx.android.synthetic.main.item_office_manage.view

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.sollanix.application.R
import kotlinx.android.synthetic.main.SyntheticViews

/** The Button with id bt_delete in this view's tree, or null if it has none. */
val View.bt_delete
    get() = SyntheticViews.find<Button>(this, R.id.bt_delete)

/** The ImageView with id iv_logo in this view's tree, or null if it has none. */
val View.iv_logo
    get() = SyntheticViews.find<ImageView>(this, R.id.iv_logo)

/** The TextView with id tv_name in this view's tree, or null if it has none. */
val View.tv_name
    get() = SyntheticViews.find<TextView>(this, R.id.tv_name)

/** The TextView with id tv_researcher_count in this view's tree, or null if it has none. */
val View.tv_researcher_count
    get() = SyntheticViews.find<TextView>(this, R.id.tv_researcher_count)
