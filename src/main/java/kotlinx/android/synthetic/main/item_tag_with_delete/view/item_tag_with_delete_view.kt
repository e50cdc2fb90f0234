// The accessors the kotlin-android-extensions plugin generated for layout item_tag_with_delete
// (receiver: View), written out as source because that compiler plugin no longer runs on current
// Kotlin. Each property looks its view up by id on the receiver and, like the plugin's synthetic
// properties, has the platform type of that lookup: null when the receiver has no such view, with
// no check at the call site.
@file:Suppress("ObjectPropertyName", "unused")

package kotlinx.android.synthetic.main.item_tag_with_delete.view

import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import com.sollanix.application.R
import com.sollanix.application.view.ThreeButtonRadioGroup
import kotlinx.android.synthetic.main.SyntheticViews

/** The CheckBox with id cb_no_lead_ethic in this view's tree, or null if it has none. */
val View.cb_no_lead_ethic
    get() = SyntheticViews.find<CheckBox>(this, R.id.cb_no_lead_ethic)

/** The CheckBox with id cb_pre_ethic in this view's tree, or null if it has none. */
val View.cb_pre_ethic
    get() = SyntheticViews.find<CheckBox>(this, R.id.cb_pre_ethic)

/** The LinearLayout with id fl_hot_record_major in this view's tree, or null if it has none. */
val View.fl_hot_record_major
    get() = SyntheticViews.find<LinearLayout>(this, R.id.fl_hot_record_major)

/** The LinearLayout with id fl_record_major in this view's tree, or null if it has none. */
val View.fl_record_major
    get() = SyntheticViews.find<LinearLayout>(this, R.id.fl_record_major)

/** The ThreeButtonRadioGroup with id rb_lead_approve in this view's tree, or null if it has none. */
val View.rb_lead_approve
    get() = SyntheticViews.find<ThreeButtonRadioGroup>(this, R.id.rb_lead_approve)

/** The TextView with id tv_filter_result in this view's tree, or null if it has none. */
val View.tv_filter_result
    get() = SyntheticViews.find<TextView>(this, R.id.tv_filter_result)

/** The TextView with id tv_submit in this view's tree, or null if it has none. */
val View.tv_submit
    get() = SyntheticViews.find<TextView>(this, R.id.tv_submit)
