// The accessors the kotlin-android-extensions plugin generated for layout fragment_org_major (receivers: Activity, Fragment), written out as
// source because that compiler plugin no longer runs on current Kotlin. Each property looks its view up
// by id on the receiver, as the plugin's synthetic properties did.
@file:Suppress("ObjectPropertyName", "unused")

package kotlinx.android.synthetic.main.fragment_org_major

import android.app.Activity
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.sollanix.application.R

/** The TabLayout with id tabLayout in this activity's content. */
val Activity.tabLayout: TabLayout
    get() = findViewById(R.id.tabLayout)

/** The TabLayout with id tabLayout in this fragment's view. */
val Fragment.tabLayout: TabLayout
    get() = requireView().findViewById(R.id.tabLayout)

/** The TextView with id tv_device_record in this activity's content. */
val Activity.tv_device_record: TextView
    get() = findViewById(R.id.tv_device_record)

/** The TextView with id tv_device_record in this fragment's view. */
val Fragment.tv_device_record: TextView
    get() = requireView().findViewById(R.id.tv_device_record)

/** The TextView with id tv_major_name in this activity's content. */
val Activity.tv_major_name: TextView
    get() = findViewById(R.id.tv_major_name)

/** The TextView with id tv_major_name in this fragment's view. */
val Fragment.tv_major_name: TextView
    get() = requireView().findViewById(R.id.tv_major_name)

/** The TextView with id tv_medicine_record in this activity's content. */
val Activity.tv_medicine_record: TextView
    get() = findViewById(R.id.tv_medicine_record)

/** The TextView with id tv_medicine_record in this fragment's view. */
val Fragment.tv_medicine_record: TextView
    get() = requireView().findViewById(R.id.tv_medicine_record)

/** The TextView with id tv_org_name in this activity's content. */
val Activity.tv_org_name: TextView
    get() = findViewById(R.id.tv_org_name)

/** The TextView with id tv_org_name in this fragment's view. */
val Fragment.tv_org_name: TextView
    get() = requireView().findViewById(R.id.tv_org_name)

/** The TextView with id tv_share in this activity's content. */
val Activity.tv_share: TextView
    get() = findViewById(R.id.tv_share)

/** The TextView with id tv_share in this fragment's view. */
val Fragment.tv_share: TextView
    get() = requireView().findViewById(R.id.tv_share)

/** The ViewPager2 with id viewPager in this activity's content. */
val Activity.viewPager: ViewPager2
    get() = findViewById(R.id.viewPager)

/** The ViewPager2 with id viewPager in this fragment's view. */
val Fragment.viewPager: ViewPager2
    get() = requireView().findViewById(R.id.viewPager)
