// The accessors the kotlin-android-extensions plugin generated for layout fragment_org_optimize
// (receivers: Activity, Fragment), written out as source because that compiler plugin no longer runs on current
// Kotlin. Each property looks its view up by id on the receiver and, like the plugin's synthetic
// properties, has the platform type of that lookup: null when the receiver has no such view, with
// no check at the call site.
@file:Suppress("ObjectPropertyName", "unused")

package kotlinx.android.synthetic.main.fragment_org_optimize

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.sollanix.application.R
import kotlinx.android.synthetic.main.SyntheticViews

/** The View with id bcl_add in this activity's content, or null if it has none. */
val Activity.bcl_add
    get() = SyntheticViews.find<View>(this, R.id.bcl_add)

/** The View with id bcl_add in this fragment's view; null while the fragment has no view. */
val Fragment.bcl_add
    get() = SyntheticViews.find<View>(this, R.id.bcl_add)

/** The View with id bcl_management in this activity's content, or null if it has none. */
val Activity.bcl_management
    get() = SyntheticViews.find<View>(this, R.id.bcl_management)

/** The View with id bcl_management in this fragment's view; null while the fragment has no view. */
val Fragment.bcl_management
    get() = SyntheticViews.find<View>(this, R.id.bcl_management)

/** The View with id bll_bottom in this activity's content, or null if it has none. */
val Activity.bll_bottom
    get() = SyntheticViews.find<View>(this, R.id.bll_bottom)

/** The View with id bll_bottom in this fragment's view; null while the fragment has no view. */
val Fragment.bll_bottom
    get() = SyntheticViews.find<View>(this, R.id.bll_bottom)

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
