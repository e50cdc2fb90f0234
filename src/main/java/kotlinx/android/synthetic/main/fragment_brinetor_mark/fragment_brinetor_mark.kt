// The accessors the kotlin-android-extensions plugin generated for layout fragment_brinetor_mark
// (receivers: Activity, Fragment), written out as source because that compiler plugin no longer runs on current
// Kotlin. Each property looks its view up by id on the receiver and, like the plugin's synthetic
// properties, has the platform type of that lookup: null when the receiver has no such view, with
// no check at the call site.
@file:Suppress("ObjectPropertyName", "unused")

package kotlinx.android.synthetic.main.fragment_brinetor_mark

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.sollanix.application.R
import kotlinx.android.synthetic.main.SyntheticViews

/** The RecyclerView with id rv_brinetor_mark in this activity's content, or null if it has none. */
val Activity.rv_brinetor_mark
    get() = SyntheticViews.find<RecyclerView>(this, R.id.rv_brinetor_mark)

/** The RecyclerView with id rv_brinetor_mark in this fragment's view; null while the fragment has no view. */
val Fragment.rv_brinetor_mark
    get() = SyntheticViews.find<RecyclerView>(this, R.id.rv_brinetor_mark)

/** The SmartRefreshLayout with id srf_brinetor_mark in this activity's content, or null if it has none. */
val Activity.srf_brinetor_mark
    get() = SyntheticViews.find<SmartRefreshLayout>(this, R.id.srf_brinetor_mark)

/** The SmartRefreshLayout with id srf_brinetor_mark in this fragment's view; null while the fragment has no view. */
val Fragment.srf_brinetor_mark
    get() = SyntheticViews.find<SmartRefreshLayout>(this, R.id.srf_brinetor_mark)
