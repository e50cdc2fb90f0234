// The accessors the kotlin-android-extensions plugin generated for layout item_no_identification (receiver: View), written out as
// source because that compiler plugin no longer runs on current Kotlin. Each property looks its view up
// by id on the receiver, as the plugin's synthetic properties did.
@file:Suppress("ObjectPropertyName", "unused")

package kotlinx.android.synthetic.main.item_no_identification.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.sollanix.application.R

/** The ConstraintLayout with id cl_item in this view's tree. */
val View.cl_item: ConstraintLayout
    get() = findViewById(R.id.cl_item)

/** The View with id ib_more in this view's tree. */
val View.ib_more: View
    get() = findViewById(R.id.ib_more)

/** The ImageView with id iv_friend_head in this view's tree. */
val View.iv_friend_head: ImageView
    get() = findViewById(R.id.iv_friend_head)

/** The TextView with id tv_name in this view's tree. */
val View.tv_name: TextView
    get() = findViewById(R.id.tv_name)

/** The TextView with id tv_status in this view's tree. */
val View.tv_status: TextView
    get() = findViewById(R.id.tv_status)
