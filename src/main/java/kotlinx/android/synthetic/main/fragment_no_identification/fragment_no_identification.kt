// The accessors the kotlin-android-extensions plugin generated for layout fragment_no_identification
// (receivers: Activity, Fragment), written out as source because that compiler plugin no longer runs on current
// Kotlin. Each property looks its view up by id on the receiver and, like the plugin's synthetic
// properties, has the platform type of that lookup: null when the receiver has no such view, with
// no check at the call site.
@file:Suppress("ObjectPropertyName", "unused")

package kotlinx.android.synthetic.main.fragment_no_identification

import android.app.Activity
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.sollanix.application.R
import kotlinx.android.synthetic.main.SyntheticViews

/** The View with id bcl_look in this activity's content, or null if it has none. */
val Activity.bcl_look
    get() = SyntheticViews.find<View>(this, R.id.bcl_look)

/** The View with id bcl_look in this fragment's view; null while the fragment has no view. */
val Fragment.bcl_look
    get() = SyntheticViews.find<View>(this, R.id.bcl_look)

/** The View with id bll_bottom in this activity's content, or null if it has none. */
val Activity.bll_bottom
    get() = SyntheticViews.find<View>(this, R.id.bll_bottom)

/** The View with id bll_bottom in this fragment's view; null while the fragment has no view. */
val Fragment.bll_bottom
    get() = SyntheticViews.find<View>(this, R.id.bll_bottom)

/** The CheckBox with id cb_show in this activity's content, or null if it has none. */
val Activity.cb_show
    get() = SyntheticViews.find<CheckBox>(this, R.id.cb_show)

/** The CheckBox with id cb_show in this fragment's view; null while the fragment has no view. */
val Fragment.cb_show
    get() = SyntheticViews.find<CheckBox>(this, R.id.cb_show)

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

/** The TextView with id tv_look_num in this activity's content, or null if it has none. */
val Activity.tv_look_num
    get() = SyntheticViews.find<TextView>(this, R.id.tv_look_num)

/** The TextView with id tv_look_num in this fragment's view; null while the fragment has no view. */
val Fragment.tv_look_num
    get() = SyntheticViews.find<TextView>(this, R.id.tv_look_num)
