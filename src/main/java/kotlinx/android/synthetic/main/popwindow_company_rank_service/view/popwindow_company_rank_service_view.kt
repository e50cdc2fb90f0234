// The accessors the kotlin-android-extensions plugin generated for layout popwindow_company_rank_service (receiver: View), written out as
// source because that compiler plugin no longer runs on current Kotlin. Each property looks its view up
// by id on the receiver, as the plugin's synthetic properties did.
@file:Suppress("ObjectPropertyName", "unused")

package kotlinx.android.synthetic.main.popwindow_company_rank_service.view

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.sollanix.application.R

/** The RecyclerView with id rcv_area in this view's tree. */
val View.rcv_area: RecyclerView
    get() = findViewById(R.id.rcv_area)

/** The RecyclerView with id rcv_type in this view's tree. */
val View.rcv_type: RecyclerView
    get() = findViewById(R.id.rcv_type)

/** The SmartRefreshLayout with id refreshLayout in this view's tree. */
val View.refreshLayout: SmartRefreshLayout
    get() = findViewById(R.id.refreshLayout)

/** The TextView with id tv_reset in this view's tree. */
val View.tv_reset: TextView
    get() = findViewById(R.id.tv_reset)

/** The TextView with id tv_sure in this view's tree. */
val View.tv_sure: TextView
    get() = findViewById(R.id.tv_sure)
