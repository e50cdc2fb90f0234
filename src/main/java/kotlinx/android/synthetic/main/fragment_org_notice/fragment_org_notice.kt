// The accessors the kotlin-android-extensions plugin generated for layout fragment_org_notice (receivers: Activity, Fragment), written out as
// source because that compiler plugin no longer runs on current Kotlin. Each property looks its view up
// by id on the receiver, as the plugin's synthetic properties did.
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

/** The RelativeLayout with id rl_activity in this activity's content. */
val Activity.rl_activity: RelativeLayout
    get() = findViewById(R.id.rl_activity)

/** The RelativeLayout with id rl_activity in this fragment's view. */
val Fragment.rl_activity: RelativeLayout
    get() = requireView().findViewById(R.id.rl_activity)

/** The RelativeLayout with id rl_notice in this activity's content. */
val Activity.rl_notice: RelativeLayout
    get() = findViewById(R.id.rl_notice)

/** The RelativeLayout with id rl_notice in this fragment's view. */
val Fragment.rl_notice: RelativeLayout
    get() = requireView().findViewById(R.id.rl_notice)

/** The RecyclerView with id rv_org_activity in this activity's content. */
val Activity.rv_org_activity: RecyclerView
    get() = findViewById(R.id.rv_org_activity)

/** The RecyclerView with id rv_org_activity in this fragment's view. */
val Fragment.rv_org_activity: RecyclerView
    get() = requireView().findViewById(R.id.rv_org_activity)

/** The RecyclerView with id rv_org_notice in this activity's content. */
val Activity.rv_org_notice: RecyclerView
    get() = findViewById(R.id.rv_org_notice)

/** The RecyclerView with id rv_org_notice in this fragment's view. */
val Fragment.rv_org_notice: RecyclerView
    get() = requireView().findViewById(R.id.rv_org_notice)

/** The SmartRefreshLayout with id srf_notice in this activity's content. */
val Activity.srf_notice: SmartRefreshLayout
    get() = findViewById(R.id.srf_notice)

/** The SmartRefreshLayout with id srf_notice in this fragment's view. */
val Fragment.srf_notice: SmartRefreshLayout
    get() = requireView().findViewById(R.id.srf_notice)

/** The TextView with id tv_activity_num in this activity's content. */
val Activity.tv_activity_num: TextView
    get() = findViewById(R.id.tv_activity_num)

/** The TextView with id tv_activity_num in this fragment's view. */
val Fragment.tv_activity_num: TextView
    get() = requireView().findViewById(R.id.tv_activity_num)

/** The TextView with id tv_activity_tag in this activity's content. */
val Activity.tv_activity_tag: TextView
    get() = findViewById(R.id.tv_activity_tag)

/** The TextView with id tv_activity_tag in this fragment's view. */
val Fragment.tv_activity_tag: TextView
    get() = requireView().findViewById(R.id.tv_activity_tag)

/** The View with id v_split_line in this activity's content. */
val Activity.v_split_line: View
    get() = findViewById(R.id.v_split_line)

/** The View with id v_split_line in this fragment's view. */
val Fragment.v_split_line: View
    get() = requireView().findViewById(R.id.v_split_line)
