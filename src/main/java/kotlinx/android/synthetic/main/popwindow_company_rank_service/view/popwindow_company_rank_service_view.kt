// The accessors the kotlin-android-extensions plugin generated for layout popwindow_company_rank_service
// (receiver: View), written out as source because that compiler plugin no longer runs on current
// Kotlin. Each property looks its view up by id on the receiver and, like the plugin's synthetic
// properties, has the platform type of that lookup: null when the receiver has no such view, with
// no check at the call site.
@file:Suppress("ObjectPropertyName", "unused")

package kotlinx.android.synthetic.main.popwindow_company_rank_service.view

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.sollanix.application.R
import kotlinx.android.synthetic.main.SyntheticViews

/** The RecyclerView with id rcv_area in this view's tree, or null if it has none. */
val View.rcv_area
    get() = SyntheticViews.find<RecyclerView>(this, R.id.rcv_area)

/** The RecyclerView with id rcv_type in this view's tree, or null if it has none. */
val View.rcv_type
    get() = SyntheticViews.find<RecyclerView>(this, R.id.rcv_type)

/** The SmartRefreshLayout with id refreshLayout in this view's tree, or null if it has none. */
val View.refreshLayout
    get() = SyntheticViews.find<SmartRefreshLayout>(this, R.id.refreshLayout)

/** The TextView with id tv_reset in this view's tree, or null if it has none. */
val View.tv_reset
    get() = SyntheticViews.find<TextView>(this, R.id.tv_reset)

/** The TextView with id tv_sure in this view's tree, or null if it has none. */
val View.tv_sure
    get() = SyntheticViews.find<TextView>(this, R.id.tv_sure)
