// The accessors the kotlin-android-extensions plugin generated for layout fragment_preliminary_screening_list
// (receivers: Activity, Fragment), written out as source because that compiler plugin no longer runs on current
// Kotlin. Each property looks its view up by id on the receiver and, like the plugin's synthetic
// properties, has the platform type of that lookup: null when the receiver has no such view, with
// no check at the call site.
@file:Suppress("ObjectPropertyName", "unused")

package kotlinx.android.synthetic.main.fragment_preliminary_screening_list

import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.sollanix.application.R
import kotlinx.android.synthetic.main.SyntheticViews

/** The View with id bll_bottom in this activity's content, or null if it has none. */
val Activity.bll_bottom
    get() = SyntheticViews.find<View>(this, R.id.bll_bottom)

/** The View with id bll_bottom in this fragment's view; null while the fragment has no view. */
val Fragment.bll_bottom
    get() = SyntheticViews.find<View>(this, R.id.bll_bottom)

/** The Button with id bt_right in this activity's content, or null if it has none. */
val Activity.bt_right
    get() = SyntheticViews.find<Button>(this, R.id.bt_right)

/** The Button with id bt_right in this fragment's view; null while the fragment has no view. */
val Fragment.bt_right
    get() = SyntheticViews.find<Button>(this, R.id.bt_right)

/** The View with id btv_add_org in this activity's content, or null if it has none. */
val Activity.btv_add_org
    get() = SyntheticViews.find<View>(this, R.id.btv_add_org)

/** The View with id btv_add_org in this fragment's view; null while the fragment has no view. */
val Fragment.btv_add_org
    get() = SyntheticViews.find<View>(this, R.id.btv_add_org)

/** The TextView with id btv_apply in this activity's content, or null if it has none. */
val Activity.btv_apply
    get() = SyntheticViews.find<TextView>(this, R.id.btv_apply)

/** The TextView with id btv_apply in this fragment's view; null while the fragment has no view. */
val Fragment.btv_apply
    get() = SyntheticViews.find<TextView>(this, R.id.btv_apply)

/** The View with id btv_remove in this activity's content, or null if it has none. */
val Activity.btv_remove
    get() = SyntheticViews.find<View>(this, R.id.btv_remove)

/** The View with id btv_remove in this fragment's view; null while the fragment has no view. */
val Fragment.btv_remove
    get() = SyntheticViews.find<View>(this, R.id.btv_remove)

/** The ConstraintLayout with id cl_top in this activity's content, or null if it has none. */
val Activity.cl_top
    get() = SyntheticViews.find<ConstraintLayout>(this, R.id.cl_top)

/** The ConstraintLayout with id cl_top in this fragment's view; null while the fragment has no view. */
val Fragment.cl_top
    get() = SyntheticViews.find<ConstraintLayout>(this, R.id.cl_top)

/** The LinearLayout with id ll_apply in this activity's content, or null if it has none. */
val Activity.ll_apply
    get() = SyntheticViews.find<LinearLayout>(this, R.id.ll_apply)

/** The LinearLayout with id ll_apply in this fragment's view; null while the fragment has no view. */
val Fragment.ll_apply
    get() = SyntheticViews.find<LinearLayout>(this, R.id.ll_apply)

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
