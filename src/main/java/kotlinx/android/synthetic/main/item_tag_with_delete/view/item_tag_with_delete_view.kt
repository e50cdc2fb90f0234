// The accessors the kotlin-android-extensions plugin generated for layout item_tag_with_delete (receiver: View), written out as
// source because that compiler plugin no longer runs on current Kotlin. Each property looks its view up
// by id on the receiver, as the plugin's synthetic properties did.
@file:Suppress("ObjectPropertyName", "unused")

package kotlinx.android.synthetic.main.item_tag_with_delete.view

import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import com.sollanix.application.R
import com.sollanix.application.view.ThreeButtonRadioGroup

/** The CheckBox with id cb_no_lead_ethic in this view's tree. */
val View.cb_no_lead_ethic: CheckBox
    get() = findViewById(R.id.cb_no_lead_ethic)

/** The CheckBox with id cb_pre_ethic in this view's tree. */
val View.cb_pre_ethic: CheckBox
    get() = findViewById(R.id.cb_pre_ethic)

/** The LinearLayout with id fl_hot_record_major in this view's tree. */
val View.fl_hot_record_major: LinearLayout
    get() = findViewById(R.id.fl_hot_record_major)

/** The LinearLayout with id fl_record_major in this view's tree. */
val View.fl_record_major: LinearLayout
    get() = findViewById(R.id.fl_record_major)

/** The ThreeButtonRadioGroup with id rb_lead_approve in this view's tree. */
val View.rb_lead_approve: ThreeButtonRadioGroup
    get() = findViewById(R.id.rb_lead_approve)

/** The TextView with id tv_filter_result in this view's tree. */
val View.tv_filter_result: TextView
    get() = findViewById(R.id.tv_filter_result)

/** The TextView with id tv_submit in this view's tree. */
val View.tv_submit: TextView
    get() = findViewById(R.id.tv_submit)
