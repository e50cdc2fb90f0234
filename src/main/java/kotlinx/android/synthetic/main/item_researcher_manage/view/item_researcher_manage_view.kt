// The accessors the kotlin-android-extensions plugin generated for layout item_researcher_manage
// (receiver: View), written out as source because that compiler plugin no longer runs on current
// Kotlin. Each property looks its view up by id on the receiver and, like the plugin's synthetic
// properties, has the platform type of that lookup: null when the receiver has no such view, with
// no check at the call site.
@file:Suppress("ObjectPropertyName", "unused")

package kotlinx.android.synthetic.main.item_researcher_manage.view

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.sollanix.application.R
import kotlinx.android.synthetic.main.SyntheticViews

/** The ImageView with id iv_friend_head in this view's tree, or null if it has none. */
val View.iv_friend_head
    get() = SyntheticViews.find<ImageView>(this, R.id.iv_friend_head)

/** The ImageView with id iv_settled in this view's tree, or null if it has none. */
val View.iv_settled
    get() = SyntheticViews.find<ImageView>(this, R.id.iv_settled)

/** The LinearLayout with id ll_trial in this view's tree, or null if it has none. */
val View.ll_trial
    get() = SyntheticViews.find<LinearLayout>(this, R.id.ll_trial)

/** The TextView with id tv_device_record in this view's tree, or null if it has none. */
val View.tv_device_record
    get() = SyntheticViews.find<TextView>(this, R.id.tv_device_record)

/** The TextView with id tv_drug_record in this view's tree, or null if it has none. */
val View.tv_drug_record
    get() = SyntheticViews.find<TextView>(this, R.id.tv_drug_record)

/** The TextView with id tv_job in this view's tree, or null if it has none. */
val View.tv_job
    get() = SyntheticViews.find<TextView>(this, R.id.tv_job)

/** The TextView with id tv_name in this view's tree, or null if it has none. */
val View.tv_name
    get() = SyntheticViews.find<TextView>(this, R.id.tv_name)

/** The TextView with id tv_office in this view's tree, or null if it has none. */
val View.tv_office
    get() = SyntheticViews.find<TextView>(this, R.id.tv_office)

/** The TextView with id tv_trial_count in this view's tree, or null if it has none. */
val View.tv_trial_count
    get() = SyntheticViews.find<TextView>(this, R.id.tv_trial_count)
