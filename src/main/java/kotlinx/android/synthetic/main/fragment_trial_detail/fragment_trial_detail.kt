// The accessors the kotlin-android-extensions plugin generated for layout fragment_trial_detail
// (receivers: Activity, Fragment), written out as source because that compiler plugin no longer runs on current
// Kotlin. Each property looks its view up by id on the receiver and, like the plugin's synthetic
// properties, has the platform type of that lookup: null when the receiver has no such view, with
// no check at the call site.
@file:Suppress("ObjectPropertyName", "unused")

package kotlinx.android.synthetic.main.fragment_trial_detail

import android.app.Activity
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.sollanix.application.R
import kotlinx.android.synthetic.main.SyntheticViews

/** The RecyclerView with id rv_trial_detail in this activity's content, or null if it has none. */
val Activity.rv_trial_detail
    get() = SyntheticViews.find<RecyclerView>(this, R.id.rv_trial_detail)

/** The RecyclerView with id rv_trial_detail in this fragment's view; null while the fragment has no view. */
val Fragment.rv_trial_detail
    get() = SyntheticViews.find<RecyclerView>(this, R.id.rv_trial_detail)

/** The TabLayout with id tab_top in this activity's content, or null if it has none. */
val Activity.tab_top
    get() = SyntheticViews.find<TabLayout>(this, R.id.tab_top)

/** The TabLayout with id tab_top in this fragment's view; null while the fragment has no view. */
val Fragment.tab_top
    get() = SyntheticViews.find<TabLayout>(this, R.id.tab_top)

/** The TextView with id tv_trial_num in this activity's content, or null if it has none. */
val Activity.tv_trial_num
    get() = SyntheticViews.find<TextView>(this, R.id.tv_trial_num)

/** The TextView with id tv_trial_num in this fragment's view; null while the fragment has no view. */
val Fragment.tv_trial_num
    get() = SyntheticViews.find<TextView>(this, R.id.tv_trial_num)

/** The TextView with id tv_trial_org in this activity's content, or null if it has none. */
val Activity.tv_trial_org
    get() = SyntheticViews.find<TextView>(this, R.id.tv_trial_org)

/** The TextView with id tv_trial_org in this fragment's view; null while the fragment has no view. */
val Fragment.tv_trial_org
    get() = SyntheticViews.find<TextView>(this, R.id.tv_trial_org)

/** The TextView with id tv_trial_product in this activity's content, or null if it has none. */
val Activity.tv_trial_product
    get() = SyntheticViews.find<TextView>(this, R.id.tv_trial_product)

/** The TextView with id tv_trial_product in this fragment's view; null while the fragment has no view. */
val Fragment.tv_trial_product
    get() = SyntheticViews.find<TextView>(this, R.id.tv_trial_product)

/** The TextView with id tv_trial_stage in this activity's content, or null if it has none. */
val Activity.tv_trial_stage
    get() = SyntheticViews.find<TextView>(this, R.id.tv_trial_stage)

/** The TextView with id tv_trial_stage in this fragment's view; null while the fragment has no view. */
val Fragment.tv_trial_stage
    get() = SyntheticViews.find<TextView>(this, R.id.tv_trial_stage)

/** The TextView with id tv_trial_status in this activity's content, or null if it has none. */
val Activity.tv_trial_status
    get() = SyntheticViews.find<TextView>(this, R.id.tv_trial_status)

/** The TextView with id tv_trial_status in this fragment's view; null while the fragment has no view. */
val Fragment.tv_trial_status
    get() = SyntheticViews.find<TextView>(this, R.id.tv_trial_status)

/** The TextView with id tv_trial_title in this activity's content, or null if it has none. */
val Activity.tv_trial_title
    get() = SyntheticViews.find<TextView>(this, R.id.tv_trial_title)

/** The TextView with id tv_trial_title in this fragment's view; null while the fragment has no view. */
val Fragment.tv_trial_title
    get() = SyntheticViews.find<TextView>(this, R.id.tv_trial_title)
