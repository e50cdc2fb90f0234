// The accessors the kotlin-android-extensions plugin generated for layout item_office_manage (receiver: View), written out as
// source because that compiler plugin no longer runs on current Kotlin. Each property looks its view up
// by id on the receiver, as the plugin's synthetic properties did.
@file:Suppress("ObjectPropertyName", "unused")

package kotlinx.android.synthetic.main.item_office_manage.view

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.sollanix.application.R

/** The Button with id bt_delete in this view's tree. */
val View.bt_delete: Button
    get() = findViewById(R.id.bt_delete)

/** The ImageView with id iv_logo in this view's tree. */
val View.iv_logo: ImageView
    get() = findViewById(R.id.iv_logo)

/** The TextView with id tv_name in this view's tree. */
val View.tv_name: TextView
    get() = findViewById(R.id.tv_name)

/** The TextView with id tv_researcher_count in this view's tree. */
val View.tv_researcher_count: TextView
    get() = findViewById(R.id.tv_researcher_count)
