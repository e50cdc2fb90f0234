// The accessors the kotlin-android-extensions plugin generated for layout fragment_permission_manage_search
// (receivers: Activity, Fragment), written out as source because that compiler plugin no longer runs on current
// Kotlin. Each property looks its view up by id on the receiver and, like the plugin's synthetic
// properties, has the platform type of that lookup: null when the receiver has no such view, with
// no check at the call site.
@file:Suppress("ObjectPropertyName", "unused")

package kotlinx.android.synthetic.main.fragment_permission_manage_search

import android.app.Activity
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.sollanix.application.R
import kotlinx.android.synthetic.main.SyntheticViews

/** The EditText with id et_search in this activity's content, or null if it has none. */
val Activity.et_search
    get() = SyntheticViews.find<EditText>(this, R.id.et_search)

/** The EditText with id et_search in this fragment's view; null while the fragment has no view. */
val Fragment.et_search
    get() = SyntheticViews.find<EditText>(this, R.id.et_search)

/** The SmartRefreshLayout with id refreshLayout in this activity's content, or null if it has none. */
val Activity.refreshLayout
    get() = SyntheticViews.find<SmartRefreshLayout>(this, R.id.refreshLayout)

/** The SmartRefreshLayout with id refreshLayout in this fragment's view; null while the fragment has no view. */
val Fragment.refreshLayout
    get() = SyntheticViews.find<SmartRefreshLayout>(this, R.id.refreshLayout)

/** The RecyclerView with id rv_permission in this activity's content, or null if it has none. */
val Activity.rv_permission
    get() = SyntheticViews.find<RecyclerView>(this, R.id.rv_permission)

/** The RecyclerView with id rv_permission in this fragment's view; null while the fragment has no view. */
val Fragment.rv_permission
    get() = SyntheticViews.find<RecyclerView>(this, R.id.rv_permission)

/** The RecyclerView with id rv_permission_manage in this activity's content, or null if it has none. */
val Activity.rv_permission_manage
    get() = SyntheticViews.find<RecyclerView>(this, R.id.rv_permission_manage)

/** The RecyclerView with id rv_permission_manage in this fragment's view; null while the fragment has no view. */
val Fragment.rv_permission_manage
    get() = SyntheticViews.find<RecyclerView>(this, R.id.rv_permission_manage)
