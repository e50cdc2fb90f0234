// The accessors the kotlin-android-extensions plugin generated for layout fragment_org_project
// (receivers: Activity, Fragment), written out as source because that compiler plugin no longer runs on current
// Kotlin. Each property looks its view up by id on the receiver and, like the plugin's synthetic
// properties, has the platform type of that lookup: null when the receiver has no such view, with
// no check at the call site.
@file:Suppress("ObjectPropertyName", "unused")

package kotlinx.android.synthetic.main.fragment_org_project

import android.app.Activity
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.sollanix.application.R
import kotlinx.android.synthetic.main.SyntheticViews

/** The Button with id bt_right in this activity's content, or null if it has none. */
val Activity.bt_right
    get() = SyntheticViews.find<Button>(this, R.id.bt_right)

/** The Button with id bt_right in this fragment's view; null while the fragment has no view. */
val Fragment.bt_right
    get() = SyntheticViews.find<Button>(this, R.id.bt_right)

/** The TabLayout with id tabLayout in this activity's content, or null if it has none. */
val Activity.tabLayout
    get() = SyntheticViews.find<TabLayout>(this, R.id.tabLayout)

/** The TabLayout with id tabLayout in this fragment's view; null while the fragment has no view. */
val Fragment.tabLayout
    get() = SyntheticViews.find<TabLayout>(this, R.id.tabLayout)

/** The TextView with id tv_title in this activity's content, or null if it has none. */
val Activity.tv_title
    get() = SyntheticViews.find<TextView>(this, R.id.tv_title)

/** The TextView with id tv_title in this fragment's view; null while the fragment has no view. */
val Fragment.tv_title
    get() = SyntheticViews.find<TextView>(this, R.id.tv_title)
