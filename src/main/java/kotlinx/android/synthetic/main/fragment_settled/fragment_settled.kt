// The accessors the kotlin-android-extensions plugin generated for layout fragment_settled
// (receivers: Activity, Fragment), written out as source because that compiler plugin no longer runs on current
// Kotlin. Each property looks its view up by id on the receiver and, like the plugin's synthetic
// properties, has the platform type of that lookup: null when the receiver has no such view, with
// no check at the call site.
@file:Suppress("ObjectPropertyName", "unused")

package kotlinx.android.synthetic.main.fragment_settled

import android.app.Activity
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment
import com.sollanix.application.R
import kotlinx.android.synthetic.main.SyntheticViews

/** The Button with id bt_submit in this activity's content, or null if it has none. */
val Activity.bt_submit
    get() = SyntheticViews.find<Button>(this, R.id.bt_submit)

/** The Button with id bt_submit in this fragment's view; null while the fragment has no view. */
val Fragment.bt_submit
    get() = SyntheticViews.find<Button>(this, R.id.bt_submit)

/** The CheckBox with id cb in this activity's content, or null if it has none. */
val Activity.cb
    get() = SyntheticViews.find<CheckBox>(this, R.id.cb)

/** The CheckBox with id cb in this fragment's view; null while the fragment has no view. */
val Fragment.cb
    get() = SyntheticViews.find<CheckBox>(this, R.id.cb)

/** The Group with id gp_select_identity in this activity's content, or null if it has none. */
val Activity.gp_select_identity
    get() = SyntheticViews.find<Group>(this, R.id.gp_select_identity)

/** The Group with id gp_select_identity in this fragment's view; null while the fragment has no view. */
val Fragment.gp_select_identity
    get() = SyntheticViews.find<Group>(this, R.id.gp_select_identity)

/** The ImageView with id iv_business_license in this activity's content, or null if it has none. */
val Activity.iv_business_license
    get() = SyntheticViews.find<ImageView>(this, R.id.iv_business_license)

/** The ImageView with id iv_business_license in this fragment's view; null while the fragment has no view. */
val Fragment.iv_business_license
    get() = SyntheticViews.find<ImageView>(this, R.id.iv_business_license)

/** The ImageView with id iv_represent_idcard in this activity's content, or null if it has none. */
val Activity.iv_represent_idcard
    get() = SyntheticViews.find<ImageView>(this, R.id.iv_represent_idcard)

/** The ImageView with id iv_represent_idcard in this fragment's view; null while the fragment has no view. */
val Fragment.iv_represent_idcard
    get() = SyntheticViews.find<ImageView>(this, R.id.iv_represent_idcard)

/** The TextView with id tv_example_left in this activity's content, or null if it has none. */
val Activity.tv_example_left
    get() = SyntheticViews.find<TextView>(this, R.id.tv_example_left)

/** The TextView with id tv_example_left in this fragment's view; null while the fragment has no view. */
val Fragment.tv_example_left
    get() = SyntheticViews.find<TextView>(this, R.id.tv_example_left)

/** The TextView with id tv_example_left_title in this activity's content, or null if it has none. */
val Activity.tv_example_left_title
    get() = SyntheticViews.find<TextView>(this, R.id.tv_example_left_title)

/** The TextView with id tv_example_left_title in this fragment's view; null while the fragment has no view. */
val Fragment.tv_example_left_title
    get() = SyntheticViews.find<TextView>(this, R.id.tv_example_left_title)

/** The TextView with id tv_example_right in this activity's content, or null if it has none. */
val Activity.tv_example_right
    get() = SyntheticViews.find<TextView>(this, R.id.tv_example_right)

/** The TextView with id tv_example_right in this fragment's view; null while the fragment has no view. */
val Fragment.tv_example_right
    get() = SyntheticViews.find<TextView>(this, R.id.tv_example_right)

/** The TextView with id tv_example_right_title in this activity's content, or null if it has none. */
val Activity.tv_example_right_title
    get() = SyntheticViews.find<TextView>(this, R.id.tv_example_right_title)

/** The TextView with id tv_example_right_title in this fragment's view; null while the fragment has no view. */
val Fragment.tv_example_right_title
    get() = SyntheticViews.find<TextView>(this, R.id.tv_example_right_title)

/** The TextView with id tv_identity_tip in this activity's content, or null if it has none. */
val Activity.tv_identity_tip
    get() = SyntheticViews.find<TextView>(this, R.id.tv_identity_tip)

/** The TextView with id tv_identity_tip in this fragment's view; null while the fragment has no view. */
val Fragment.tv_identity_tip
    get() = SyntheticViews.find<TextView>(this, R.id.tv_identity_tip)

/** The TextView with id tv_remind_1 in this activity's content, or null if it has none. */
val Activity.tv_remind_1
    get() = SyntheticViews.find<TextView>(this, R.id.tv_remind_1)

/** The TextView with id tv_remind_1 in this fragment's view; null while the fragment has no view. */
val Fragment.tv_remind_1
    get() = SyntheticViews.find<TextView>(this, R.id.tv_remind_1)

/** The TextView with id tv_select_identity in this activity's content, or null if it has none. */
val Activity.tv_select_identity
    get() = SyntheticViews.find<TextView>(this, R.id.tv_select_identity)

/** The TextView with id tv_select_identity in this fragment's view; null while the fragment has no view. */
val Fragment.tv_select_identity
    get() = SyntheticViews.find<TextView>(this, R.id.tv_select_identity)

/** The TextView with id tv_title_content in this activity's content, or null if it has none. */
val Activity.tv_title_content
    get() = SyntheticViews.find<TextView>(this, R.id.tv_title_content)

/** The TextView with id tv_title_content in this fragment's view; null while the fragment has no view. */
val Fragment.tv_title_content
    get() = SyntheticViews.find<TextView>(this, R.id.tv_title_content)

/** The TextView with id tv_title_name in this activity's content, or null if it has none. */
val Activity.tv_title_name
    get() = SyntheticViews.find<TextView>(this, R.id.tv_title_name)

/** The TextView with id tv_title_name in this fragment's view; null while the fragment has no view. */
val Fragment.tv_title_name
    get() = SyntheticViews.find<TextView>(this, R.id.tv_title_name)

/** The TextView with id tv_top_title in this activity's content, or null if it has none. */
val Activity.tv_top_title
    get() = SyntheticViews.find<TextView>(this, R.id.tv_top_title)

/** The TextView with id tv_top_title in this fragment's view; null while the fragment has no view. */
val Fragment.tv_top_title
    get() = SyntheticViews.find<TextView>(this, R.id.tv_top_title)
