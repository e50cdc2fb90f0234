// The accessors the kotlin-android-extensions plugin generated for layout fragment_account_security
// (receivers: Activity, Fragment), written out as source because that compiler plugin no longer runs on current
// Kotlin. Each property looks its view up by id on the receiver and, like the plugin's synthetic
// properties, has the platform type of that lookup: null when the receiver has no such view, with
// no check at the call site.
@file:Suppress("ObjectPropertyName", "unused")

package kotlinx.android.synthetic.main.fragment_account_security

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

/** The LinearLayout with id ll_apply_cancellation in this activity's content, or null if it has none. */
val Activity.ll_apply_cancellation
    get() = SyntheticViews.find<LinearLayout>(this, R.id.ll_apply_cancellation)

/** The LinearLayout with id ll_apply_cancellation in this fragment's view; null while the fragment has no view. */
val Fragment.ll_apply_cancellation
    get() = SyntheticViews.find<LinearLayout>(this, R.id.ll_apply_cancellation)

/** The TextView with id tv_phone_num in this activity's content, or null if it has none. */
val Activity.tv_phone_num
    get() = SyntheticViews.find<TextView>(this, R.id.tv_phone_num)

/** The TextView with id tv_phone_num in this fragment's view; null while the fragment has no view. */
val Fragment.tv_phone_num
    get() = SyntheticViews.find<TextView>(this, R.id.tv_phone_num)

/** The TextView with id tv_title in this activity's content, or null if it has none. */
val Activity.tv_title
    get() = SyntheticViews.find<TextView>(this, R.id.tv_title)

/** The TextView with id tv_title in this fragment's view; null while the fragment has no view. */
val Fragment.tv_title
    get() = SyntheticViews.find<TextView>(this, R.id.tv_title)
