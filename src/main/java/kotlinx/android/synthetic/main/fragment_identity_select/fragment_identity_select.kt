// The accessors the kotlin-android-extensions plugin generated for layout fragment_identity_select
// (receivers: Activity, Fragment), written out as source because that compiler plugin no longer runs on current
// Kotlin. Each property looks its view up by id on the receiver and, like the plugin's synthetic
// properties, has the platform type of that lookup: null when the receiver has no such view, with
// no check at the call site.
@file:Suppress("ObjectPropertyName", "unused")

package kotlinx.android.synthetic.main.fragment_identity_select

import android.app.Activity
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.noober.background.view.BLButton
import com.sollanix.application.R
import kotlinx.android.synthetic.main.SyntheticViews

/** The BLButton with id bt_confirm in this activity's content, or null if it has none. */
val Activity.bt_confirm
    get() = SyntheticViews.find<BLButton>(this, R.id.bt_confirm)

/** The BLButton with id bt_confirm in this fragment's view; null while the fragment has no view. */
val Fragment.bt_confirm
    get() = SyntheticViews.find<BLButton>(this, R.id.bt_confirm)

/** The EditText with id et_input in this activity's content, or null if it has none. */
val Activity.et_input
    get() = SyntheticViews.find<EditText>(this, R.id.et_input)

/** The EditText with id et_input in this fragment's view; null while the fragment has no view. */
val Fragment.et_input
    get() = SyntheticViews.find<EditText>(this, R.id.et_input)

/** The Group with id gp_input in this activity's content, or null if it has none. */
val Activity.gp_input
    get() = SyntheticViews.find<Group>(this, R.id.gp_input)

/** The Group with id gp_input in this fragment's view; null while the fragment has no view. */
val Fragment.gp_input
    get() = SyntheticViews.find<Group>(this, R.id.gp_input)

/** The RecyclerView with id rv_identity in this activity's content, or null if it has none. */
val Activity.rv_identity
    get() = SyntheticViews.find<RecyclerView>(this, R.id.rv_identity)

/** The RecyclerView with id rv_identity in this fragment's view; null while the fragment has no view. */
val Fragment.rv_identity
    get() = SyntheticViews.find<RecyclerView>(this, R.id.rv_identity)

/** The TextView with id tv_input_counter in this activity's content, or null if it has none. */
val Activity.tv_input_counter
    get() = SyntheticViews.find<TextView>(this, R.id.tv_input_counter)

/** The TextView with id tv_input_counter in this fragment's view; null while the fragment has no view. */
val Fragment.tv_input_counter
    get() = SyntheticViews.find<TextView>(this, R.id.tv_input_counter)

/** The TextView with id tv_type in this activity's content, or null if it has none. */
val Activity.tv_type
    get() = SyntheticViews.find<TextView>(this, R.id.tv_type)

/** The TextView with id tv_type in this fragment's view; null while the fragment has no view. */
val Fragment.tv_type
    get() = SyntheticViews.find<TextView>(this, R.id.tv_type)
