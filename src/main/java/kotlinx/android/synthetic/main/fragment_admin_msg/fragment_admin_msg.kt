// The accessors the kotlin-android-extensions plugin generated for layout fragment_admin_msg
// (receivers: Activity, Fragment), written out as source because that compiler plugin no longer runs on current
// Kotlin. Each property looks its view up by id on the receiver and, like the plugin's synthetic
// properties, has the platform type of that lookup: null when the receiver has no such view, with
// no check at the call site.
@file:Suppress("ObjectPropertyName", "unused")

package kotlinx.android.synthetic.main.fragment_admin_msg

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.sollanix.application.R
import kotlinx.android.synthetic.main.SyntheticViews

/** The View with id ib_more in this activity's content, or null if it has none. */
val Activity.ib_more
    get() = SyntheticViews.find<View>(this, R.id.ib_more)

/** The View with id ib_more in this fragment's view; null while the fragment has no view. */
val Fragment.ib_more
    get() = SyntheticViews.find<View>(this, R.id.ib_more)

/** The RecyclerView with id rv_admin_msg in this activity's content, or null if it has none. */
val Activity.rv_admin_msg
    get() = SyntheticViews.find<RecyclerView>(this, R.id.rv_admin_msg)

/** The RecyclerView with id rv_admin_msg in this fragment's view; null while the fragment has no view. */
val Fragment.rv_admin_msg
    get() = SyntheticViews.find<RecyclerView>(this, R.id.rv_admin_msg)

/** The SmartRefreshLayout with id smartRefreshLayout in this activity's content, or null if it has none. */
val Activity.smartRefreshLayout
    get() = SyntheticViews.find<SmartRefreshLayout>(this, R.id.smartRefreshLayout)

/** The SmartRefreshLayout with id smartRefreshLayout in this fragment's view; null while the fragment has no view. */
val Fragment.smartRefreshLayout
    get() = SyntheticViews.find<SmartRefreshLayout>(this, R.id.smartRefreshLayout)

/** The TextView with id tv_title in this activity's content, or null if it has none. */
val Activity.tv_title
    get() = SyntheticViews.find<TextView>(this, R.id.tv_title)

/** The TextView with id tv_title in this fragment's view; null while the fragment has no view. */
val Fragment.tv_title
    get() = SyntheticViews.find<TextView>(this, R.id.tv_title)
