// The accessors the kotlin-android-extensions plugin generated for layout fragment_voluntary_registration_project
// (receivers: Activity, Fragment), written out as source because that compiler plugin no longer runs on current
// Kotlin. Each property looks its view up by id on the receiver and, like the plugin's synthetic
// properties, has the platform type of that lookup: null when the receiver has no such view, with
// no check at the call site.
@file:Suppress("ObjectPropertyName", "unused")

package kotlinx.android.synthetic.main.fragment_voluntary_registration_project

import android.app.Activity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.sollanix.application.R
import kotlinx.android.synthetic.main.SyntheticViews

/** The ConstraintLayout with id cl_top in this activity's content, or null if it has none. */
val Activity.cl_top
    get() = SyntheticViews.find<ConstraintLayout>(this, R.id.cl_top)

/** The ConstraintLayout with id cl_top in this fragment's view; null while the fragment has no view. */
val Fragment.cl_top
    get() = SyntheticViews.find<ConstraintLayout>(this, R.id.cl_top)

/** The LinearLayout with id ll_content_bg in this activity's content, or null if it has none. */
val Activity.ll_content_bg
    get() = SyntheticViews.find<LinearLayout>(this, R.id.ll_content_bg)

/** The LinearLayout with id ll_content_bg in this fragment's view; null while the fragment has no view. */
val Fragment.ll_content_bg
    get() = SyntheticViews.find<LinearLayout>(this, R.id.ll_content_bg)

/** The LinearLayout with id ll_filter in this activity's content, or null if it has none. */
val Activity.ll_filter
    get() = SyntheticViews.find<LinearLayout>(this, R.id.ll_filter)

/** The LinearLayout with id ll_filter in this fragment's view; null while the fragment has no view. */
val Fragment.ll_filter
    get() = SyntheticViews.find<LinearLayout>(this, R.id.ll_filter)

/** The RecyclerView with id rcv in this activity's content, or null if it has none. */
val Activity.rcv
    get() = SyntheticViews.find<RecyclerView>(this, R.id.rcv)

/** The RecyclerView with id rcv in this fragment's view; null while the fragment has no view. */
val Fragment.rcv
    get() = SyntheticViews.find<RecyclerView>(this, R.id.rcv)

/** The SmartRefreshLayout with id refreshLayout in this activity's content, or null if it has none. */
val Activity.refreshLayout
    get() = SyntheticViews.find<SmartRefreshLayout>(this, R.id.refreshLayout)

/** The SmartRefreshLayout with id refreshLayout in this fragment's view; null while the fragment has no view. */
val Fragment.refreshLayout
    get() = SyntheticViews.find<SmartRefreshLayout>(this, R.id.refreshLayout)

/** The TextView with id tv_filter in this activity's content, or null if it has none. */
val Activity.tv_filter
    get() = SyntheticViews.find<TextView>(this, R.id.tv_filter)

/** The TextView with id tv_filter in this fragment's view; null while the fragment has no view. */
val Fragment.tv_filter
    get() = SyntheticViews.find<TextView>(this, R.id.tv_filter)

/** The TextView with id tv_state_title in this activity's content, or null if it has none. */
val Activity.tv_state_title
    get() = SyntheticViews.find<TextView>(this, R.id.tv_state_title)

/** The TextView with id tv_state_title in this fragment's view; null while the fragment has no view. */
val Fragment.tv_state_title
    get() = SyntheticViews.find<TextView>(this, R.id.tv_state_title)
