// The accessors the kotlin-android-extensions plugin generated for layout fragment_management_org_optimize
// (receivers: Activity, Fragment), written out as source because that compiler plugin no longer runs on current
// Kotlin. Each property looks its view up by id on the receiver and, like the plugin's synthetic
// properties, has the platform type of that lookup: null when the receiver has no such view, with
// no check at the call site.
@file:Suppress("ObjectPropertyName", "unused")

package kotlinx.android.synthetic.main.fragment_management_org_optimize

import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.sollanix.application.R
import kotlinx.android.synthetic.main.SyntheticViews

/** The Button with id bt_right in this activity's content, or null if it has none. */
val Activity.bt_right
    get() = SyntheticViews.find<Button>(this, R.id.bt_right)

/** The Button with id bt_right in this fragment's view; null while the fragment has no view. */
val Fragment.bt_right
    get() = SyntheticViews.find<Button>(this, R.id.bt_right)

/** The View with id btv_remove in this activity's content, or null if it has none. */
val Activity.btv_remove
    get() = SyntheticViews.find<View>(this, R.id.btv_remove)

/** The View with id btv_remove in this fragment's view; null while the fragment has no view. */
val Fragment.btv_remove
    get() = SyntheticViews.find<View>(this, R.id.btv_remove)

/** The View with id btv_sort in this activity's content, or null if it has none. */
val Activity.btv_sort
    get() = SyntheticViews.find<View>(this, R.id.btv_sort)

/** The View with id btv_sort in this fragment's view; null while the fragment has no view. */
val Fragment.btv_sort
    get() = SyntheticViews.find<View>(this, R.id.btv_sort)

/** The CheckBox with id cb_select in this activity's content, or null if it has none. */
val Activity.cb_select
    get() = SyntheticViews.find<CheckBox>(this, R.id.cb_select)

/** The CheckBox with id cb_select in this fragment's view; null while the fragment has no view. */
val Fragment.cb_select
    get() = SyntheticViews.find<CheckBox>(this, R.id.cb_select)

/** The RecyclerView with id rcv in this activity's content, or null if it has none. */
val Activity.rcv
    get() = SyntheticViews.find<RecyclerView>(this, R.id.rcv)

/** The RecyclerView with id rcv in this fragment's view; null while the fragment has no view. */
val Fragment.rcv
    get() = SyntheticViews.find<RecyclerView>(this, R.id.rcv)

/** The TextView with id tv_title in this activity's content, or null if it has none. */
val Activity.tv_title
    get() = SyntheticViews.find<TextView>(this, R.id.tv_title)

/** The TextView with id tv_title in this fragment's view; null while the fragment has no view. */
val Fragment.tv_title
    get() = SyntheticViews.find<TextView>(this, R.id.tv_title)

/** The TextView with id tv_top_content in this activity's content, or null if it has none. */
val Activity.tv_top_content
    get() = SyntheticViews.find<TextView>(this, R.id.tv_top_content)

/** The TextView with id tv_top_content in this fragment's view; null while the fragment has no view. */
val Fragment.tv_top_content
    get() = SyntheticViews.find<TextView>(this, R.id.tv_top_content)
