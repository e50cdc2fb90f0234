// The accessors the kotlin-android-extensions plugin generated for layout fragment_project_manager
// (receivers: Activity, Fragment), written out as source because that compiler plugin no longer runs on current
// Kotlin. Each property looks its view up by id on the receiver and, like the plugin's synthetic
// properties, has the platform type of that lookup: null when the receiver has no such view, with
// no check at the call site.
@file:Suppress("ObjectPropertyName", "unused")

package kotlinx.android.synthetic.main.fragment_project_manager

import android.app.Activity
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.sollanix.application.R
import kotlinx.android.synthetic.main.SyntheticViews

/** The TextView with id bt_right in this activity's content, or null if it has none. */
val Activity.bt_right
    get() = SyntheticViews.find<TextView>(this, R.id.bt_right)

/** The TextView with id bt_right in this fragment's view; null while the fragment has no view. */
val Fragment.bt_right
    get() = SyntheticViews.find<TextView>(this, R.id.bt_right)

/** The View with id btv_perfect_project_information in this activity's content, or null if it has none. */
val Activity.btv_perfect_project_information
    get() = SyntheticViews.find<View>(this, R.id.btv_perfect_project_information)

/** The View with id btv_perfect_project_information in this fragment's view; null while the fragment has no view. */
val Fragment.btv_perfect_project_information
    get() = SyntheticViews.find<View>(this, R.id.btv_perfect_project_information)

/** The TextView with id btv_state in this activity's content, or null if it has none. */
val Activity.btv_state
    get() = SyntheticViews.find<TextView>(this, R.id.btv_state)

/** The TextView with id btv_state in this fragment's view; null while the fragment has no view. */
val Fragment.btv_state
    get() = SyntheticViews.find<TextView>(this, R.id.btv_state)

/** The ConstraintLayout with id cl_bottom in this activity's content, or null if it has none. */
val Activity.cl_bottom
    get() = SyntheticViews.find<ConstraintLayout>(this, R.id.cl_bottom)

/** The ConstraintLayout with id cl_bottom in this fragment's view; null while the fragment has no view. */
val Fragment.cl_bottom
    get() = SyntheticViews.find<ConstraintLayout>(this, R.id.cl_bottom)

/** The ConstraintLayout with id cl_top in this activity's content, or null if it has none. */
val Activity.cl_top
    get() = SyntheticViews.find<ConstraintLayout>(this, R.id.cl_top)

/** The ConstraintLayout with id cl_top in this fragment's view; null while the fragment has no view. */
val Fragment.cl_top
    get() = SyntheticViews.find<ConstraintLayout>(this, R.id.cl_top)

/** The ImageButton with id ibt_back in this activity's content, or null if it has none. */
val Activity.ibt_back
    get() = SyntheticViews.find<ImageButton>(this, R.id.ibt_back)

/** The ImageButton with id ibt_back in this fragment's view; null while the fragment has no view. */
val Fragment.ibt_back
    get() = SyntheticViews.find<ImageButton>(this, R.id.ibt_back)

/** The ImageView with id iv_right in this activity's content, or null if it has none. */
val Activity.iv_right
    get() = SyntheticViews.find<ImageView>(this, R.id.iv_right)

/** The ImageView with id iv_right in this fragment's view; null while the fragment has no view. */
val Fragment.iv_right
    get() = SyntheticViews.find<ImageView>(this, R.id.iv_right)

/** The TabLayout with id tabLayout in this activity's content, or null if it has none. */
val Activity.tabLayout
    get() = SyntheticViews.find<TabLayout>(this, R.id.tabLayout)

/** The TabLayout with id tabLayout in this fragment's view; null while the fragment has no view. */
val Fragment.tabLayout
    get() = SyntheticViews.find<TabLayout>(this, R.id.tabLayout)

/** The TextView with id tv_name in this activity's content, or null if it has none. */
val Activity.tv_name
    get() = SyntheticViews.find<TextView>(this, R.id.tv_name)

/** The TextView with id tv_name in this fragment's view; null while the fragment has no view. */
val Fragment.tv_name
    get() = SyntheticViews.find<TextView>(this, R.id.tv_name)

/** The TextView with id tv_num in this activity's content, or null if it has none. */
val Activity.tv_num
    get() = SyntheticViews.find<TextView>(this, R.id.tv_num)

/** The TextView with id tv_num in this fragment's view; null while the fragment has no view. */
val Fragment.tv_num
    get() = SyntheticViews.find<TextView>(this, R.id.tv_num)

/** The TextView with id tv_title in this activity's content, or null if it has none. */
val Activity.tv_title
    get() = SyntheticViews.find<TextView>(this, R.id.tv_title)

/** The TextView with id tv_title in this fragment's view; null while the fragment has no view. */
val Fragment.tv_title
    get() = SyntheticViews.find<TextView>(this, R.id.tv_title)

/** The ViewPager2 with id viewPager in this activity's content, or null if it has none. */
val Activity.viewPager
    get() = SyntheticViews.find<ViewPager2>(this, R.id.viewPager)

/** The ViewPager2 with id viewPager in this fragment's view; null while the fragment has no view. */
val Fragment.viewPager
    get() = SyntheticViews.find<ViewPager2>(this, R.id.viewPager)
