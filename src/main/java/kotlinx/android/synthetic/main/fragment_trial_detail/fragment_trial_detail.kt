// The accessors the kotlin-android-extensions plugin generated for layout fragment_trial_detail (receivers: Activity, Fragment), written out as
// source because that compiler plugin no longer runs on current Kotlin. Each property looks its view up
// by id on the receiver, as the plugin's synthetic properties did.
@file:Suppress("ObjectPropertyName", "unused")

package kotlinx.android.synthetic.main.fragment_trial_detail

import android.app.Activity
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.sollanix.application.R

/** The RecyclerView with id rv_trial_detail in this activity's content. */
val Activity.rv_trial_detail: RecyclerView
    get() = findViewById(R.id.rv_trial_detail)

/** The RecyclerView with id rv_trial_detail in this fragment's view. */
val Fragment.rv_trial_detail: RecyclerView
    get() = requireView().findViewById(R.id.rv_trial_detail)

/** The TabLayout with id tab_top in this activity's content. */
val Activity.tab_top: TabLayout
    get() = findViewById(R.id.tab_top)

/** The TabLayout with id tab_top in this fragment's view. */
val Fragment.tab_top: TabLayout
    get() = requireView().findViewById(R.id.tab_top)

/** The TextView with id tv_trial_num in this activity's content. */
val Activity.tv_trial_num: TextView
    get() = findViewById(R.id.tv_trial_num)

/** The TextView with id tv_trial_num in this fragment's view. */
val Fragment.tv_trial_num: TextView
    get() = requireView().findViewById(R.id.tv_trial_num)

/** The TextView with id tv_trial_org in this activity's content. */
val Activity.tv_trial_org: TextView
    get() = findViewById(R.id.tv_trial_org)

/** The TextView with id tv_trial_org in this fragment's view. */
val Fragment.tv_trial_org: TextView
    get() = requireView().findViewById(R.id.tv_trial_org)

/** The TextView with id tv_trial_product in this activity's content. */
val Activity.tv_trial_product: TextView
    get() = findViewById(R.id.tv_trial_product)

/** The TextView with id tv_trial_product in this fragment's view. */
val Fragment.tv_trial_product: TextView
    get() = requireView().findViewById(R.id.tv_trial_product)

/** The TextView with id tv_trial_stage in this activity's content. */
val Activity.tv_trial_stage: TextView
    get() = findViewById(R.id.tv_trial_stage)

/** The TextView with id tv_trial_stage in this fragment's view. */
val Fragment.tv_trial_stage: TextView
    get() = requireView().findViewById(R.id.tv_trial_stage)

/** The TextView with id tv_trial_status in this activity's content. */
val Activity.tv_trial_status: TextView
    get() = findViewById(R.id.tv_trial_status)

/** The TextView with id tv_trial_status in this fragment's view. */
val Fragment.tv_trial_status: TextView
    get() = requireView().findViewById(R.id.tv_trial_status)

/** The TextView with id tv_trial_title in this activity's content. */
val Activity.tv_trial_title: TextView
    get() = findViewById(R.id.tv_trial_title)

/** The TextView with id tv_trial_title in this fragment's view. */
val Fragment.tv_trial_title: TextView
    get() = requireView().findViewById(R.id.tv_trial_title)
