// The accessors the kotlin-android-extensions plugin generated for layout fragment_partner
// (receivers: Activity, Fragment), written out as source because that compiler plugin no longer runs on current
// Kotlin. Each property looks its view up by id on the receiver and, like the plugin's synthetic
// properties, has the platform type of that lookup: null when the receiver has no such view, with
// no check at the call site.
@file:Suppress("ObjectPropertyName", "unused")

package kotlinx.android.synthetic.main.fragment_partner

import android.app.Activity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.noober.background.view.BLTextView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.sollanix.application.R
import kotlinx.android.synthetic.main.SyntheticViews

/** The LinearLayout with id ll_top in this activity's content, or null if it has none. */
val Activity.ll_top
    get() = SyntheticViews.find<LinearLayout>(this, R.id.ll_top)

/** The LinearLayout with id ll_top in this fragment's view; null while the fragment has no view. */
val Fragment.ll_top
    get() = SyntheticViews.find<LinearLayout>(this, R.id.ll_top)

/** The RecyclerView with id rv_partner in this activity's content, or null if it has none. */
val Activity.rv_partner
    get() = SyntheticViews.find<RecyclerView>(this, R.id.rv_partner)

/** The RecyclerView with id rv_partner in this fragment's view; null while the fragment has no view. */
val Fragment.rv_partner
    get() = SyntheticViews.find<RecyclerView>(this, R.id.rv_partner)

/** The SmartRefreshLayout with id srf_partner in this activity's content, or null if it has none. */
val Activity.srf_partner
    get() = SyntheticViews.find<SmartRefreshLayout>(this, R.id.srf_partner)

/** The SmartRefreshLayout with id srf_partner in this fragment's view; null while the fragment has no view. */
val Fragment.srf_partner
    get() = SyntheticViews.find<SmartRefreshLayout>(this, R.id.srf_partner)

/** The BLTextView with id tv_add in this activity's content, or null if it has none. */
val Activity.tv_add
    get() = SyntheticViews.find<BLTextView>(this, R.id.tv_add)

/** The BLTextView with id tv_add in this fragment's view; null while the fragment has no view. */
val Fragment.tv_add
    get() = SyntheticViews.find<BLTextView>(this, R.id.tv_add)

/** The TextView with id tv_top in this activity's content, or null if it has none. */
val Activity.tv_top
    get() = SyntheticViews.find<TextView>(this, R.id.tv_top)

/** The TextView with id tv_top in this fragment's view; null while the fragment has no view. */
val Fragment.tv_top
    get() = SyntheticViews.find<TextView>(this, R.id.tv_top)
