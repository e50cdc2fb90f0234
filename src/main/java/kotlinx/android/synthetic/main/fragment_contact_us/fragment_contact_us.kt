// The accessors the kotlin-android-extensions plugin generated for layout fragment_contact_us (receivers: Activity, Fragment), written out as
// source because that compiler plugin no longer runs on current Kotlin. Each property looks its view up
// by id on the receiver, as the plugin's synthetic properties did.
@file:Suppress("ObjectPropertyName", "unused")

package kotlinx.android.synthetic.main.fragment_contact_us

import android.app.Activity
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.sollanix.application.R

/** The FrameLayout with id fl_right in this activity's content. */
val Activity.fl_right: FrameLayout
    get() = findViewById(R.id.fl_right)

/** The FrameLayout with id fl_right in this fragment's view. */
val Fragment.fl_right: FrameLayout
    get() = requireView().findViewById(R.id.fl_right)

/** The LinearLayout with id ll_customer_service in this activity's content. */
val Activity.ll_customer_service: LinearLayout
    get() = findViewById(R.id.ll_customer_service)

/** The LinearLayout with id ll_customer_service in this fragment's view. */
val Fragment.ll_customer_service: LinearLayout
    get() = requireView().findViewById(R.id.ll_customer_service)

/** The LinearLayout with id ll_email in this activity's content. */
val Activity.ll_email: LinearLayout
    get() = findViewById(R.id.ll_email)

/** The LinearLayout with id ll_email in this fragment's view. */
val Fragment.ll_email: LinearLayout
    get() = requireView().findViewById(R.id.ll_email)

/** The LinearLayout with id ll_phone in this activity's content. */
val Activity.ll_phone: LinearLayout
    get() = findViewById(R.id.ll_phone)

/** The LinearLayout with id ll_phone in this fragment's view. */
val Fragment.ll_phone: LinearLayout
    get() = requireView().findViewById(R.id.ll_phone)

/** The LinearLayout with id ll_public_account in this activity's content. */
val Activity.ll_public_account: LinearLayout
    get() = findViewById(R.id.ll_public_account)

/** The LinearLayout with id ll_public_account in this fragment's view. */
val Fragment.ll_public_account: LinearLayout
    get() = requireView().findViewById(R.id.ll_public_account)

/** The TextView with id tv_customer_service in this activity's content. */
val Activity.tv_customer_service: TextView
    get() = findViewById(R.id.tv_customer_service)

/** The TextView with id tv_customer_service in this fragment's view. */
val Fragment.tv_customer_service: TextView
    get() = requireView().findViewById(R.id.tv_customer_service)

/** The TextView with id tv_des in this activity's content. */
val Activity.tv_des: TextView
    get() = findViewById(R.id.tv_des)

/** The TextView with id tv_des in this fragment's view. */
val Fragment.tv_des: TextView
    get() = requireView().findViewById(R.id.tv_des)

/** The TextView with id tv_email in this activity's content. */
val Activity.tv_email: TextView
    get() = findViewById(R.id.tv_email)

/** The TextView with id tv_email in this fragment's view. */
val Fragment.tv_email: TextView
    get() = requireView().findViewById(R.id.tv_email)

/** The TextView with id tv_public_account in this activity's content. */
val Activity.tv_public_account: TextView
    get() = findViewById(R.id.tv_public_account)

/** The TextView with id tv_public_account in this fragment's view. */
val Fragment.tv_public_account: TextView
    get() = requireView().findViewById(R.id.tv_public_account)

/** The TextView with id tv_title in this activity's content. */
val Activity.tv_title: TextView
    get() = findViewById(R.id.tv_title)

/** The TextView with id tv_title in this fragment's view. */
val Fragment.tv_title: TextView
    get() = requireView().findViewById(R.id.tv_title)
