// The accessors the kotlin-android-extensions plugin generated for layout fragment_filter_company_result
// (receivers: Activity, Fragment), written out as source because that compiler plugin no longer runs on current
// Kotlin. Each property looks its view up by id on the receiver and, like the plugin's synthetic
// properties, has the platform type of that lookup: null when the receiver has no such view, with
// no check at the call site.
@file:Suppress("ObjectPropertyName", "unused")

package kotlinx.android.synthetic.main.fragment_filter_company_result

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.sollanix.application.R
import kotlinx.android.synthetic.main.SyntheticViews

/** The ConstraintLayout with id cl_count in this activity's content, or null if it has none. */
val Activity.cl_count
    get() = SyntheticViews.find<ConstraintLayout>(this, R.id.cl_count)

/** The ConstraintLayout with id cl_count in this fragment's view; null while the fragment has no view. */
val Fragment.cl_count
    get() = SyntheticViews.find<ConstraintLayout>(this, R.id.cl_count)

/** The ImageView with id iv_tip in this activity's content, or null if it has none. */
val Activity.iv_tip
    get() = SyntheticViews.find<ImageView>(this, R.id.iv_tip)

/** The ImageView with id iv_tip in this fragment's view; null while the fragment has no view. */
val Fragment.iv_tip
    get() = SyntheticViews.find<ImageView>(this, R.id.iv_tip)

/** The SmartRefreshLayout with id refreshLayout in this activity's content, or null if it has none. */
val Activity.refreshLayout
    get() = SyntheticViews.find<SmartRefreshLayout>(this, R.id.refreshLayout)

/** The SmartRefreshLayout with id refreshLayout in this fragment's view; null while the fragment has no view. */
val Fragment.refreshLayout
    get() = SyntheticViews.find<SmartRefreshLayout>(this, R.id.refreshLayout)

/** The RecyclerView with id rv_recommend in this activity's content, or null if it has none. */
val Activity.rv_recommend
    get() = SyntheticViews.find<RecyclerView>(this, R.id.rv_recommend)

/** The RecyclerView with id rv_recommend in this fragment's view; null while the fragment has no view. */
val Fragment.rv_recommend
    get() = SyntheticViews.find<RecyclerView>(this, R.id.rv_recommend)

/** The RecyclerView with id rv_result in this activity's content, or null if it has none. */
val Activity.rv_result
    get() = SyntheticViews.find<RecyclerView>(this, R.id.rv_result)

/** The RecyclerView with id rv_result in this fragment's view; null while the fragment has no view. */
val Fragment.rv_result
    get() = SyntheticViews.find<RecyclerView>(this, R.id.rv_result)

/** The TextView with id tv_count in this activity's content, or null if it has none. */
val Activity.tv_count
    get() = SyntheticViews.find<TextView>(this, R.id.tv_count)

/** The TextView with id tv_count in this fragment's view; null while the fragment has no view. */
val Fragment.tv_count
    get() = SyntheticViews.find<TextView>(this, R.id.tv_count)

/** The TextView with id tv_focus in this activity's content, or null if it has none. */
val Activity.tv_focus
    get() = SyntheticViews.find<TextView>(this, R.id.tv_focus)

/** The TextView with id tv_focus in this fragment's view; null while the fragment has no view. */
val Fragment.tv_focus
    get() = SyntheticViews.find<TextView>(this, R.id.tv_focus)

/** The TextView with id tv_recommend_tag in this activity's content, or null if it has none. */
val Activity.tv_recommend_tag
    get() = SyntheticViews.find<TextView>(this, R.id.tv_recommend_tag)

/** The TextView with id tv_recommend_tag in this fragment's view; null while the fragment has no view. */
val Fragment.tv_recommend_tag
    get() = SyntheticViews.find<TextView>(this, R.id.tv_recommend_tag)
