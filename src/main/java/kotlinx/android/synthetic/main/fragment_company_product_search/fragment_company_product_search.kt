// The accessors the kotlin-android-extensions plugin generated for layout fragment_company_product_search
// (receivers: Activity, Fragment), written out as source because that compiler plugin no longer runs on current
// Kotlin. Each property looks its view up by id on the receiver and, like the plugin's synthetic
// properties, has the platform type of that lookup: null when the receiver has no such view, with
// no check at the call site.
@file:Suppress("ObjectPropertyName", "unused")

package kotlinx.android.synthetic.main.fragment_company_product_search

import android.app.Activity
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.sollanix.application.R
import com.sollanix.lylib.view.ClearEditText
import kotlinx.android.synthetic.main.SyntheticViews

/** The ClearEditText with id et_search in this activity's content, or null if it has none. */
val Activity.et_search
    get() = SyntheticViews.find<ClearEditText>(this, R.id.et_search)

/** The ClearEditText with id et_search in this fragment's view; null while the fragment has no view. */
val Fragment.et_search
    get() = SyntheticViews.find<ClearEditText>(this, R.id.et_search)

/** The RecyclerView with id rv_productSearch in this activity's content, or null if it has none. */
val Activity.rv_productSearch
    get() = SyntheticViews.find<RecyclerView>(this, R.id.rv_productSearch)

/** The RecyclerView with id rv_productSearch in this fragment's view; null while the fragment has no view. */
val Fragment.rv_productSearch
    get() = SyntheticViews.find<RecyclerView>(this, R.id.rv_productSearch)

/** The SmartRefreshLayout with id srf_productSearch in this activity's content, or null if it has none. */
val Activity.srf_productSearch
    get() = SyntheticViews.find<SmartRefreshLayout>(this, R.id.srf_productSearch)

/** The SmartRefreshLayout with id srf_productSearch in this fragment's view; null while the fragment has no view. */
val Fragment.srf_productSearch
    get() = SyntheticViews.find<SmartRefreshLayout>(this, R.id.srf_productSearch)

/** The TextView with id tv_cancel in this activity's content, or null if it has none. */
val Activity.tv_cancel
    get() = SyntheticViews.find<TextView>(this, R.id.tv_cancel)

/** The TextView with id tv_cancel in this fragment's view; null while the fragment has no view. */
val Fragment.tv_cancel
    get() = SyntheticViews.find<TextView>(this, R.id.tv_cancel)
