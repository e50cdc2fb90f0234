// The accessors the kotlin-android-extensions plugin generated for layout fragment_user_home_page
// (receivers: Activity, Fragment), written out as source because that compiler plugin no longer runs on current
// Kotlin. Each property looks its view up by id on the receiver and, like the plugin's synthetic
// properties, has the platform type of that lookup: null when the receiver has no such view, with
// no check at the call site.
@file:Suppress("ObjectPropertyName", "unused")

package kotlinx.android.synthetic.main.fragment_user_home_page

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.ctetin.expandabletextviewlibrary.ExpandableTextView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.noober.background.view.BLButton
import com.noober.background.view.BLTextView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.sollanix.application.R
import com.sollanix.application.view.FocusOnView
import kotlinx.android.synthetic.main.SyntheticViews

/** The View with id bcl_contact in this activity's content, or null if it has none. */
val Activity.bcl_contact
    get() = SyntheticViews.find<View>(this, R.id.bcl_contact)

/** The View with id bcl_contact in this fragment's view; null while the fragment has no view. */
val Fragment.bcl_contact
    get() = SyntheticViews.find<View>(this, R.id.bcl_contact)

/** The AppBarLayout with id bl_org_top in this activity's content, or null if it has none. */
val Activity.bl_org_top
    get() = SyntheticViews.find<AppBarLayout>(this, R.id.bl_org_top)

/** The AppBarLayout with id bl_org_top in this fragment's view; null while the fragment has no view. */
val Fragment.bl_org_top
    get() = SyntheticViews.find<AppBarLayout>(this, R.id.bl_org_top)

/** The BLButton with id bt_publish in this activity's content, or null if it has none. */
val Activity.bt_publish
    get() = SyntheticViews.find<BLButton>(this, R.id.bt_publish)

/** The BLButton with id bt_publish in this fragment's view; null while the fragment has no view. */
val Fragment.bt_publish
    get() = SyntheticViews.find<BLButton>(this, R.id.bt_publish)

/** The ConstraintLayout with id cl_content in this activity's content, or null if it has none. */
val Activity.cl_content
    get() = SyntheticViews.find<ConstraintLayout>(this, R.id.cl_content)

/** The ConstraintLayout with id cl_content in this fragment's view; null while the fragment has no view. */
val Fragment.cl_content
    get() = SyntheticViews.find<ConstraintLayout>(this, R.id.cl_content)

/** The ConstraintLayout with id cl_disable in this activity's content, or null if it has none. */
val Activity.cl_disable
    get() = SyntheticViews.find<ConstraintLayout>(this, R.id.cl_disable)

/** The ConstraintLayout with id cl_disable in this fragment's view; null while the fragment has no view. */
val Fragment.cl_disable
    get() = SyntheticViews.find<ConstraintLayout>(this, R.id.cl_disable)

/** The ConstraintLayout with id cl_publish in this activity's content, or null if it has none. */
val Activity.cl_publish
    get() = SyntheticViews.find<ConstraintLayout>(this, R.id.cl_publish)

/** The ConstraintLayout with id cl_publish in this fragment's view; null while the fragment has no view. */
val Fragment.cl_publish
    get() = SyntheticViews.find<ConstraintLayout>(this, R.id.cl_publish)

/** The ConstraintLayout with id cl_screen in this activity's content, or null if it has none. */
val Activity.cl_screen
    get() = SyntheticViews.find<ConstraintLayout>(this, R.id.cl_screen)

/** The ConstraintLayout with id cl_screen in this fragment's view; null while the fragment has no view. */
val Fragment.cl_screen
    get() = SyntheticViews.find<ConstraintLayout>(this, R.id.cl_screen)

/** The ConstraintLayout with id cl_top_title in this activity's content, or null if it has none. */
val Activity.cl_top_title
    get() = SyntheticViews.find<ConstraintLayout>(this, R.id.cl_top_title)

/** The ConstraintLayout with id cl_top_title in this fragment's view; null while the fragment has no view. */
val Fragment.cl_top_title
    get() = SyntheticViews.find<ConstraintLayout>(this, R.id.cl_top_title)

/** The CollapsingToolbarLayout with id ctl1 in this activity's content, or null if it has none. */
val Activity.ctl1
    get() = SyntheticViews.find<CollapsingToolbarLayout>(this, R.id.ctl1)

/** The CollapsingToolbarLayout with id ctl1 in this fragment's view; null while the fragment has no view. */
val Fragment.ctl1
    get() = SyntheticViews.find<CollapsingToolbarLayout>(this, R.id.ctl1)

/** The ImageView with id iv_certificated in this activity's content, or null if it has none. */
val Activity.iv_certificated
    get() = SyntheticViews.find<ImageView>(this, R.id.iv_certificated)

/** The ImageView with id iv_certificated in this fragment's view; null while the fragment has no view. */
val Fragment.iv_certificated
    get() = SyntheticViews.find<ImageView>(this, R.id.iv_certificated)

/** The ImageView with id iv_head in this activity's content, or null if it has none. */
val Activity.iv_head
    get() = SyntheticViews.find<ImageView>(this, R.id.iv_head)

/** The ImageView with id iv_head in this fragment's view; null while the fragment has no view. */
val Fragment.iv_head
    get() = SyntheticViews.find<ImageView>(this, R.id.iv_head)

/** The ImageView with id iv_right in this activity's content, or null if it has none. */
val Activity.iv_right
    get() = SyntheticViews.find<ImageView>(this, R.id.iv_right)

/** The ImageView with id iv_right in this fragment's view; null while the fragment has no view. */
val Fragment.iv_right
    get() = SyntheticViews.find<ImageView>(this, R.id.iv_right)

/** The ImageView with id iv_right_1 in this activity's content, or null if it has none. */
val Activity.iv_right_1
    get() = SyntheticViews.find<ImageView>(this, R.id.iv_right_1)

/** The ImageView with id iv_right_1 in this fragment's view; null while the fragment has no view. */
val Fragment.iv_right_1
    get() = SyntheticViews.find<ImageView>(this, R.id.iv_right_1)

/** The LinearLayout with id ll_content_bg in this activity's content, or null if it has none. */
val Activity.ll_content_bg
    get() = SyntheticViews.find<LinearLayout>(this, R.id.ll_content_bg)

/** The LinearLayout with id ll_content_bg in this fragment's view; null while the fragment has no view. */
val Fragment.ll_content_bg
    get() = SyntheticViews.find<LinearLayout>(this, R.id.ll_content_bg)

/** The MotionLayout with id ml in this activity's content, or null if it has none. */
val Activity.ml
    get() = SyntheticViews.find<MotionLayout>(this, R.id.ml)

/** The MotionLayout with id ml in this fragment's view; null while the fragment has no view. */
val Fragment.ml
    get() = SyntheticViews.find<MotionLayout>(this, R.id.ml)

/** The SmartRefreshLayout with id refreshLayout in this activity's content, or null if it has none. */
val Activity.refreshLayout
    get() = SyntheticViews.find<SmartRefreshLayout>(this, R.id.refreshLayout)

/** The SmartRefreshLayout with id refreshLayout in this fragment's view; null while the fragment has no view. */
val Fragment.refreshLayout
    get() = SyntheticViews.find<SmartRefreshLayout>(this, R.id.refreshLayout)

/** The FocusOnView with id rl_follow in this activity's content, or null if it has none. */
val Activity.rl_follow
    get() = SyntheticViews.find<FocusOnView>(this, R.id.rl_follow)

/** The FocusOnView with id rl_follow in this fragment's view; null while the fragment has no view. */
val Fragment.rl_follow
    get() = SyntheticViews.find<FocusOnView>(this, R.id.rl_follow)

/** The RecyclerView with id rv_content in this activity's content, or null if it has none. */
val Activity.rv_content
    get() = SyntheticViews.find<RecyclerView>(this, R.id.rv_content)

/** The RecyclerView with id rv_content in this fragment's view; null while the fragment has no view. */
val Fragment.rv_content
    get() = SyntheticViews.find<RecyclerView>(this, R.id.rv_content)

/** The BLTextView with id tv_editInfo in this activity's content, or null if it has none. */
val Activity.tv_editInfo
    get() = SyntheticViews.find<BLTextView>(this, R.id.tv_editInfo)

/** The BLTextView with id tv_editInfo in this fragment's view; null while the fragment has no view. */
val Fragment.tv_editInfo
    get() = SyntheticViews.find<BLTextView>(this, R.id.tv_editInfo)

/** The TextView with id tv_fan in this activity's content, or null if it has none. */
val Activity.tv_fan
    get() = SyntheticViews.find<TextView>(this, R.id.tv_fan)

/** The TextView with id tv_fan in this fragment's view; null while the fragment has no view. */
val Fragment.tv_fan
    get() = SyntheticViews.find<TextView>(this, R.id.tv_fan)

/** The TextView with id tv_fan_num in this activity's content, or null if it has none. */
val Activity.tv_fan_num
    get() = SyntheticViews.find<TextView>(this, R.id.tv_fan_num)

/** The TextView with id tv_fan_num in this fragment's view; null while the fragment has no view. */
val Fragment.tv_fan_num
    get() = SyntheticViews.find<TextView>(this, R.id.tv_fan_num)

/** The TextView with id tv_filter in this activity's content, or null if it has none. */
val Activity.tv_filter
    get() = SyntheticViews.find<TextView>(this, R.id.tv_filter)

/** The TextView with id tv_filter in this fragment's view; null while the fragment has no view. */
val Fragment.tv_filter
    get() = SyntheticViews.find<TextView>(this, R.id.tv_filter)

/** The TextView with id tv_follow in this activity's content, or null if it has none. */
val Activity.tv_follow
    get() = SyntheticViews.find<TextView>(this, R.id.tv_follow)

/** The TextView with id tv_follow in this fragment's view; null while the fragment has no view. */
val Fragment.tv_follow
    get() = SyntheticViews.find<TextView>(this, R.id.tv_follow)

/** The TextView with id tv_follow_num in this activity's content, or null if it has none. */
val Activity.tv_follow_num
    get() = SyntheticViews.find<TextView>(this, R.id.tv_follow_num)

/** The TextView with id tv_follow_num in this fragment's view; null while the fragment has no view. */
val Fragment.tv_follow_num
    get() = SyntheticViews.find<TextView>(this, R.id.tv_follow_num)

/** The TextView with id tv_identity_info in this activity's content, or null if it has none. */
val Activity.tv_identity_info
    get() = SyntheticViews.find<TextView>(this, R.id.tv_identity_info)

/** The TextView with id tv_identity_info in this fragment's view; null while the fragment has no view. */
val Fragment.tv_identity_info
    get() = SyntheticViews.find<TextView>(this, R.id.tv_identity_info)

/** The ExpandableTextView with id tv_introduction in this activity's content, or null if it has none. */
val Activity.tv_introduction
    get() = SyntheticViews.find<ExpandableTextView>(this, R.id.tv_introduction)

/** The ExpandableTextView with id tv_introduction in this fragment's view; null while the fragment has no view. */
val Fragment.tv_introduction
    get() = SyntheticViews.find<ExpandableTextView>(this, R.id.tv_introduction)

/** The TextView with id tv_name in this activity's content, or null if it has none. */
val Activity.tv_name
    get() = SyntheticViews.find<TextView>(this, R.id.tv_name)

/** The TextView with id tv_name in this fragment's view; null while the fragment has no view. */
val Fragment.tv_name
    get() = SyntheticViews.find<TextView>(this, R.id.tv_name)

/** The TextView with id tv_praise_num in this activity's content, or null if it has none. */
val Activity.tv_praise_num
    get() = SyntheticViews.find<TextView>(this, R.id.tv_praise_num)

/** The TextView with id tv_praise_num in this fragment's view; null while the fragment has no view. */
val Fragment.tv_praise_num
    get() = SyntheticViews.find<TextView>(this, R.id.tv_praise_num)
