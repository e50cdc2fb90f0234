// The accessors the kotlin-android-extensions plugin generated for layout fragment_brinetor_list
// (receivers: Activity, Fragment), written out as source because that compiler plugin no longer runs on current
// Kotlin. Each property looks its view up by id on the receiver and, like the plugin's synthetic
// properties, has the platform type of that lookup: null when the receiver has no such view, with
// no check at the call site.
@file:Suppress("ObjectPropertyName", "unused")

package kotlinx.android.synthetic.main.fragment_brinetor_list

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.noober.background.view.BLTextView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.sollanix.application.R
import kotlinx.android.synthetic.main.SyntheticViews

/** The ImageView with id iv_mark in this activity's content, or null if it has none. */
val Activity.iv_mark
    get() = SyntheticViews.find<ImageView>(this, R.id.iv_mark)

/** The ImageView with id iv_mark in this fragment's view; null while the fragment has no view. */
val Fragment.iv_mark
    get() = SyntheticViews.find<ImageView>(this, R.id.iv_mark)

/** The RecyclerView with id rv_brinetor_list in this activity's content, or null if it has none. */
val Activity.rv_brinetor_list
    get() = SyntheticViews.find<RecyclerView>(this, R.id.rv_brinetor_list)

/** The RecyclerView with id rv_brinetor_list in this fragment's view; null while the fragment has no view. */
val Fragment.rv_brinetor_list
    get() = SyntheticViews.find<RecyclerView>(this, R.id.rv_brinetor_list)

/** The SmartRefreshLayout with id srf_brinetor in this activity's content, or null if it has none. */
val Activity.srf_brinetor
    get() = SyntheticViews.find<SmartRefreshLayout>(this, R.id.srf_brinetor)

/** The SmartRefreshLayout with id srf_brinetor in this fragment's view; null while the fragment has no view. */
val Fragment.srf_brinetor
    get() = SyntheticViews.find<SmartRefreshLayout>(this, R.id.srf_brinetor)

/** The BLTextView with id tv_brinetor_search in this activity's content, or null if it has none. */
val Activity.tv_brinetor_search
    get() = SyntheticViews.find<BLTextView>(this, R.id.tv_brinetor_search)

/** The BLTextView with id tv_brinetor_search in this fragment's view; null while the fragment has no view. */
val Fragment.tv_brinetor_search
    get() = SyntheticViews.find<BLTextView>(this, R.id.tv_brinetor_search)

/** The TextView with id tv_title in this activity's content, or null if it has none. */
val Activity.tv_title
    get() = SyntheticViews.find<TextView>(this, R.id.tv_title)

/** The TextView with id tv_title in this fragment's view; null while the fragment has no view. */
val Fragment.tv_title
    get() = SyntheticViews.find<TextView>(this, R.id.tv_title)
