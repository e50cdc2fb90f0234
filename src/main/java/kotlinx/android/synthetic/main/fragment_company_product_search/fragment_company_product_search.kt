// The accessors the kotlin-android-extensions plugin generated for layout fragment_company_product_search (receivers: Activity, Fragment), written out as
// source because that compiler plugin no longer runs on current Kotlin. Each property looks its view up
// by id on the receiver, as the plugin's synthetic properties did.
@file:Suppress("ObjectPropertyName", "unused")

package kotlinx.android.synthetic.main.fragment_company_product_search

import android.app.Activity
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.sollanix.application.R
import com.sollanix.lylib.view.ClearEditText

/** The ClearEditText with id et_search in this activity's content. */
val Activity.et_search: ClearEditText
    get() = findViewById(R.id.et_search)

/** The ClearEditText with id et_search in this fragment's view. */
val Fragment.et_search: ClearEditText
    get() = requireView().findViewById(R.id.et_search)

/** The RecyclerView with id rv_productSearch in this activity's content. */
val Activity.rv_productSearch: RecyclerView
    get() = findViewById(R.id.rv_productSearch)

/** The RecyclerView with id rv_productSearch in this fragment's view. */
val Fragment.rv_productSearch: RecyclerView
    get() = requireView().findViewById(R.id.rv_productSearch)

/** The SmartRefreshLayout with id srf_productSearch in this activity's content. */
val Activity.srf_productSearch: SmartRefreshLayout
    get() = findViewById(R.id.srf_productSearch)

/** The SmartRefreshLayout with id srf_productSearch in this fragment's view. */
val Fragment.srf_productSearch: SmartRefreshLayout
    get() = requireView().findViewById(R.id.srf_productSearch)

/** The TextView with id tv_cancel in this activity's content. */
val Activity.tv_cancel: TextView
    get() = findViewById(R.id.tv_cancel)

/** The TextView with id tv_cancel in this fragment's view. */
val Fragment.tv_cancel: TextView
    get() = requireView().findViewById(R.id.tv_cancel)
