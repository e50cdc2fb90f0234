// The accessors the kotlin-android-extensions plugin generated for layout fragment_project_manager (receivers: Activity, Fragment), written out as
// source because that compiler plugin no longer runs on current Kotlin. Each property looks its view up
// by id on the receiver, as the plugin's synthetic properties did.
@file:Suppress("ObjectPropertyName", "unused")

package kotlinx.android.synthetic.main.fragment_project_manager

import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.noober.background.view.BLTextView
import com.sollanix.application.R

/** The Button with id bt_right in this activity's content. */
val Activity.bt_right: Button
    get() = findViewById(R.id.bt_right)

/** The Button with id bt_right in this fragment's view. */
val Fragment.bt_right: Button
    get() = requireView().findViewById(R.id.bt_right)

/** The View with id btv_perfect_project_information in this activity's content. */
val Activity.btv_perfect_project_information: View
    get() = findViewById(R.id.btv_perfect_project_information)

/** The View with id btv_perfect_project_information in this fragment's view. */
val Fragment.btv_perfect_project_information: View
    get() = requireView().findViewById(R.id.btv_perfect_project_information)

/** The BLTextView with id btv_state in this activity's content. */
val Activity.btv_state: BLTextView
    get() = findViewById(R.id.btv_state)

/** The BLTextView with id btv_state in this fragment's view. */
val Fragment.btv_state: BLTextView
    get() = requireView().findViewById(R.id.btv_state)

/** The ConstraintLayout with id cl_bottom in this activity's content. */
val Activity.cl_bottom: ConstraintLayout
    get() = findViewById(R.id.cl_bottom)

/** The ConstraintLayout with id cl_bottom in this fragment's view. */
val Fragment.cl_bottom: ConstraintLayout
    get() = requireView().findViewById(R.id.cl_bottom)

/** The ConstraintLayout with id cl_top in this activity's content. */
val Activity.cl_top: ConstraintLayout
    get() = findViewById(R.id.cl_top)

/** The ConstraintLayout with id cl_top in this fragment's view. */
val Fragment.cl_top: ConstraintLayout
    get() = requireView().findViewById(R.id.cl_top)

/** The ImageButton with id ibt_back in this activity's content. */
val Activity.ibt_back: ImageButton
    get() = findViewById(R.id.ibt_back)

/** The ImageButton with id ibt_back in this fragment's view. */
val Fragment.ibt_back: ImageButton
    get() = requireView().findViewById(R.id.ibt_back)

/** The ImageView with id iv_right in this activity's content. */
val Activity.iv_right: ImageView
    get() = findViewById(R.id.iv_right)

/** The ImageView with id iv_right in this fragment's view. */
val Fragment.iv_right: ImageView
    get() = requireView().findViewById(R.id.iv_right)

/** The TabLayout with id tabLayout in this activity's content. */
val Activity.tabLayout: TabLayout
    get() = findViewById(R.id.tabLayout)

/** The TabLayout with id tabLayout in this fragment's view. */
val Fragment.tabLayout: TabLayout
    get() = requireView().findViewById(R.id.tabLayout)

/** The TextView with id tv_name in this activity's content. */
val Activity.tv_name: TextView
    get() = findViewById(R.id.tv_name)

/** The TextView with id tv_name in this fragment's view. */
val Fragment.tv_name: TextView
    get() = requireView().findViewById(R.id.tv_name)

/** The TextView with id tv_num in this activity's content. */
val Activity.tv_num: TextView
    get() = findViewById(R.id.tv_num)

/** The TextView with id tv_num in this fragment's view. */
val Fragment.tv_num: TextView
    get() = requireView().findViewById(R.id.tv_num)

/** The TextView with id tv_title in this activity's content. */
val Activity.tv_title: TextView
    get() = findViewById(R.id.tv_title)

/** The TextView with id tv_title in this fragment's view. */
val Fragment.tv_title: TextView
    get() = requireView().findViewById(R.id.tv_title)

/** The ViewPager2 with id viewPager in this activity's content. */
val Activity.viewPager: ViewPager2
    get() = findViewById(R.id.viewPager)

/** The ViewPager2 with id viewPager in this fragment's view. */
val Fragment.viewPager: ViewPager2
    get() = requireView().findViewById(R.id.viewPager)
