// The accessors the kotlin-android-extensions plugin generated for layout fragment_contact_us
// (receivers: Activity, Fragment), written out as source because that compiler plugin no longer runs on current
// Kotlin. Each property looks its view up by id on the receiver and, like the plugin's synthetic
// properties, has the platform type of that lookup: null when the receiver has no such view, with
// no check at the call site.
@file:Suppress("ObjectPropertyName", "unused")

package kotlinx.android.synthetic.main.fragment_contact_us

import android.app.Activity
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.sollanix.application.R
import kotlinx.android.synthetic.main.SyntheticViews

/** The FrameLayout with id fl_right in this activity's content, or null if it has none. */
val Activity.fl_right
    get() = SyntheticViews.find<FrameLayout>(this, R.id.fl_right)

/** The FrameLayout with id fl_right in this fragment's view; null while the fragment has no view. */
val Fragment.fl_right
    get() = SyntheticViews.find<FrameLayout>(this, R.id.fl_right)

/** The LinearLayout with id ll_customer_service in this activity's content, or null if it has none. */
val Activity.ll_customer_service
    get() = SyntheticViews.find<LinearLayout>(this, R.id.ll_customer_service)

/** The LinearLayout with id ll_customer_service in this fragment's view; null while the fragment has no view. */
val Fragment.ll_customer_service
    get() = SyntheticViews.find<LinearLayout>(this, R.id.ll_customer_service)

/** The LinearLayout with id ll_email in this activity's content, or null if it has none. */
val Activity.ll_email
    get() = SyntheticViews.find<LinearLayout>(this, R.id.ll_email)

/** The LinearLayout with id ll_email in this fragment's view; null while the fragment has no view. */
val Fragment.ll_email
    get() = SyntheticViews.find<LinearLayout>(this, R.id.ll_email)

/** The LinearLayout with id ll_phone in this activity's content, or null if it has none. */
val Activity.ll_phone
    get() = SyntheticViews.find<LinearLayout>(this, R.id.ll_phone)

/** The LinearLayout with id ll_phone in this fragment's view; null while the fragment has no view. */
val Fragment.ll_phone
    get() = SyntheticViews.find<LinearLayout>(this, R.id.ll_phone)

/** The LinearLayout with id ll_public_account in this activity's content, or null if it has none. */
val Activity.ll_public_account
    get() = SyntheticViews.find<LinearLayout>(this, R.id.ll_public_account)

/** The LinearLayout with id ll_public_account in this fragment's view; null while the fragment has no view. */
val Fragment.ll_public_account
    get() = SyntheticViews.find<LinearLayout>(this, R.id.ll_public_account)

/** The TextView with id tv_customer_service in this activity's content, or null if it has none. */
val Activity.tv_customer_service
    get() = SyntheticViews.find<TextView>(this, R.id.tv_customer_service)

/** The TextView with id tv_customer_service in this fragment's view; null while the fragment has no view. */
val Fragment.tv_customer_service
    get() = SyntheticViews.find<TextView>(this, R.id.tv_customer_service)

/** The TextView with id tv_des in this activity's content, or null if it has none. */
val Activity.tv_des
    get() = SyntheticViews.find<TextView>(this, R.id.tv_des)

/** The TextView with id tv_des in this fragment's view; null while the fragment has no view. */
val Fragment.tv_des
    get() = SyntheticViews.find<TextView>(this, R.id.tv_des)

/** The TextView with id tv_email in this activity's content, or null if it has none. */
val Activity.tv_email
    get() = SyntheticViews.find<TextView>(this, R.id.tv_email)

/** The TextView with id tv_email in this fragment's view; null while the fragment has no view. */
val Fragment.tv_email
    get() = SyntheticViews.find<TextView>(this, R.id.tv_email)

/** The TextView with id tv_public_account in this activity's content, or null if it has none. */
val Activity.tv_public_account
    get() = SyntheticViews.find<TextView>(this, R.id.tv_public_account)

/** The TextView with id tv_public_account in this fragment's view; null while the fragment has no view. */
val Fragment.tv_public_account
    get() = SyntheticViews.find<TextView>(this, R.id.tv_public_account)

/** The TextView with id tv_title in this activity's content, or null if it has none. */
val Activity.tv_title
    get() = SyntheticViews.find<TextView>(this, R.id.tv_title)

/** The TextView with id tv_title in this fragment's view; null while the fragment has no view. */
val Fragment.tv_title
    get() = SyntheticViews.find<TextView>(this, R.id.tv_title)
