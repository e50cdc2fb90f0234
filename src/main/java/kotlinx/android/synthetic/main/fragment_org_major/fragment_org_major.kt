// The accessors the kotlin-android-extensions plugin generated for layout fragment_org_major
// (receivers: Activity, Fragment), written out as source because that compiler plugin no longer runs on current
// Kotlin. Each property looks its view up by id on the receiver and, like the plugin's synthetic
// properties, has the platform type of that lookup: null when the receiver has no such view, with
// no check at the call site.
@file:Suppress("ObjectPropertyName", "unused")

package kotlinx.android.synthetic.main.fragment_org_major

import android.app.Activity
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.sollanix.application.R
import kotlinx.android.synthetic.main.SyntheticViews

/** The TabLayout with id tabLayout in this activity's content, or null if it has none. */
val Activity.tabLayout
    get() = SyntheticViews.find<TabLayout>(this, R.id.tabLayout)

/** The TabLayout with id tabLayout in this fragment's view; null while the fragment has no view. */
val Fragment.tabLayout
    get() = SyntheticViews.find<TabLayout>(this, R.id.tabLayout)

/** The TextView with id tv_device_record in this activity's content, or null if it has none. */
val Activity.tv_device_record
    get() = SyntheticViews.find<TextView>(this, R.id.tv_device_record)

/** The TextView with id tv_device_record in this fragment's view; null while the fragment has no view. */
val Fragment.tv_device_record
    get() = SyntheticViews.find<TextView>(this, R.id.tv_device_record)

/** The TextView with id tv_major_name in this activity's content, or null if it has none. */
val Activity.tv_major_name
    get() = SyntheticViews.find<TextView>(this, R.id.tv_major_name)

/** The TextView with id tv_major_name in this fragment's view; null while the fragment has no view. */
val Fragment.tv_major_name
    get() = SyntheticViews.find<TextView>(this, R.id.tv_major_name)

/** The TextView with id tv_medicine_record in this activity's content, or null if it has none. */
val Activity.tv_medicine_record
    get() = SyntheticViews.find<TextView>(this, R.id.tv_medicine_record)

/** The TextView with id tv_medicine_record in this fragment's view; null while the fragment has no view. */
val Fragment.tv_medicine_record
    get() = SyntheticViews.find<TextView>(this, R.id.tv_medicine_record)

/** The TextView with id tv_org_name in this activity's content, or null if it has none. */
val Activity.tv_org_name
    get() = SyntheticViews.find<TextView>(this, R.id.tv_org_name)

/** The TextView with id tv_org_name in this fragment's view; null while the fragment has no view. */
val Fragment.tv_org_name
    get() = SyntheticViews.find<TextView>(this, R.id.tv_org_name)

/** The TextView with id tv_share in this activity's content, or null if it has none. */
val Activity.tv_share
    get() = SyntheticViews.find<TextView>(this, R.id.tv_share)

/** The TextView with id tv_share in this fragment's view; null while the fragment has no view. */
val Fragment.tv_share
    get() = SyntheticViews.find<TextView>(this, R.id.tv_share)

/** The ViewPager2 with id viewPager in this activity's content, or null if it has none. */
val Activity.viewPager
    get() = SyntheticViews.find<ViewPager2>(this, R.id.viewPager)

/** The ViewPager2 with id viewPager in this fragment's view; null while the fragment has no view. */
val Fragment.viewPager
    get() = SyntheticViews.find<ViewPager2>(this, R.id.viewPager)
