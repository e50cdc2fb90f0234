// The accessors the kotlin-android-extensions plugin generated for layout fragment_org_project (receivers: Activity, Fragment), written out as
// source because that compiler plugin no longer runs on current Kotlin. Each property looks its view up
// by id on the receiver, as the plugin's synthetic properties did.
@file:Suppress("ObjectPropertyName", "unused")

package kotlinx.android.synthetic.main.fragment_org_project

import android.app.Activity
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.sollanix.application.R

/** The Button with id bt_right in this activity's content. */
val Activity.bt_right: Button
    get() = findViewById(R.id.bt_right)

/** The Button with id bt_right in this fragment's view. */
val Fragment.bt_right: Button
    get() = requireView().findViewById(R.id.bt_right)

/** The TabLayout with id tabLayout in this activity's content. */
val Activity.tabLayout: TabLayout
    get() = findViewById(R.id.tabLayout)

/** The TabLayout with id tabLayout in this fragment's view. */
val Fragment.tabLayout: TabLayout
    get() = requireView().findViewById(R.id.tabLayout)

/** The TextView with id tv_title in this activity's content. */
val Activity.tv_title: TextView
    get() = findViewById(R.id.tv_title)

/** The TextView with id tv_title in this fragment's view. */
val Fragment.tv_title: TextView
    get() = requireView().findViewById(R.id.tv_title)
