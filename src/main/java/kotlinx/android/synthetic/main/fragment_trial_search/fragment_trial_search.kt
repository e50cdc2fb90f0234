// The accessors the kotlin-android-extensions plugin generated for layout fragment_trial_search (receivers: Activity, Fragment), written out as
// source because that compiler plugin no longer runs on current Kotlin. Each property looks its view up
// by id on the receiver, as the plugin's synthetic properties did.
@file:Suppress("ObjectPropertyName", "unused")

package kotlinx.android.synthetic.main.fragment_trial_search

import android.app.Activity
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.sollanix.application.R

/** The Button with id bt_back in this activity's content. */
val Activity.bt_back: Button
    get() = findViewById(R.id.bt_back)

/** The Button with id bt_back in this fragment's view. */
val Fragment.bt_back: Button
    get() = requireView().findViewById(R.id.bt_back)

/** The Button with id bt_right in this activity's content. */
val Activity.bt_right: Button
    get() = findViewById(R.id.bt_right)

/** The Button with id bt_right in this fragment's view. */
val Fragment.bt_right: Button
    get() = requireView().findViewById(R.id.bt_right)

/** The ConstraintLayout with id cl_search_one in this activity's content. */
val Activity.cl_search_one: ConstraintLayout
    get() = findViewById(R.id.cl_search_one)

/** The ConstraintLayout with id cl_search_one in this fragment's view. */
val Fragment.cl_search_one: ConstraintLayout
    get() = requireView().findViewById(R.id.cl_search_one)

/** The EditText with id et_search in this activity's content. */
val Activity.et_search: EditText
    get() = findViewById(R.id.et_search)

/** The EditText with id et_search in this fragment's view. */
val Fragment.et_search: EditText
    get() = requireView().findViewById(R.id.et_search)

/** The EditText with id et_search_one in this activity's content. */
val Activity.et_search_one: EditText
    get() = findViewById(R.id.et_search_one)

/** The EditText with id et_search_one in this fragment's view. */
val Fragment.et_search_one: EditText
    get() = requireView().findViewById(R.id.et_search_one)

/** The ImageView with id iv_close_search in this activity's content. */
val Activity.iv_close_search: ImageView
    get() = findViewById(R.id.iv_close_search)

/** The ImageView with id iv_close_search in this fragment's view. */
val Fragment.iv_close_search: ImageView
    get() = requireView().findViewById(R.id.iv_close_search)

/** The ImageView with id iv_close_search_one in this activity's content. */
val Activity.iv_close_search_one: ImageView
    get() = findViewById(R.id.iv_close_search_one)

/** The ImageView with id iv_close_search_one in this fragment's view. */
val Fragment.iv_close_search_one: ImageView
    get() = requireView().findViewById(R.id.iv_close_search_one)

/** The SmartRefreshLayout with id refreshLayout in this activity's content. */
val Activity.refreshLayout: SmartRefreshLayout
    get() = findViewById(R.id.refreshLayout)

/** The SmartRefreshLayout with id refreshLayout in this fragment's view. */
val Fragment.refreshLayout: SmartRefreshLayout
    get() = requireView().findViewById(R.id.refreshLayout)

/** The RecyclerView with id rv_trial in this activity's content. */
val Activity.rv_trial: RecyclerView
    get() = findViewById(R.id.rv_trial)

/** The RecyclerView with id rv_trial in this fragment's view. */
val Fragment.rv_trial: RecyclerView
    get() = requireView().findViewById(R.id.rv_trial)
