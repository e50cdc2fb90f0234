// The accessors the kotlin-android-extensions plugin generated for layout fragment_intention_survey_apply (receivers: Activity, Fragment), written out as
// source because that compiler plugin no longer runs on current Kotlin. Each property looks its view up
// by id on the receiver, as the plugin's synthetic properties did.
@file:Suppress("ObjectPropertyName", "unused")

package kotlinx.android.synthetic.main.fragment_intention_survey_apply

import android.app.Activity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.sollanix.application.R

/** The ConstraintLayout with id cl_top in this activity's content. */
val Activity.cl_top: ConstraintLayout
    get() = findViewById(R.id.cl_top)

/** The ConstraintLayout with id cl_top in this fragment's view. */
val Fragment.cl_top: ConstraintLayout
    get() = requireView().findViewById(R.id.cl_top)

/** The LinearLayout with id ll_content_bg in this activity's content. */
val Activity.ll_content_bg: LinearLayout
    get() = findViewById(R.id.ll_content_bg)

/** The LinearLayout with id ll_content_bg in this fragment's view. */
val Fragment.ll_content_bg: LinearLayout
    get() = requireView().findViewById(R.id.ll_content_bg)

/** The LinearLayout with id ll_filter in this activity's content. */
val Activity.ll_filter: LinearLayout
    get() = findViewById(R.id.ll_filter)

/** The LinearLayout with id ll_filter in this fragment's view. */
val Fragment.ll_filter: LinearLayout
    get() = requireView().findViewById(R.id.ll_filter)

/** The RecyclerView with id rcv in this activity's content. */
val Activity.rcv: RecyclerView
    get() = findViewById(R.id.rcv)

/** The RecyclerView with id rcv in this fragment's view. */
val Fragment.rcv: RecyclerView
    get() = requireView().findViewById(R.id.rcv)

/** The SmartRefreshLayout with id refreshLayout in this activity's content. */
val Activity.refreshLayout: SmartRefreshLayout
    get() = findViewById(R.id.refreshLayout)

/** The SmartRefreshLayout with id refreshLayout in this fragment's view. */
val Fragment.refreshLayout: SmartRefreshLayout
    get() = requireView().findViewById(R.id.refreshLayout)

/** The TextView with id tv_filter in this activity's content. */
val Activity.tv_filter: TextView
    get() = findViewById(R.id.tv_filter)

/** The TextView with id tv_filter in this fragment's view. */
val Fragment.tv_filter: TextView
    get() = requireView().findViewById(R.id.tv_filter)

/** The TextView with id tv_state_title in this activity's content. */
val Activity.tv_state_title: TextView
    get() = findViewById(R.id.tv_state_title)

/** The TextView with id tv_state_title in this fragment's view. */
val Fragment.tv_state_title: TextView
    get() = requireView().findViewById(R.id.tv_state_title)
