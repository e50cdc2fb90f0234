// The accessors the kotlin-android-extensions plugin generated for layout fragment_tools_ethic
// (receivers: Activity, Fragment), written out as source because that compiler plugin no longer runs on current
// Kotlin. Each property looks its view up by id on the receiver and, like the plugin's synthetic
// properties, has the platform type of that lookup: null when the receiver has no such view, with
// no check at the call site.
@file:Suppress("ObjectPropertyName", "unused")

package kotlinx.android.synthetic.main.fragment_tools_ethic

import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.sollanix.application.R
import com.sollanix.lylib.view.CountEditText
import kotlinx.android.synthetic.main.SyntheticViews

/** The Button with id bt_ethic_save in this activity's content, or null if it has none. */
val Activity.bt_ethic_save
    get() = SyntheticViews.find<Button>(this, R.id.bt_ethic_save)

/** The Button with id bt_ethic_save in this fragment's view; null while the fragment has no view. */
val Fragment.bt_ethic_save
    get() = SyntheticViews.find<Button>(this, R.id.bt_ethic_save)

/** The CheckBox with id cb_ethic in this activity's content, or null if it has none. */
val Activity.cb_ethic
    get() = SyntheticViews.find<CheckBox>(this, R.id.cb_ethic)

/** The CheckBox with id cb_ethic in this fragment's view; null while the fragment has no view. */
val Fragment.cb_ethic
    get() = SyntheticViews.find<CheckBox>(this, R.id.cb_ethic)

/** The EditText with id et_deadline in this activity's content, or null if it has none. */
val Activity.et_deadline
    get() = SyntheticViews.find<EditText>(this, R.id.et_deadline)

/** The EditText with id et_deadline in this fragment's view; null while the fragment has no view. */
val Fragment.et_deadline
    get() = SyntheticViews.find<EditText>(this, R.id.et_deadline)

/** The CountEditText with id et_ethic_address in this activity's content, or null if it has none. */
val Activity.et_ethic_address
    get() = SyntheticViews.find<CountEditText>(this, R.id.et_ethic_address)

/** The CountEditText with id et_ethic_address in this fragment's view; null while the fragment has no view. */
val Fragment.et_ethic_address
    get() = SyntheticViews.find<CountEditText>(this, R.id.et_ethic_address)

/** The EditText with id et_ethic_ctms_url in this activity's content, or null if it has none. */
val Activity.et_ethic_ctms_url
    get() = SyntheticViews.find<EditText>(this, R.id.et_ethic_ctms_url)

/** The EditText with id et_ethic_ctms_url in this fragment's view; null while the fragment has no view. */
val Fragment.et_ethic_ctms_url
    get() = SyntheticViews.find<EditText>(this, R.id.et_ethic_ctms_url)

/** The CountEditText with id et_ethic_email in this activity's content, or null if it has none. */
val Activity.et_ethic_email
    get() = SyntheticViews.find<CountEditText>(this, R.id.et_ethic_email)

/** The CountEditText with id et_ethic_email in this fragment's view; null while the fragment has no view. */
val Fragment.et_ethic_email
    get() = SyntheticViews.find<CountEditText>(this, R.id.et_ethic_email)

/** The CountEditText with id et_ethic_tel in this activity's content, or null if it has none. */
val Activity.et_ethic_tel
    get() = SyntheticViews.find<CountEditText>(this, R.id.et_ethic_tel)

/** The CountEditText with id et_ethic_tel in this fragment's view; null while the fragment has no view. */
val Fragment.et_ethic_tel
    get() = SyntheticViews.find<CountEditText>(this, R.id.et_ethic_tel)

/** The EditText with id et_ethic_url in this activity's content, or null if it has none. */
val Activity.et_ethic_url
    get() = SyntheticViews.find<EditText>(this, R.id.et_ethic_url)

/** The EditText with id et_ethic_url in this fragment's view; null while the fragment has no view. */
val Fragment.et_ethic_url
    get() = SyntheticViews.find<EditText>(this, R.id.et_ethic_url)

/** The CountEditText with id et_ethic_wechat in this activity's content, or null if it has none. */
val Activity.et_ethic_wechat
    get() = SyntheticViews.find<CountEditText>(this, R.id.et_ethic_wechat)

/** The CountEditText with id et_ethic_wechat in this fragment's view; null while the fragment has no view. */
val Fragment.et_ethic_wechat
    get() = SyntheticViews.find<CountEditText>(this, R.id.et_ethic_wechat)

/** The CountEditText with id et_group_content in this activity's content, or null if it has none. */
val Activity.et_group_content
    get() = SyntheticViews.find<CountEditText>(this, R.id.et_group_content)

/** The CountEditText with id et_group_content in this fragment's view; null while the fragment has no view. */
val Fragment.et_group_content
    get() = SyntheticViews.find<CountEditText>(this, R.id.et_group_content)

/** The ImageButton with id ibt_back in this activity's content, or null if it has none. */
val Activity.ibt_back
    get() = SyntheticViews.find<ImageButton>(this, R.id.ibt_back)

/** The ImageButton with id ibt_back in this fragment's view; null while the fragment has no view. */
val Fragment.ibt_back
    get() = SyntheticViews.find<ImageButton>(this, R.id.ibt_back)

/** The ImageFilterView with id iv_ethic_address in this activity's content, or null if it has none. */
val Activity.iv_ethic_address
    get() = SyntheticViews.find<ImageFilterView>(this, R.id.iv_ethic_address)

/** The ImageFilterView with id iv_ethic_address in this fragment's view; null while the fragment has no view. */
val Fragment.iv_ethic_address
    get() = SyntheticViews.find<ImageFilterView>(this, R.id.iv_ethic_address)

/** The ImageFilterView with id iv_ethic_address_add in this activity's content, or null if it has none. */
val Activity.iv_ethic_address_add
    get() = SyntheticViews.find<ImageFilterView>(this, R.id.iv_ethic_address_add)

/** The ImageFilterView with id iv_ethic_address_add in this fragment's view; null while the fragment has no view. */
val Fragment.iv_ethic_address_add
    get() = SyntheticViews.find<ImageFilterView>(this, R.id.iv_ethic_address_add)

/** The ImageView with id iv_ethic_delete in this activity's content, or null if it has none. */
val Activity.iv_ethic_delete
    get() = SyntheticViews.find<ImageView>(this, R.id.iv_ethic_delete)

/** The ImageView with id iv_ethic_delete in this fragment's view; null while the fragment has no view. */
val Fragment.iv_ethic_delete
    get() = SyntheticViews.find<ImageView>(this, R.id.iv_ethic_delete)

/** The ImageFilterView with id iv_ethic_wechat in this activity's content, or null if it has none. */
val Activity.iv_ethic_wechat
    get() = SyntheticViews.find<ImageFilterView>(this, R.id.iv_ethic_wechat)

/** The ImageFilterView with id iv_ethic_wechat in this fragment's view; null while the fragment has no view. */
val Fragment.iv_ethic_wechat
    get() = SyntheticViews.find<ImageFilterView>(this, R.id.iv_ethic_wechat)

/** The ImageFilterView with id iv_ethic_wechat_add in this activity's content, or null if it has none. */
val Activity.iv_ethic_wechat_add
    get() = SyntheticViews.find<ImageFilterView>(this, R.id.iv_ethic_wechat_add)

/** The ImageFilterView with id iv_ethic_wechat_add in this fragment's view; null while the fragment has no view. */
val Fragment.iv_ethic_wechat_add
    get() = SyntheticViews.find<ImageFilterView>(this, R.id.iv_ethic_wechat_add)

/** The ImageView with id iv_ethic_wechat_delete in this activity's content, or null if it has none. */
val Activity.iv_ethic_wechat_delete
    get() = SyntheticViews.find<ImageView>(this, R.id.iv_ethic_wechat_delete)

/** The ImageView with id iv_ethic_wechat_delete in this fragment's view; null while the fragment has no view. */
val Fragment.iv_ethic_wechat_delete
    get() = SyntheticViews.find<ImageView>(this, R.id.iv_ethic_wechat_delete)

/** The NestedScrollView with id nsl_content in this activity's content, or null if it has none. */
val Activity.nsl_content
    get() = SyntheticViews.find<NestedScrollView>(this, R.id.nsl_content)

/** The NestedScrollView with id nsl_content in this fragment's view; null while the fragment has no view. */
val Fragment.nsl_content
    get() = SyntheticViews.find<NestedScrollView>(this, R.id.nsl_content)

/** The CheckBox with id rb_ethic_ctms_site1 in this activity's content, or null if it has none. */
val Activity.rb_ethic_ctms_site1
    get() = SyntheticViews.find<CheckBox>(this, R.id.rb_ethic_ctms_site1)

/** The CheckBox with id rb_ethic_ctms_site1 in this fragment's view; null while the fragment has no view. */
val Fragment.rb_ethic_ctms_site1
    get() = SyntheticViews.find<CheckBox>(this, R.id.rb_ethic_ctms_site1)

/** The CheckBox with id rb_ethic_ctms_site2 in this activity's content, or null if it has none. */
val Activity.rb_ethic_ctms_site2
    get() = SyntheticViews.find<CheckBox>(this, R.id.rb_ethic_ctms_site2)

/** The CheckBox with id rb_ethic_ctms_site2 in this fragment's view; null while the fragment has no view. */
val Fragment.rb_ethic_ctms_site2
    get() = SyntheticViews.find<CheckBox>(this, R.id.rb_ethic_ctms_site2)

/** The CheckBox with id rb_ethic_web_site1 in this activity's content, or null if it has none. */
val Activity.rb_ethic_web_site1
    get() = SyntheticViews.find<CheckBox>(this, R.id.rb_ethic_web_site1)

/** The CheckBox with id rb_ethic_web_site1 in this fragment's view; null while the fragment has no view. */
val Fragment.rb_ethic_web_site1
    get() = SyntheticViews.find<CheckBox>(this, R.id.rb_ethic_web_site1)

/** The CheckBox with id rb_ethic_web_site2 in this activity's content, or null if it has none. */
val Activity.rb_ethic_web_site2
    get() = SyntheticViews.find<CheckBox>(this, R.id.rb_ethic_web_site2)

/** The CheckBox with id rb_ethic_web_site2 in this fragment's view; null while the fragment has no view. */
val Fragment.rb_ethic_web_site2
    get() = SyntheticViews.find<CheckBox>(this, R.id.rb_ethic_web_site2)

/** The CheckBox with id rb_group_hava in this activity's content, or null if it has none. */
val Activity.rb_group_hava
    get() = SyntheticViews.find<CheckBox>(this, R.id.rb_group_hava)

/** The CheckBox with id rb_group_hava in this fragment's view; null while the fragment has no view. */
val Fragment.rb_group_hava
    get() = SyntheticViews.find<CheckBox>(this, R.id.rb_group_hava)

/** The CheckBox with id rb_group_no in this activity's content, or null if it has none. */
val Activity.rb_group_no
    get() = SyntheticViews.find<CheckBox>(this, R.id.rb_group_no)

/** The CheckBox with id rb_group_no in this fragment's view; null while the fragment has no view. */
val Fragment.rb_group_no
    get() = SyntheticViews.find<CheckBox>(this, R.id.rb_group_no)

/** The RadioGroup with id rg_ethic_ctms_site in this activity's content, or null if it has none. */
val Activity.rg_ethic_ctms_site
    get() = SyntheticViews.find<RadioGroup>(this, R.id.rg_ethic_ctms_site)

/** The RadioGroup with id rg_ethic_ctms_site in this fragment's view; null while the fragment has no view. */
val Fragment.rg_ethic_ctms_site
    get() = SyntheticViews.find<RadioGroup>(this, R.id.rg_ethic_ctms_site)

/** The RadioGroup with id rg_ethic_web_site in this activity's content, or null if it has none. */
val Activity.rg_ethic_web_site
    get() = SyntheticViews.find<RadioGroup>(this, R.id.rg_ethic_web_site)

/** The RadioGroup with id rg_ethic_web_site in this fragment's view; null while the fragment has no view. */
val Fragment.rg_ethic_web_site
    get() = SyntheticViews.find<RadioGroup>(this, R.id.rg_ethic_web_site)

/** The RadioGroup with id rg_group in this activity's content, or null if it has none. */
val Activity.rg_group
    get() = SyntheticViews.find<RadioGroup>(this, R.id.rg_group)

/** The RadioGroup with id rg_group in this fragment's view; null while the fragment has no view. */
val Fragment.rg_group
    get() = SyntheticViews.find<RadioGroup>(this, R.id.rg_group)

/** The ConstraintLayout with id rl_ethic_image in this activity's content, or null if it has none. */
val Activity.rl_ethic_image
    get() = SyntheticViews.find<ConstraintLayout>(this, R.id.rl_ethic_image)

/** The ConstraintLayout with id rl_ethic_image in this fragment's view; null while the fragment has no view. */
val Fragment.rl_ethic_image
    get() = SyntheticViews.find<ConstraintLayout>(this, R.id.rl_ethic_image)

/** The ConstraintLayout with id rl_ethic_wechat_image in this activity's content, or null if it has none. */
val Activity.rl_ethic_wechat_image
    get() = SyntheticViews.find<ConstraintLayout>(this, R.id.rl_ethic_wechat_image)

/** The ConstraintLayout with id rl_ethic_wechat_image in this fragment's view; null while the fragment has no view. */
val Fragment.rl_ethic_wechat_image
    get() = SyntheticViews.find<ConstraintLayout>(this, R.id.rl_ethic_wechat_image)

/** The RecyclerView with id rv_ethic_time in this activity's content, or null if it has none. */
val Activity.rv_ethic_time
    get() = SyntheticViews.find<RecyclerView>(this, R.id.rv_ethic_time)

/** The RecyclerView with id rv_ethic_time in this fragment's view; null while the fragment has no view. */
val Fragment.rv_ethic_time
    get() = SyntheticViews.find<RecyclerView>(this, R.id.rv_ethic_time)

/** The View with id tr_email in this activity's content, or null if it has none. */
val Activity.tr_email
    get() = SyntheticViews.find<View>(this, R.id.tr_email)

/** The View with id tr_email in this fragment's view; null while the fragment has no view. */
val Fragment.tr_email
    get() = SyntheticViews.find<View>(this, R.id.tr_email)

/** The View with id tr_ethic_ctms_site in this activity's content, or null if it has none. */
val Activity.tr_ethic_ctms_site
    get() = SyntheticViews.find<View>(this, R.id.tr_ethic_ctms_site)

/** The View with id tr_ethic_ctms_site in this fragment's view; null while the fragment has no view. */
val Fragment.tr_ethic_ctms_site
    get() = SyntheticViews.find<View>(this, R.id.tr_ethic_ctms_site)

/** The View with id tr_ethic_web_site in this activity's content, or null if it has none. */
val Activity.tr_ethic_web_site
    get() = SyntheticViews.find<View>(this, R.id.tr_ethic_web_site)

/** The View with id tr_ethic_web_site in this fragment's view; null while the fragment has no view. */
val Fragment.tr_ethic_web_site
    get() = SyntheticViews.find<View>(this, R.id.tr_ethic_web_site)

/** The View with id tr_group in this activity's content, or null if it has none. */
val Activity.tr_group
    get() = SyntheticViews.find<View>(this, R.id.tr_group)

/** The View with id tr_group in this fragment's view; null while the fragment has no view. */
val Fragment.tr_group
    get() = SyntheticViews.find<View>(this, R.id.tr_group)

/** The View with id tr_wechat in this activity's content, or null if it has none. */
val Activity.tr_wechat
    get() = SyntheticViews.find<View>(this, R.id.tr_wechat)

/** The View with id tr_wechat in this fragment's view; null while the fragment has no view. */
val Fragment.tr_wechat
    get() = SyntheticViews.find<View>(this, R.id.tr_wechat)

/** The TextView with id tv_ethic_ctms_error in this activity's content, or null if it has none. */
val Activity.tv_ethic_ctms_error
    get() = SyntheticViews.find<TextView>(this, R.id.tv_ethic_ctms_error)

/** The TextView with id tv_ethic_ctms_error in this fragment's view; null while the fragment has no view. */
val Fragment.tv_ethic_ctms_error
    get() = SyntheticViews.find<TextView>(this, R.id.tv_ethic_ctms_error)

/** The TextView with id tv_ethic_url_error in this activity's content, or null if it has none. */
val Activity.tv_ethic_url_error
    get() = SyntheticViews.find<TextView>(this, R.id.tv_ethic_url_error)

/** The TextView with id tv_ethic_url_error in this fragment's view; null while the fragment has no view. */
val Fragment.tv_ethic_url_error
    get() = SyntheticViews.find<TextView>(this, R.id.tv_ethic_url_error)

/** The TextView with id tv_ethic_wechat_error in this activity's content, or null if it has none. */
val Activity.tv_ethic_wechat_error
    get() = SyntheticViews.find<TextView>(this, R.id.tv_ethic_wechat_error)

/** The TextView with id tv_ethic_wechat_error in this fragment's view; null while the fragment has no view. */
val Fragment.tv_ethic_wechat_error
    get() = SyntheticViews.find<TextView>(this, R.id.tv_ethic_wechat_error)

/** The TextView with id tv_ethic_wechat_image_error in this activity's content, or null if it has none. */
val Activity.tv_ethic_wechat_image_error
    get() = SyntheticViews.find<TextView>(this, R.id.tv_ethic_wechat_image_error)

/** The TextView with id tv_ethic_wechat_image_error in this fragment's view; null while the fragment has no view. */
val Fragment.tv_ethic_wechat_image_error
    get() = SyntheticViews.find<TextView>(this, R.id.tv_ethic_wechat_image_error)

/** The TextView with id tv_group_error in this activity's content, or null if it has none. */
val Activity.tv_group_error
    get() = SyntheticViews.find<TextView>(this, R.id.tv_group_error)

/** The TextView with id tv_group_error in this fragment's view; null while the fragment has no view. */
val Fragment.tv_group_error
    get() = SyntheticViews.find<TextView>(this, R.id.tv_group_error)

/** The TextView with id tv_time_add in this activity's content, or null if it has none. */
val Activity.tv_time_add
    get() = SyntheticViews.find<TextView>(this, R.id.tv_time_add)

/** The TextView with id tv_time_add in this fragment's view; null while the fragment has no view. */
val Fragment.tv_time_add
    get() = SyntheticViews.find<TextView>(this, R.id.tv_time_add)
