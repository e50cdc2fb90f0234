// The accessors the kotlin-android-extensions plugin generated for layout fragment_company_contacts
// (receivers: Activity, Fragment), written out as source because that compiler plugin no longer runs on current
// Kotlin. Each property looks its view up by id on the receiver and, like the plugin's synthetic
// properties, has the platform type of that lookup: null when the receiver has no such view, with
// no check at the call site.
@file:Suppress("ObjectPropertyName", "unused")

package kotlinx.android.synthetic.main.fragment_company_contacts

import android.app.Activity
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.sollanix.application.R
import kotlinx.android.synthetic.main.SyntheticViews

/** The Button with id bt_add_contacts in this activity's content, or null if it has none. */
val Activity.bt_add_contacts
    get() = SyntheticViews.find<Button>(this, R.id.bt_add_contacts)

/** The Button with id bt_add_contacts in this fragment's view; null while the fragment has no view. */
val Fragment.bt_add_contacts
    get() = SyntheticViews.find<Button>(this, R.id.bt_add_contacts)

/** The SmartRefreshLayout with id refreshLayout in this activity's content, or null if it has none. */
val Activity.refreshLayout
    get() = SyntheticViews.find<SmartRefreshLayout>(this, R.id.refreshLayout)

/** The SmartRefreshLayout with id refreshLayout in this fragment's view; null while the fragment has no view. */
val Fragment.refreshLayout
    get() = SyntheticViews.find<SmartRefreshLayout>(this, R.id.refreshLayout)

/** The RecyclerView with id rv_contacts in this activity's content, or null if it has none. */
val Activity.rv_contacts
    get() = SyntheticViews.find<RecyclerView>(this, R.id.rv_contacts)

/** The RecyclerView with id rv_contacts in this fragment's view; null while the fragment has no view. */
val Fragment.rv_contacts
    get() = SyntheticViews.find<RecyclerView>(this, R.id.rv_contacts)

/** The TextView with id tv_notice in this activity's content, or null if it has none. */
val Activity.tv_notice
    get() = SyntheticViews.find<TextView>(this, R.id.tv_notice)

/** The TextView with id tv_notice in this fragment's view; null while the fragment has no view. */
val Fragment.tv_notice
    get() = SyntheticViews.find<TextView>(this, R.id.tv_notice)
