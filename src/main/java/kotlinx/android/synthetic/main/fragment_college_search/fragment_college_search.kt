// The accessors the kotlin-android-extensions plugin generated for layout fragment_college_search
// (receivers: Activity, Fragment), written out as source because that compiler plugin no longer runs on current
// Kotlin. Each property looks its view up by id on the receiver and, like the plugin's synthetic
// properties, has the platform type of that lookup: null when the receiver has no such view, with
// no check at the call site.
@file:Suppress("ObjectPropertyName", "unused")

package kotlinx.android.synthetic.main.fragment_college_search

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.sollanix.application.R
import kotlinx.android.synthetic.main.SyntheticViews

/** The ConstraintLayout with id cl_search_content in this activity's content, or null if it has none. */
val Activity.cl_search_content
    get() = SyntheticViews.find<ConstraintLayout>(this, R.id.cl_search_content)

/** The ConstraintLayout with id cl_search_content in this fragment's view; null while the fragment has no view. */
val Fragment.cl_search_content
    get() = SyntheticViews.find<ConstraintLayout>(this, R.id.cl_search_content)

/** The ConstraintLayout with id cl_search_history in this activity's content, or null if it has none. */
val Activity.cl_search_history
    get() = SyntheticViews.find<ConstraintLayout>(this, R.id.cl_search_history)

/** The ConstraintLayout with id cl_search_history in this fragment's view; null while the fragment has no view. */
val Fragment.cl_search_history
    get() = SyntheticViews.find<ConstraintLayout>(this, R.id.cl_search_history)

/** The EditText with id et_search in this activity's content, or null if it has none. */
val Activity.et_search
    get() = SyntheticViews.find<EditText>(this, R.id.et_search)

/** The EditText with id et_search in this fragment's view; null while the fragment has no view. */
val Fragment.et_search
    get() = SyntheticViews.find<EditText>(this, R.id.et_search)

/** The ImageView with id iv_title_sort in this activity's content, or null if it has none. */
val Activity.iv_title_sort
    get() = SyntheticViews.find<ImageView>(this, R.id.iv_title_sort)

/** The ImageView with id iv_title_sort in this fragment's view; null while the fragment has no view. */
val Fragment.iv_title_sort
    get() = SyntheticViews.find<ImageView>(this, R.id.iv_title_sort)

/** The ImageView with id iv_title_type in this activity's content, or null if it has none. */
val Activity.iv_title_type
    get() = SyntheticViews.find<ImageView>(this, R.id.iv_title_type)

/** The ImageView with id iv_title_type in this fragment's view; null while the fragment has no view. */
val Fragment.iv_title_type
    get() = SyntheticViews.find<ImageView>(this, R.id.iv_title_type)

/** The LinearLayout with id ll_title_sort in this activity's content, or null if it has none. */
val Activity.ll_title_sort
    get() = SyntheticViews.find<LinearLayout>(this, R.id.ll_title_sort)

/** The LinearLayout with id ll_title_sort in this fragment's view; null while the fragment has no view. */
val Fragment.ll_title_sort
    get() = SyntheticViews.find<LinearLayout>(this, R.id.ll_title_sort)

/** The LinearLayout with id ll_title_type in this activity's content, or null if it has none. */
val Activity.ll_title_type
    get() = SyntheticViews.find<LinearLayout>(this, R.id.ll_title_type)

/** The LinearLayout with id ll_title_type in this fragment's view; null while the fragment has no view. */
val Fragment.ll_title_type
    get() = SyntheticViews.find<LinearLayout>(this, R.id.ll_title_type)

/** The RecyclerView with id rv_college_search in this activity's content, or null if it has none. */
val Activity.rv_college_search
    get() = SyntheticViews.find<RecyclerView>(this, R.id.rv_college_search)

/** The RecyclerView with id rv_college_search in this fragment's view; null while the fragment has no view. */
val Fragment.rv_college_search
    get() = SyntheticViews.find<RecyclerView>(this, R.id.rv_college_search)

/** The RecyclerView with id rv_history in this activity's content, or null if it has none. */
val Activity.rv_history
    get() = SyntheticViews.find<RecyclerView>(this, R.id.rv_history)

/** The RecyclerView with id rv_history in this fragment's view; null while the fragment has no view. */
val Fragment.rv_history
    get() = SyntheticViews.find<RecyclerView>(this, R.id.rv_history)

/** The SmartRefreshLayout with id srf_college_search in this activity's content, or null if it has none. */
val Activity.srf_college_search
    get() = SyntheticViews.find<SmartRefreshLayout>(this, R.id.srf_college_search)

/** The SmartRefreshLayout with id srf_college_search in this fragment's view; null while the fragment has no view. */
val Fragment.srf_college_search
    get() = SyntheticViews.find<SmartRefreshLayout>(this, R.id.srf_college_search)

/** The TextView with id tv_cancel in this activity's content, or null if it has none. */
val Activity.tv_cancel
    get() = SyntheticViews.find<TextView>(this, R.id.tv_cancel)

/** The TextView with id tv_cancel in this fragment's view; null while the fragment has no view. */
val Fragment.tv_cancel
    get() = SyntheticViews.find<TextView>(this, R.id.tv_cancel)

/** The TextView with id tv_clear_search in this activity's content, or null if it has none. */
val Activity.tv_clear_search
    get() = SyntheticViews.find<TextView>(this, R.id.tv_clear_search)

/** The TextView with id tv_clear_search in this fragment's view; null while the fragment has no view. */
val Fragment.tv_clear_search
    get() = SyntheticViews.find<TextView>(this, R.id.tv_clear_search)

/** The TextView with id tv_title_sort in this activity's content, or null if it has none. */
val Activity.tv_title_sort
    get() = SyntheticViews.find<TextView>(this, R.id.tv_title_sort)

/** The TextView with id tv_title_sort in this fragment's view; null while the fragment has no view. */
val Fragment.tv_title_sort
    get() = SyntheticViews.find<TextView>(this, R.id.tv_title_sort)

/** The TextView with id tv_title_type in this activity's content, or null if it has none. */
val Activity.tv_title_type
    get() = SyntheticViews.find<TextView>(this, R.id.tv_title_type)

/** The TextView with id tv_title_type in this fragment's view; null while the fragment has no view. */
val Fragment.tv_title_type
    get() = SyntheticViews.find<TextView>(this, R.id.tv_title_type)

/** The View with id view_bar_height in this activity's content, or null if it has none. */
val Activity.view_bar_height
    get() = SyntheticViews.find<View>(this, R.id.view_bar_height)

/** The View with id view_bar_height in this fragment's view; null while the fragment has no view. */
val Fragment.view_bar_height
    get() = SyntheticViews.find<View>(this, R.id.view_bar_height)
