// The accessors the kotlin-android-extensions plugin generated for layout fragment_no_identification (receivers: Activity, Fragment), written out as
// source because that compiler plugin no longer runs on current Kotlin. Each property looks its view up
// by id on the receiver, as the plugin's synthetic properties did.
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

/** The View with id bcl_look in this activity's content. */
val Activity.bcl_look: View
    get() = findViewById(R.id.bcl_look)

/** The View with id bcl_look in this fragment's view. */
val Fragment.bcl_look: View
    get() = requireView().findViewById(R.id.bcl_look)

/** The View with id bll_bottom in this activity's content. */
val Activity.bll_bottom: View
    get() = findViewById(R.id.bll_bottom)

/** The View with id bll_bottom in this fragment's view. */
val Fragment.bll_bottom: View
    get() = requireView().findViewById(R.id.bll_bottom)

/** The CheckBox with id cb_show in this activity's content. */
val Activity.cb_show: CheckBox
    get() = findViewById(R.id.cb_show)

/** The CheckBox with id cb_show in this fragment's view. */
val Fragment.cb_show: CheckBox
    get() = requireView().findViewById(R.id.cb_show)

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

/** The TextView with id tv_look_num in this activity's content. */
val Activity.tv_look_num: TextView
    get() = findViewById(R.id.tv_look_num)

/** The TextView with id tv_look_num in this fragment's view. */
val Fragment.tv_look_num: TextView
    get() = requireView().findViewById(R.id.tv_look_num)
