// The accessors the kotlin-android-extensions plugin generated for layout fragment_org_optimize (receivers: Activity, Fragment), written out as
// source because that compiler plugin no longer runs on current Kotlin. Each property looks its view up
// by id on the receiver, as the plugin's synthetic properties did.
@file:Suppress("ObjectPropertyName", "unused")

package kotlinx.android.synthetic.main.fragment_org_optimize

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.sollanix.application.R

/** The View with id bcl_add in this activity's content. */
val Activity.bcl_add: View
    get() = findViewById(R.id.bcl_add)

/** The View with id bcl_add in this fragment's view. */
val Fragment.bcl_add: View
    get() = requireView().findViewById(R.id.bcl_add)

/** The View with id bcl_management in this activity's content. */
val Activity.bcl_management: View
    get() = findViewById(R.id.bcl_management)

/** The View with id bcl_management in this fragment's view. */
val Fragment.bcl_management: View
    get() = requireView().findViewById(R.id.bcl_management)

/** The View with id bll_bottom in this activity's content. */
val Activity.bll_bottom: View
    get() = findViewById(R.id.bll_bottom)

/** The View with id bll_bottom in this fragment's view. */
val Fragment.bll_bottom: View
    get() = requireView().findViewById(R.id.bll_bottom)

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
