// The accessors the kotlin-android-extensions plugin generated for layout fragment_account_security (receivers: Activity, Fragment), written out as
// source because that compiler plugin no longer runs on current Kotlin. Each property looks its view up
// by id on the receiver, as the plugin's synthetic properties did.
@file:Suppress("ObjectPropertyName", "unused")

package kotlinx.android.synthetic.main.fragment_account_security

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

/** The LinearLayout with id ll_apply_cancellation in this activity's content. */
val Activity.ll_apply_cancellation: LinearLayout
    get() = findViewById(R.id.ll_apply_cancellation)

/** The LinearLayout with id ll_apply_cancellation in this fragment's view. */
val Fragment.ll_apply_cancellation: LinearLayout
    get() = requireView().findViewById(R.id.ll_apply_cancellation)

/** The TextView with id tv_phone_num in this activity's content. */
val Activity.tv_phone_num: TextView
    get() = findViewById(R.id.tv_phone_num)

/** The TextView with id tv_phone_num in this fragment's view. */
val Fragment.tv_phone_num: TextView
    get() = requireView().findViewById(R.id.tv_phone_num)

/** The TextView with id tv_title in this activity's content. */
val Activity.tv_title: TextView
    get() = findViewById(R.id.tv_title)

/** The TextView with id tv_title in this fragment's view. */
val Fragment.tv_title: TextView
    get() = requireView().findViewById(R.id.tv_title)
