// The accessors the kotlin-android-extensions plugin generated for layout fragment_pipeline
// (receivers: Activity, Fragment), written out as source because that compiler plugin no longer runs on current
// Kotlin. Each property looks its view up by id on the receiver and, like the plugin's synthetic
// properties, has the platform type of that lookup: null when the receiver has no such view, with
// no check at the call site.
@file:Suppress("ObjectPropertyName", "unused")

package kotlinx.android.synthetic.main.fragment_pipeline

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.noober.background.view.BLTextView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.sollanix.application.R
import kotlinx.android.synthetic.main.SyntheticViews

/** The RecyclerView with id rv_pipeline in this activity's content, or null if it has none. */
val Activity.rv_pipeline
    get() = SyntheticViews.find<RecyclerView>(this, R.id.rv_pipeline)

/** The RecyclerView with id rv_pipeline in this fragment's view; null while the fragment has no view. */
val Fragment.rv_pipeline
    get() = SyntheticViews.find<RecyclerView>(this, R.id.rv_pipeline)

/** The SmartRefreshLayout with id srf_pipeline in this activity's content, or null if it has none. */
val Activity.srf_pipeline
    get() = SyntheticViews.find<SmartRefreshLayout>(this, R.id.srf_pipeline)

/** The SmartRefreshLayout with id srf_pipeline in this fragment's view; null while the fragment has no view. */
val Fragment.srf_pipeline
    get() = SyntheticViews.find<SmartRefreshLayout>(this, R.id.srf_pipeline)

/** The BLTextView with id tv_add in this activity's content, or null if it has none. */
val Activity.tv_add
    get() = SyntheticViews.find<BLTextView>(this, R.id.tv_add)

/** The BLTextView with id tv_add in this fragment's view; null while the fragment has no view. */
val Fragment.tv_add
    get() = SyntheticViews.find<BLTextView>(this, R.id.tv_add)
