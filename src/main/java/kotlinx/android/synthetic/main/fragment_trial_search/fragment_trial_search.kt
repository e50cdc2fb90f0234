// The accessors the kotlin-android-extensions plugin generated for layout fragment_trial_search
// (receivers: Activity, Fragment), written out as source because that compiler plugin no longer runs on current
// Kotlin. Each property looks its view up by id on the receiver and, like the plugin's synthetic
// properties, has the platform type of that lookup: null when the receiver has no such view, with
// no check at the call site.
@file:Suppress("ObjectPropertyName", "unused")

package kotlinx.android.synthetic.main.fragment_trial_search

import android.app.Activity
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.sollanix.application.R
import kotlinx.android.synthetic.main.SyntheticViews

/** The Button with id bt_back in this activity's content, or null if it has none. */
val Activity.bt_back
    get() = SyntheticViews.find<Button>(this, R.id.bt_back)

/** The Button with id bt_back in this fragment's view; null while the fragment has no view. */
val Fragment.bt_back
    get() = SyntheticViews.find<Button>(this, R.id.bt_back)

/** The TextView with id bt_right in this activity's content, or null if it has none. */
val Activity.bt_right
    get() = SyntheticViews.find<TextView>(this, R.id.bt_right)

/** The TextView with id bt_right in this fragment's view; null while the fragment has no view. */
val Fragment.bt_right
    get() = SyntheticViews.find<TextView>(this, R.id.bt_right)

/** The ConstraintLayout with id cl_search_one in this activity's content, or null if it has none. */
val Activity.cl_search_one
    get() = SyntheticViews.find<ConstraintLayout>(this, R.id.cl_search_one)

/** The ConstraintLayout with id cl_search_one in this fragment's view; null while the fragment has no view. */
val Fragment.cl_search_one
    get() = SyntheticViews.find<ConstraintLayout>(this, R.id.cl_search_one)

/** The EditText with id et_search in this activity's content, or null if it has none. */
val Activity.et_search
    get() = SyntheticViews.find<EditText>(this, R.id.et_search)

/** The EditText with id et_search in this fragment's view; null while the fragment has no view. */
val Fragment.et_search
    get() = SyntheticViews.find<EditText>(this, R.id.et_search)

/** The EditText with id et_search_one in this activity's content, or null if it has none. */
val Activity.et_search_one
    get() = SyntheticViews.find<EditText>(this, R.id.et_search_one)

/** The EditText with id et_search_one in this fragment's view; null while the fragment has no view. */
val Fragment.et_search_one
    get() = SyntheticViews.find<EditText>(this, R.id.et_search_one)

/** The ImageView with id iv_close_search in this activity's content, or null if it has none. */
val Activity.iv_close_search
    get() = SyntheticViews.find<ImageView>(this, R.id.iv_close_search)

/** The ImageView with id iv_close_search in this fragment's view; null while the fragment has no view. */
val Fragment.iv_close_search
    get() = SyntheticViews.find<ImageView>(this, R.id.iv_close_search)

/** The ImageView with id iv_close_search_one in this activity's content, or null if it has none. */
val Activity.iv_close_search_one
    get() = SyntheticViews.find<ImageView>(this, R.id.iv_close_search_one)

/** The ImageView with id iv_close_search_one in this fragment's view; null while the fragment has no view. */
val Fragment.iv_close_search_one
    get() = SyntheticViews.find<ImageView>(this, R.id.iv_close_search_one)

/** The SmartRefreshLayout with id refreshLayout in this activity's content, or null if it has none. */
val Activity.refreshLayout
    get() = SyntheticViews.find<SmartRefreshLayout>(this, R.id.refreshLayout)

/** The SmartRefreshLayout with id refreshLayout in this fragment's view; null while the fragment has no view. */
val Fragment.refreshLayout
    get() = SyntheticViews.find<SmartRefreshLayout>(this, R.id.refreshLayout)

/** The RecyclerView with id rv_trial in this activity's content, or null if it has none. */
val Activity.rv_trial
    get() = SyntheticViews.find<RecyclerView>(this, R.id.rv_trial)

/** The RecyclerView with id rv_trial in this fragment's view; null while the fragment has no view. */
val Fragment.rv_trial
    get() = SyntheticViews.find<RecyclerView>(this, R.id.rv_trial)
