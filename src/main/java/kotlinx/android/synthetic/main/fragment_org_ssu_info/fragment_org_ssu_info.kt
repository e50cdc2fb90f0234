// The accessors the kotlin-android-extensions plugin generated for layout fragment_org_ssu_info (receivers: Activity, Fragment), written out as
// source because that compiler plugin no longer runs on current Kotlin. Each property looks its view up
// by id on the receiver, as the plugin's synthetic properties did.
@file:Suppress("ObjectPropertyName", "unused")

package kotlinx.android.synthetic.main.fragment_org_ssu_info

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.sollanix.application.R

/** The RecyclerView with id rv_ssu_detail in this activity's content. */
val Activity.rv_ssu_detail: RecyclerView
    get() = findViewById(R.id.rv_ssu_detail)

/** The RecyclerView with id rv_ssu_detail in this fragment's view. */
val Fragment.rv_ssu_detail: RecyclerView
    get() = requireView().findViewById(R.id.rv_ssu_detail)

/** The TabLayout with id tabLayout in this activity's content. */
val Activity.tabLayout: TabLayout
    get() = findViewById(R.id.tabLayout)

/** The TabLayout with id tabLayout in this fragment's view. */
val Fragment.tabLayout: TabLayout
    get() = requireView().findViewById(R.id.tabLayout)
