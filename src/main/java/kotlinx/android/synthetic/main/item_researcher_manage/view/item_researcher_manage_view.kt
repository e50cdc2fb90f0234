// The accessors the kotlin-android-extensions plugin generated for layout item_researcher_manage (receiver: View), written out as
// source because that compiler plugin no longer runs on current Kotlin. Each property looks its view up
// by id on the receiver, as the plugin's synthetic properties did.
@file:Suppress("ObjectPropertyName", "unused")

package kotlinx.android.synthetic.main.item_researcher_manage.view

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.sollanix.application.R

/** The ImageView with id iv_friend_head in this view's tree. */
val View.iv_friend_head: ImageView
    get() = findViewById(R.id.iv_friend_head)

/** The ImageView with id iv_settled in this view's tree. */
val View.iv_settled: ImageView
    get() = findViewById(R.id.iv_settled)

/** The LinearLayout with id ll_trial in this view's tree. */
val View.ll_trial: LinearLayout
    get() = findViewById(R.id.ll_trial)

/** The TextView with id tv_device_record in this view's tree. */
val View.tv_device_record: TextView
    get() = findViewById(R.id.tv_device_record)

/** The TextView with id tv_drug_record in this view's tree. */
val View.tv_drug_record: TextView
    get() = findViewById(R.id.tv_drug_record)

/** The TextView with id tv_job in this view's tree. */
val View.tv_job: TextView
    get() = findViewById(R.id.tv_job)

/** The TextView with id tv_name in this view's tree. */
val View.tv_name: TextView
    get() = findViewById(R.id.tv_name)

/** The TextView with id tv_office in this view's tree. */
val View.tv_office: TextView
    get() = findViewById(R.id.tv_office)

/** The TextView with id tv_trial_count in this view's tree. */
val View.tv_trial_count: TextView
    get() = findViewById(R.id.tv_trial_count)
