// The accessors the kotlin-android-extensions plugin generated for layout fragment_org_notice
// (receivers: Activity, Fragment), written out as source because that compiler plugin no longer runs on current
// Kotlin. Each property looks its view up by id on the receiver and, like the plugin's synthetic
// properties, has the platform type of that lookup: null when the receiver has no such view, with
// no check at the call site.
@file:Suppress("ObjectPropertyName", "unused")

package kotlinx.android.synthetic.main.fragment_org_notice

import android.app.Activity
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.sollanix.application.R
import kotlinx.android.synthetic.main.SyntheticViews

/** The RelativeLayout with id rl_activity in this activity's content, or null if it has none. */
val Activity.rl_activity
    get() = SyntheticViews.find<RelativeLayout>(this, R.id.rl_activity)

/** The RelativeLayout with id rl_activity in this fragment's view; null while the fragment has no view. */
val Fragment.rl_activity
    get() = SyntheticViews.find<RelativeLayout>(this, R.id.rl_activity)

/** The RelativeLayout with id rl_notice in this activity's content, or null if it has none. */
val Activity.rl_notice
    get() = SyntheticViews.find<RelativeLayout>(this, R.id.rl_notice)

/** The RelativeLayout with id rl_notice in this fragment's view; null while the fragment has no view. */
val Fragment.rl_notice
    get() = SyntheticViews.find<RelativeLayout>(this, R.id.rl_notice)

/** The RecyclerView with id rv_org_activity in this activity's content, or null if it has none. */
val Activity.rv_org_activity
    get() = SyntheticViews.find<RecyclerView>(this, R.id.rv_org_activity)

/** The RecyclerView with id rv_org_activity in this fragment's view; null while the fragment has no view. */
val Fragment.rv_org_activity
    get() = SyntheticViews.find<RecyclerView>(this, R.id.rv_org_activity)

/** The RecyclerView with id rv_org_notice in this activity's content, or null if it has none. */
val Activity.rv_org_notice
    get() = SyntheticViews.find<RecyclerView>(this, R.id.rv_org_notice)

/** The RecyclerView with id rv_org_notice in this fragment's view; null while the fragment has no view. */
val Fragment.rv_org_notice
    get() = SyntheticViews.find<RecyclerView>(this, R.id.rv_org_notice)

/** The SmartRefreshLayout with id srf_notice in this activity's content, or null if it has none. */
val Activity.srf_notice
    get() = SyntheticViews.find<SmartRefreshLayout>(this, R.id.srf_notice)

/** The SmartRefreshLayout with id srf_notice in this fragment's view; null while the fragment has no view. */
val Fragment.srf_notice
    get() = SyntheticViews.find<SmartRefreshLayout>(this, R.id.srf_notice)

/** The TextView with id tv_activity_num in this activity's content, or null if it has none. */
val Activity.tv_activity_num
    get() = SyntheticViews.find<TextView>(this, R.id.tv_activity_num)

/** The TextView with id tv_activity_num in this fragment's view; null while the fragment has no view. */
val Fragment.tv_activity_num
    get() = SyntheticViews.find<TextView>(this, R.id.tv_activity_num)

/** The TextView with id tv_activity_tag in this activity's content, or null if it has none. */
val Activity.tv_activity_tag
    get() = SyntheticViews.find<TextView>(this, R.id.tv_activity_tag)

/** The TextView with id tv_activity_tag in this fragment's view; null while the fragment has no view. */
val Fragment.tv_activity_tag
    get() = SyntheticViews.find<TextView>(this, R.id.tv_activity_tag)

/** The View with id v_split_line in this activity's content, or null if it has none. */
val Activity.v_split_line
    get() = SyntheticViews.find<View>(this, R.id.v_split_line)

/** The View with id v_split_line in this fragment's view; null while the fragment has no view. */
val Fragment.v_split_line
    get() = SyntheticViews.find<View>(this, R.id.v_split_line)
