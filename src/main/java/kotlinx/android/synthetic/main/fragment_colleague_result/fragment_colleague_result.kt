// The accessors the kotlin-android-extensions plugin generated for layout fragment_colleague_result
// (receivers: Activity, Fragment), written out as source because that compiler plugin no longer runs on current
// Kotlin. Each property looks its view up by id on the receiver and, like the plugin's synthetic
// properties, has the platform type of that lookup: null when the receiver has no such view, with
// no check at the call site.
@file:Suppress("ObjectPropertyName", "unused")

package kotlinx.android.synthetic.main.fragment_colleague_result

import android.app.Activity
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.sollanix.application.R
import kotlinx.android.synthetic.main.SyntheticViews

/** The Group with id group_recommend in this activity's content, or null if it has none. */
val Activity.group_recommend
    get() = SyntheticViews.find<Group>(this, R.id.group_recommend)

/** The Group with id group_recommend in this fragment's view; null while the fragment has no view. */
val Fragment.group_recommend
    get() = SyntheticViews.find<Group>(this, R.id.group_recommend)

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

/** The SmartRefreshLayout with id srf_result in this activity's content, or null if it has none. */
val Activity.srf_result
    get() = SyntheticViews.find<SmartRefreshLayout>(this, R.id.srf_result)

/** The SmartRefreshLayout with id srf_result in this fragment's view; null while the fragment has no view. */
val Fragment.srf_result
    get() = SyntheticViews.find<SmartRefreshLayout>(this, R.id.srf_result)

/** The TextView with id tv_count in this activity's content, or null if it has none. */
val Activity.tv_count
    get() = SyntheticViews.find<TextView>(this, R.id.tv_count)

/** The TextView with id tv_count in this fragment's view; null while the fragment has no view. */
val Fragment.tv_count
    get() = SyntheticViews.find<TextView>(this, R.id.tv_count)
