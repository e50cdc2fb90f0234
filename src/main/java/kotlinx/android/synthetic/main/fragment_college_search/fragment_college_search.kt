// The accessors the kotlin-android-extensions plugin generated for layout fragment_college_search (receivers: Activity, Fragment), written out as
// source because that compiler plugin no longer runs on current Kotlin. Each property looks its view up
// by id on the receiver, as the plugin's synthetic properties did.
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

/** The ConstraintLayout with id cl_search_content in this activity's content. */
val Activity.cl_search_content: ConstraintLayout
    get() = findViewById(R.id.cl_search_content)

/** The ConstraintLayout with id cl_search_content in this fragment's view. */
val Fragment.cl_search_content: ConstraintLayout
    get() = requireView().findViewById(R.id.cl_search_content)

/** The ConstraintLayout with id cl_search_history in this activity's content. */
val Activity.cl_search_history: ConstraintLayout
    get() = findViewById(R.id.cl_search_history)

/** The ConstraintLayout with id cl_search_history in this fragment's view. */
val Fragment.cl_search_history: ConstraintLayout
    get() = requireView().findViewById(R.id.cl_search_history)

/** The EditText with id et_search in this activity's content. */
val Activity.et_search: EditText
    get() = findViewById(R.id.et_search)

/** The EditText with id et_search in this fragment's view. */
val Fragment.et_search: EditText
    get() = requireView().findViewById(R.id.et_search)

/** The ImageView with id iv_title_sort in this activity's content. */
val Activity.iv_title_sort: ImageView
    get() = findViewById(R.id.iv_title_sort)

/** The ImageView with id iv_title_sort in this fragment's view. */
val Fragment.iv_title_sort: ImageView
    get() = requireView().findViewById(R.id.iv_title_sort)

/** The ImageView with id iv_title_type in this activity's content. */
val Activity.iv_title_type: ImageView
    get() = findViewById(R.id.iv_title_type)

/** The ImageView with id iv_title_type in this fragment's view. */
val Fragment.iv_title_type: ImageView
    get() = requireView().findViewById(R.id.iv_title_type)

/** The LinearLayout with id ll_title_sort in this activity's content. */
val Activity.ll_title_sort: LinearLayout
    get() = findViewById(R.id.ll_title_sort)

/** The LinearLayout with id ll_title_sort in this fragment's view. */
val Fragment.ll_title_sort: LinearLayout
    get() = requireView().findViewById(R.id.ll_title_sort)

/** The LinearLayout with id ll_title_type in this activity's content. */
val Activity.ll_title_type: LinearLayout
    get() = findViewById(R.id.ll_title_type)

/** The LinearLayout with id ll_title_type in this fragment's view. */
val Fragment.ll_title_type: LinearLayout
    get() = requireView().findViewById(R.id.ll_title_type)

/** The RecyclerView with id rv_college_search in this activity's content. */
val Activity.rv_college_search: RecyclerView
    get() = findViewById(R.id.rv_college_search)

/** The RecyclerView with id rv_college_search in this fragment's view. */
val Fragment.rv_college_search: RecyclerView
    get() = requireView().findViewById(R.id.rv_college_search)

/** The RecyclerView with id rv_history in this activity's content. */
val Activity.rv_history: RecyclerView
    get() = findViewById(R.id.rv_history)

/** The RecyclerView with id rv_history in this fragment's view. */
val Fragment.rv_history: RecyclerView
    get() = requireView().findViewById(R.id.rv_history)

/** The SmartRefreshLayout with id srf_college_search in this activity's content. */
val Activity.srf_college_search: SmartRefreshLayout
    get() = findViewById(R.id.srf_college_search)

/** The SmartRefreshLayout with id srf_college_search in this fragment's view. */
val Fragment.srf_college_search: SmartRefreshLayout
    get() = requireView().findViewById(R.id.srf_college_search)

/** The TextView with id tv_cancel in this activity's content. */
val Activity.tv_cancel: TextView
    get() = findViewById(R.id.tv_cancel)

/** The TextView with id tv_cancel in this fragment's view. */
val Fragment.tv_cancel: TextView
    get() = requireView().findViewById(R.id.tv_cancel)

/** The TextView with id tv_clear_search in this activity's content. */
val Activity.tv_clear_search: TextView
    get() = findViewById(R.id.tv_clear_search)

/** The TextView with id tv_clear_search in this fragment's view. */
val Fragment.tv_clear_search: TextView
    get() = requireView().findViewById(R.id.tv_clear_search)

/** The TextView with id tv_title_sort in this activity's content. */
val Activity.tv_title_sort: TextView
    get() = findViewById(R.id.tv_title_sort)

/** The TextView with id tv_title_sort in this fragment's view. */
val Fragment.tv_title_sort: TextView
    get() = requireView().findViewById(R.id.tv_title_sort)

/** The TextView with id tv_title_type in this activity's content. */
val Activity.tv_title_type: TextView
    get() = findViewById(R.id.tv_title_type)

/** The TextView with id tv_title_type in this fragment's view. */
val Fragment.tv_title_type: TextView
    get() = requireView().findViewById(R.id.tv_title_type)

/** The View with id view_bar_height in this activity's content. */
val Activity.view_bar_height: View
    get() = findViewById(R.id.view_bar_height)

/** The View with id view_bar_height in this fragment's view. */
val Fragment.view_bar_height: View
    get() = requireView().findViewById(R.id.view_bar_height)
