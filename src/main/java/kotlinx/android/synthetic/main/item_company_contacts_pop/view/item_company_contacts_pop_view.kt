// The accessors the kotlin-android-extensions plugin generated for layout item_company_contacts_pop
// (receiver: View), written out as source because that compiler plugin no longer runs on current
// Kotlin. Each property looks its view up by id on the receiver and, like the plugin's synthetic
// properties, has the platform type of that lookup: null when the receiver has no such view, with
// no check at the call site.
@file:Suppress("ObjectPropertyName", "unused")

package kotlinx.android.synthetic.main.item_company_contacts_pop.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.sollanix.application.R
import kotlinx.android.synthetic.main.SyntheticViews

/** The ImageView with id iv_friend_head in this view's tree, or null if it has none. */
val View.iv_friend_head
    get() = SyntheticViews.find<ImageView>(this, R.id.iv_friend_head)

/** The ImageView with id iv_message in this view's tree, or null if it has none. */
val View.iv_message
    get() = SyntheticViews.find<ImageView>(this, R.id.iv_message)

/** The ImageView with id iv_phone in this view's tree, or null if it has none. */
val View.iv_phone
    get() = SyntheticViews.find<ImageView>(this, R.id.iv_phone)

/** The TextView with id tv_email in this view's tree, or null if it has none. */
val View.tv_email
    get() = SyntheticViews.find<TextView>(this, R.id.tv_email)

/** The TextView with id tv_identity in this view's tree, or null if it has none. */
val View.tv_identity
    get() = SyntheticViews.find<TextView>(this, R.id.tv_identity)

/** The TextView with id tv_name in this view's tree, or null if it has none. */
val View.tv_name
    get() = SyntheticViews.find<TextView>(this, R.id.tv_name)

/** The TextView with id tv_phone_num in this view's tree, or null if it has none. */
val View.tv_phone_num
    get() = SyntheticViews.find<TextView>(this, R.id.tv_phone_num)
