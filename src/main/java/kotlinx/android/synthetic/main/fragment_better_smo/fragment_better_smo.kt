// The accessors the kotlin-android-extensions plugin generated for layout fragment_better_smo
// (receivers: Activity, Fragment), written out as source because that compiler plugin no longer runs on current
// Kotlin. Each property looks its view up by id on the receiver and, like the plugin's synthetic
// properties, has the platform type of that lookup: null when the receiver has no such view, with
// no check at the call site.
@file:Suppress("ObjectPropertyName", "unused")

package kotlinx.android.synthetic.main.fragment_better_smo

import android.app.Activity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.sollanix.application.R
import kotlinx.android.synthetic.main.SyntheticViews

/** The LinearLayout with id ll_not_identified_tip in this activity's content, or null if it has none. */
val Activity.ll_not_identified_tip
    get() = SyntheticViews.find<LinearLayout>(this, R.id.ll_not_identified_tip)

/** The LinearLayout with id ll_not_identified_tip in this fragment's view; null while the fragment has no view. */
val Fragment.ll_not_identified_tip
    get() = SyntheticViews.find<LinearLayout>(this, R.id.ll_not_identified_tip)

/** The RecyclerView with id rv_not_identified in this activity's content, or null if it has none. */
val Activity.rv_not_identified
    get() = SyntheticViews.find<RecyclerView>(this, R.id.rv_not_identified)

/** The RecyclerView with id rv_not_identified in this fragment's view; null while the fragment has no view. */
val Fragment.rv_not_identified
    get() = SyntheticViews.find<RecyclerView>(this, R.id.rv_not_identified)

/** The RecyclerView with id rv_org in this activity's content, or null if it has none. */
val Activity.rv_org
    get() = SyntheticViews.find<RecyclerView>(this, R.id.rv_org)

/** The RecyclerView with id rv_org in this fragment's view; null while the fragment has no view. */
val Fragment.rv_org
    get() = SyntheticViews.find<RecyclerView>(this, R.id.rv_org)

/** The TextView with id tv_ask in this activity's content, or null if it has none. */
val Activity.tv_ask
    get() = SyntheticViews.find<TextView>(this, R.id.tv_ask)

/** The TextView with id tv_ask in this fragment's view; null while the fragment has no view. */
val Fragment.tv_ask
    get() = SyntheticViews.find<TextView>(this, R.id.tv_ask)

/** The TextView with id tv_not_identified in this activity's content, or null if it has none. */
val Activity.tv_not_identified
    get() = SyntheticViews.find<TextView>(this, R.id.tv_not_identified)

/** The TextView with id tv_not_identified in this fragment's view; null while the fragment has no view. */
val Fragment.tv_not_identified
    get() = SyntheticViews.find<TextView>(this, R.id.tv_not_identified)

/** The TextView with id tv_org_title in this activity's content, or null if it has none. */
val Activity.tv_org_title
    get() = SyntheticViews.find<TextView>(this, R.id.tv_org_title)

/** The TextView with id tv_org_title in this fragment's view; null while the fragment has no view. */
val Fragment.tv_org_title
    get() = SyntheticViews.find<TextView>(this, R.id.tv_org_title)

/** The View with id v_split_line in this activity's content, or null if it has none. */
val Activity.v_split_line
    get() = SyntheticViews.find<View>(this, R.id.v_split_line)

/** The View with id v_split_line in this fragment's view; null while the fragment has no view. */
val Fragment.v_split_line
    get() = SyntheticViews.find<View>(this, R.id.v_split_line)
