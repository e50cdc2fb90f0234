// The accessors the kotlin-android-extensions plugin generated for layout fragment_filter_company_result (receivers: Activity, Fragment), written out as
// source because that compiler plugin no longer runs on current Kotlin. Each property looks its view up
// by id on the receiver, as the plugin's synthetic properties did.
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

/** The ConstraintLayout with id cl_count in this activity's content. */
val Activity.cl_count: ConstraintLayout
    get() = findViewById(R.id.cl_count)

/** The ConstraintLayout with id cl_count in this fragment's view. */
val Fragment.cl_count: ConstraintLayout
    get() = requireView().findViewById(R.id.cl_count)

/** The ImageView with id iv_tip in this activity's content. */
val Activity.iv_tip: ImageView
    get() = findViewById(R.id.iv_tip)

/** The ImageView with id iv_tip in this fragment's view. */
val Fragment.iv_tip: ImageView
    get() = requireView().findViewById(R.id.iv_tip)

/** The SmartRefreshLayout with id refreshLayout in this activity's content. */
val Activity.refreshLayout: SmartRefreshLayout
    get() = findViewById(R.id.refreshLayout)

/** The SmartRefreshLayout with id refreshLayout in this fragment's view. */
val Fragment.refreshLayout: SmartRefreshLayout
    get() = requireView().findViewById(R.id.refreshLayout)

/** The RecyclerView with id rv_recommend in this activity's content. */
val Activity.rv_recommend: RecyclerView
    get() = findViewById(R.id.rv_recommend)

/** The RecyclerView with id rv_recommend in this fragment's view. */
val Fragment.rv_recommend: RecyclerView
    get() = requireView().findViewById(R.id.rv_recommend)

/** The RecyclerView with id rv_result in this activity's content. */
val Activity.rv_result: RecyclerView
    get() = findViewById(R.id.rv_result)

/** The RecyclerView with id rv_result in this fragment's view. */
val Fragment.rv_result: RecyclerView
    get() = requireView().findViewById(R.id.rv_result)

/** The TextView with id tv_count in this activity's content. */
val Activity.tv_count: TextView
    get() = findViewById(R.id.tv_count)

/** The TextView with id tv_count in this fragment's view. */
val Fragment.tv_count: TextView
    get() = requireView().findViewById(R.id.tv_count)

/** The TextView with id tv_focus in this activity's content. */
val Activity.tv_focus: TextView
    get() = findViewById(R.id.tv_focus)

/** The TextView with id tv_focus in this fragment's view. */
val Fragment.tv_focus: TextView
    get() = requireView().findViewById(R.id.tv_focus)

/** The TextView with id tv_recommend_tag in this activity's content. */
val Activity.tv_recommend_tag: TextView
    get() = findViewById(R.id.tv_recommend_tag)

/** The TextView with id tv_recommend_tag in this fragment's view. */
val Fragment.tv_recommend_tag: TextView
    get() = requireView().findViewById(R.id.tv_recommend_tag)
