// The accessors the kotlin-android-extensions plugin generated for layout fragment_address
// (receivers: Activity, Fragment), written out as source because that compiler plugin no longer runs on current
// Kotlin. Each property looks its view up by id on the receiver and, like the plugin's synthetic
// properties, has the platform type of that lookup: null when the receiver has no such view, with
// no check at the call site.
@file:Suppress("ObjectPropertyName", "unused")

package kotlinx.android.synthetic.main.fragment_address

import android.app.Activity
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.sollanix.application.R
import kotlinx.android.synthetic.main.SyntheticViews

/** The EditText with id et_address in this activity's content, or null if it has none. */
val Activity.et_address
    get() = SyntheticViews.find<EditText>(this, R.id.et_address)

/** The EditText with id et_address in this fragment's view; null while the fragment has no view. */
val Fragment.et_address
    get() = SyntheticViews.find<EditText>(this, R.id.et_address)

/** The SmartRefreshLayout with id refreshLayout in this activity's content, or null if it has none. */
val Activity.refreshLayout
    get() = SyntheticViews.find<SmartRefreshLayout>(this, R.id.refreshLayout)

/** The SmartRefreshLayout with id refreshLayout in this fragment's view; null while the fragment has no view. */
val Fragment.refreshLayout
    get() = SyntheticViews.find<SmartRefreshLayout>(this, R.id.refreshLayout)

/** The RecyclerView with id rv_address in this activity's content, or null if it has none. */
val Activity.rv_address
    get() = SyntheticViews.find<RecyclerView>(this, R.id.rv_address)

/** The RecyclerView with id rv_address in this fragment's view; null while the fragment has no view. */
val Fragment.rv_address
    get() = SyntheticViews.find<RecyclerView>(this, R.id.rv_address)

/** The TextView with id tv_no_address in this activity's content, or null if it has none. */
val Activity.tv_no_address
    get() = SyntheticViews.find<TextView>(this, R.id.tv_no_address)

/** The TextView with id tv_no_address in this fragment's view; null while the fragment has no view. */
val Fragment.tv_no_address
    get() = SyntheticViews.find<TextView>(this, R.id.tv_no_address)
