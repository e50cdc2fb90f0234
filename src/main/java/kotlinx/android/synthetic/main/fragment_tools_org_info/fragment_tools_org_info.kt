// The accessors the kotlin-android-extensions plugin generated for layout fragment_tools_org_info
// (receivers: Activity, Fragment), written out as source because that compiler plugin no longer runs on current
// Kotlin. Each property looks its view up by id on the receiver and, like the plugin's synthetic
// properties, has the platform type of that lookup: null when the receiver has no such view, with
// no check at the call site.
@file:Suppress("ObjectPropertyName", "unused")

package kotlinx.android.synthetic.main.fragment_tools_org_info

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
import com.sollanix.application.R
import com.sollanix.lylib.view.CountEditText
import kotlinx.android.synthetic.main.SyntheticViews

/** The Button with id bt_title_right in this activity's content, or null if it has none. */
val Activity.bt_title_right
    get() = SyntheticViews.find<Button>(this, R.id.bt_title_right)

/** The Button with id bt_title_right in this fragment's view; null while the fragment has no view. */
val Fragment.bt_title_right
    get() = SyntheticViews.find<Button>(this, R.id.bt_title_right)

/** The CheckBox with id cb in this activity's content, or null if it has none. */
val Activity.cb
    get() = SyntheticViews.find<CheckBox>(this, R.id.cb)

/** The CheckBox with id cb in this fragment's view; null while the fragment has no view. */
val Fragment.cb
    get() = SyntheticViews.find<CheckBox>(this, R.id.cb)

/** The CheckBox with id cb_appliance in this activity's content, or null if it has none. */
val Activity.cb_appliance
    get() = SyntheticViews.find<CheckBox>(this, R.id.cb_appliance)

/** The CheckBox with id cb_appliance in this fragment's view; null while the fragment has no view. */
val Fragment.cb_appliance
    get() = SyntheticViews.find<CheckBox>(this, R.id.cb_appliance)

/** The CheckBox with id cb_be in this activity's content, or null if it has none. */
val Activity.cb_be
    get() = SyntheticViews.find<CheckBox>(this, R.id.cb_be)

/** The CheckBox with id cb_be in this fragment's view; null while the fragment has no view. */
val Fragment.cb_be
    get() = SyntheticViews.find<CheckBox>(this, R.id.cb_be)

/** The CheckBox with id cb_body_cell in this activity's content, or null if it has none. */
val Activity.cb_body_cell
    get() = SyntheticViews.find<CheckBox>(this, R.id.cb_body_cell)

/** The CheckBox with id cb_body_cell in this fragment's view; null while the fragment has no view. */
val Fragment.cb_body_cell
    get() = SyntheticViews.find<CheckBox>(this, R.id.cb_body_cell)

/** The CheckBox with id cb_medicine in this activity's content, or null if it has none. */
val Activity.cb_medicine
    get() = SyntheticViews.find<CheckBox>(this, R.id.cb_medicine)

/** The CheckBox with id cb_medicine in this fragment's view; null while the fragment has no view. */
val Fragment.cb_medicine
    get() = SyntheticViews.find<CheckBox>(this, R.id.cb_medicine)

/** The CheckBox with id cb_phase_i in this activity's content, or null if it has none. */
val Activity.cb_phase_i
    get() = SyntheticViews.find<CheckBox>(this, R.id.cb_phase_i)

/** The CheckBox with id cb_phase_i in this fragment's view; null while the fragment has no view. */
val Fragment.cb_phase_i
    get() = SyntheticViews.find<CheckBox>(this, R.id.cb_phase_i)

/** The CheckBox with id cb_stem_cell in this activity's content, or null if it has none. */
val Activity.cb_stem_cell
    get() = SyntheticViews.find<CheckBox>(this, R.id.cb_stem_cell)

/** The CheckBox with id cb_stem_cell in this fragment's view; null while the fragment has no view. */
val Fragment.cb_stem_cell
    get() = SyntheticViews.find<CheckBox>(this, R.id.cb_stem_cell)

/** The EditText with id et_ctms_url in this activity's content, or null if it has none. */
val Activity.et_ctms_url
    get() = SyntheticViews.find<EditText>(this, R.id.et_ctms_url)

/** The EditText with id et_ctms_url in this fragment's view; null while the fragment has no view. */
val Fragment.et_ctms_url
    get() = SyntheticViews.find<EditText>(this, R.id.et_ctms_url)

/** The CountEditText with id et_group_content in this activity's content, or null if it has none. */
val Activity.et_group_content
    get() = SyntheticViews.find<CountEditText>(this, R.id.et_group_content)

/** The CountEditText with id et_group_content in this fragment's view; null while the fragment has no view. */
val Fragment.et_group_content
    get() = SyntheticViews.find<CountEditText>(this, R.id.et_group_content)

/** The CountEditText with id et_org_address in this activity's content, or null if it has none. */
val Activity.et_org_address
    get() = SyntheticViews.find<CountEditText>(this, R.id.et_org_address)

/** The CountEditText with id et_org_address in this fragment's view; null while the fragment has no view. */
val Fragment.et_org_address
    get() = SyntheticViews.find<CountEditText>(this, R.id.et_org_address)

/** The CountEditText with id et_org_bank in this activity's content, or null if it has none. */
val Activity.et_org_bank
    get() = SyntheticViews.find<CountEditText>(this, R.id.et_org_bank)

/** The CountEditText with id et_org_bank in this fragment's view; null while the fragment has no view. */
val Fragment.et_org_bank
    get() = SyntheticViews.find<CountEditText>(this, R.id.et_org_bank)

/** The CountEditText with id et_org_bank_name in this activity's content, or null if it has none. */
val Activity.et_org_bank_name
    get() = SyntheticViews.find<CountEditText>(this, R.id.et_org_bank_name)

/** The CountEditText with id et_org_bank_name in this fragment's view; null while the fragment has no view. */
val Fragment.et_org_bank_name
    get() = SyntheticViews.find<CountEditText>(this, R.id.et_org_bank_name)

/** The CountEditText with id et_org_email in this activity's content, or null if it has none. */
val Activity.et_org_email
    get() = SyntheticViews.find<CountEditText>(this, R.id.et_org_email)

/** The CountEditText with id et_org_email in this fragment's view; null while the fragment has no view. */
val Fragment.et_org_email
    get() = SyntheticViews.find<CountEditText>(this, R.id.et_org_email)

/** The CountEditText with id et_org_finance_name in this activity's content, or null if it has none. */
val Activity.et_org_finance_name
    get() = SyntheticViews.find<CountEditText>(this, R.id.et_org_finance_name)

/** The CountEditText with id et_org_finance_name in this fragment's view; null while the fragment has no view. */
val Fragment.et_org_finance_name
    get() = SyntheticViews.find<CountEditText>(this, R.id.et_org_finance_name)

/** The CountEditText with id et_org_nickname in this activity's content, or null if it has none. */
val Activity.et_org_nickname
    get() = SyntheticViews.find<CountEditText>(this, R.id.et_org_nickname)

/** The CountEditText with id et_org_nickname in this fragment's view; null while the fragment has no view. */
val Fragment.et_org_nickname
    get() = SyntheticViews.find<CountEditText>(this, R.id.et_org_nickname)

/** The CountEditText with id et_org_tel in this activity's content, or null if it has none. */
val Activity.et_org_tel
    get() = SyntheticViews.find<CountEditText>(this, R.id.et_org_tel)

/** The CountEditText with id et_org_tel in this fragment's view; null while the fragment has no view. */
val Fragment.et_org_tel
    get() = SyntheticViews.find<CountEditText>(this, R.id.et_org_tel)

/** The EditText with id et_org_url in this activity's content, or null if it has none. */
val Activity.et_org_url
    get() = SyntheticViews.find<EditText>(this, R.id.et_org_url)

/** The EditText with id et_org_url in this fragment's view; null while the fragment has no view. */
val Fragment.et_org_url
    get() = SyntheticViews.find<EditText>(this, R.id.et_org_url)

/** The CountEditText with id et_org_wechat in this activity's content, or null if it has none. */
val Activity.et_org_wechat
    get() = SyntheticViews.find<CountEditText>(this, R.id.et_org_wechat)

/** The CountEditText with id et_org_wechat in this fragment's view; null while the fragment has no view. */
val Fragment.et_org_wechat
    get() = SyntheticViews.find<CountEditText>(this, R.id.et_org_wechat)

/** The CountEditText with id et_org_withdraw in this activity's content, or null if it has none. */
val Activity.et_org_withdraw
    get() = SyntheticViews.find<CountEditText>(this, R.id.et_org_withdraw)

/** The CountEditText with id et_org_withdraw in this fragment's view; null while the fragment has no view. */
val Fragment.et_org_withdraw
    get() = SyntheticViews.find<CountEditText>(this, R.id.et_org_withdraw)

/** The ImageButton with id ibt_back in this activity's content, or null if it has none. */
val Activity.ibt_back
    get() = SyntheticViews.find<ImageButton>(this, R.id.ibt_back)

/** The ImageButton with id ibt_back in this fragment's view; null while the fragment has no view. */
val Fragment.ibt_back
    get() = SyntheticViews.find<ImageButton>(this, R.id.ibt_back)

/** The ImageView with id iv_address_delete in this activity's content, or null if it has none. */
val Activity.iv_address_delete
    get() = SyntheticViews.find<ImageView>(this, R.id.iv_address_delete)

/** The ImageView with id iv_address_delete in this fragment's view; null while the fragment has no view. */
val Fragment.iv_address_delete
    get() = SyntheticViews.find<ImageView>(this, R.id.iv_address_delete)

/** The ImageView with id iv_delete in this activity's content, or null if it has none. */
val Activity.iv_delete
    get() = SyntheticViews.find<ImageView>(this, R.id.iv_delete)

/** The ImageView with id iv_delete in this fragment's view; null while the fragment has no view. */
val Fragment.iv_delete
    get() = SyntheticViews.find<ImageView>(this, R.id.iv_delete)

/** The ImageFilterView with id iv_head in this activity's content, or null if it has none. */
val Activity.iv_head
    get() = SyntheticViews.find<ImageFilterView>(this, R.id.iv_head)

/** The ImageFilterView with id iv_head in this fragment's view; null while the fragment has no view. */
val Fragment.iv_head
    get() = SyntheticViews.find<ImageFilterView>(this, R.id.iv_head)

/** The ImageFilterView with id iv_org_address in this activity's content, or null if it has none. */
val Activity.iv_org_address
    get() = SyntheticViews.find<ImageFilterView>(this, R.id.iv_org_address)

/** The ImageFilterView with id iv_org_address in this fragment's view; null while the fragment has no view. */
val Fragment.iv_org_address
    get() = SyntheticViews.find<ImageFilterView>(this, R.id.iv_org_address)

/** The ImageFilterView with id iv_org_address_add in this activity's content, or null if it has none. */
val Activity.iv_org_address_add
    get() = SyntheticViews.find<ImageFilterView>(this, R.id.iv_org_address_add)

/** The ImageFilterView with id iv_org_address_add in this fragment's view; null while the fragment has no view. */
val Fragment.iv_org_address_add
    get() = SyntheticViews.find<ImageFilterView>(this, R.id.iv_org_address_add)

/** The ImageFilterView with id iv_org_wechat in this activity's content, or null if it has none. */
val Activity.iv_org_wechat
    get() = SyntheticViews.find<ImageFilterView>(this, R.id.iv_org_wechat)

/** The ImageFilterView with id iv_org_wechat in this fragment's view; null while the fragment has no view. */
val Fragment.iv_org_wechat
    get() = SyntheticViews.find<ImageFilterView>(this, R.id.iv_org_wechat)

/** The ImageFilterView with id iv_org_wechat_add in this activity's content, or null if it has none. */
val Activity.iv_org_wechat_add
    get() = SyntheticViews.find<ImageFilterView>(this, R.id.iv_org_wechat_add)

/** The ImageFilterView with id iv_org_wechat_add in this fragment's view; null while the fragment has no view. */
val Fragment.iv_org_wechat_add
    get() = SyntheticViews.find<ImageFilterView>(this, R.id.iv_org_wechat_add)

/** The ImageView with id iv_wechat_delete in this activity's content, or null if it has none. */
val Activity.iv_wechat_delete
    get() = SyntheticViews.find<ImageView>(this, R.id.iv_wechat_delete)

/** The ImageView with id iv_wechat_delete in this fragment's view; null while the fragment has no view. */
val Fragment.iv_wechat_delete
    get() = SyntheticViews.find<ImageView>(this, R.id.iv_wechat_delete)

/** The NestedScrollView with id nsl_info in this activity's content, or null if it has none. */
val Activity.nsl_info
    get() = SyntheticViews.find<NestedScrollView>(this, R.id.nsl_info)

/** The NestedScrollView with id nsl_info in this fragment's view; null while the fragment has no view. */
val Fragment.nsl_info
    get() = SyntheticViews.find<NestedScrollView>(this, R.id.nsl_info)

/** The CheckBox with id rb_ctms_site1 in this activity's content, or null if it has none. */
val Activity.rb_ctms_site1
    get() = SyntheticViews.find<CheckBox>(this, R.id.rb_ctms_site1)

/** The CheckBox with id rb_ctms_site1 in this fragment's view; null while the fragment has no view. */
val Fragment.rb_ctms_site1
    get() = SyntheticViews.find<CheckBox>(this, R.id.rb_ctms_site1)

/** The CheckBox with id rb_ctms_site2 in this activity's content, or null if it has none. */
val Activity.rb_ctms_site2
    get() = SyntheticViews.find<CheckBox>(this, R.id.rb_ctms_site2)

/** The CheckBox with id rb_ctms_site2 in this fragment's view; null while the fragment has no view. */
val Fragment.rb_ctms_site2
    get() = SyntheticViews.find<CheckBox>(this, R.id.rb_ctms_site2)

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

/** The CheckBox with id rb_web_site1 in this activity's content, or null if it has none. */
val Activity.rb_web_site1
    get() = SyntheticViews.find<CheckBox>(this, R.id.rb_web_site1)

/** The CheckBox with id rb_web_site1 in this fragment's view; null while the fragment has no view. */
val Fragment.rb_web_site1
    get() = SyntheticViews.find<CheckBox>(this, R.id.rb_web_site1)

/** The CheckBox with id rb_web_site2 in this activity's content, or null if it has none. */
val Activity.rb_web_site2
    get() = SyntheticViews.find<CheckBox>(this, R.id.rb_web_site2)

/** The CheckBox with id rb_web_site2 in this fragment's view; null while the fragment has no view. */
val Fragment.rb_web_site2
    get() = SyntheticViews.find<CheckBox>(this, R.id.rb_web_site2)

/** The RadioGroup with id rg_ctms_site in this activity's content, or null if it has none. */
val Activity.rg_ctms_site
    get() = SyntheticViews.find<RadioGroup>(this, R.id.rg_ctms_site)

/** The RadioGroup with id rg_ctms_site in this fragment's view; null while the fragment has no view. */
val Fragment.rg_ctms_site
    get() = SyntheticViews.find<RadioGroup>(this, R.id.rg_ctms_site)

/** The RadioGroup with id rg_group in this activity's content, or null if it has none. */
val Activity.rg_group
    get() = SyntheticViews.find<RadioGroup>(this, R.id.rg_group)

/** The RadioGroup with id rg_group in this fragment's view; null while the fragment has no view. */
val Fragment.rg_group
    get() = SyntheticViews.find<RadioGroup>(this, R.id.rg_group)

/** The RadioGroup with id rg_web_site in this activity's content, or null if it has none. */
val Activity.rg_web_site
    get() = SyntheticViews.find<RadioGroup>(this, R.id.rg_web_site)

/** The RadioGroup with id rg_web_site in this fragment's view; null while the fragment has no view. */
val Fragment.rg_web_site
    get() = SyntheticViews.find<RadioGroup>(this, R.id.rg_web_site)

/** The ConstraintLayout with id rl_address_image in this activity's content, or null if it has none. */
val Activity.rl_address_image
    get() = SyntheticViews.find<ConstraintLayout>(this, R.id.rl_address_image)

/** The ConstraintLayout with id rl_address_image in this fragment's view; null while the fragment has no view. */
val Fragment.rl_address_image
    get() = SyntheticViews.find<ConstraintLayout>(this, R.id.rl_address_image)

/** The ConstraintLayout with id rl_head in this activity's content, or null if it has none. */
val Activity.rl_head
    get() = SyntheticViews.find<ConstraintLayout>(this, R.id.rl_head)

/** The ConstraintLayout with id rl_head in this fragment's view; null while the fragment has no view. */
val Fragment.rl_head
    get() = SyntheticViews.find<ConstraintLayout>(this, R.id.rl_head)

/** The ConstraintLayout with id rl_wechat_image in this activity's content, or null if it has none. */
val Activity.rl_wechat_image
    get() = SyntheticViews.find<ConstraintLayout>(this, R.id.rl_wechat_image)

/** The ConstraintLayout with id rl_wechat_image in this fragment's view; null while the fragment has no view. */
val Fragment.rl_wechat_image
    get() = SyntheticViews.find<ConstraintLayout>(this, R.id.rl_wechat_image)

/** The View with id tr_ctms in this activity's content, or null if it has none. */
val Activity.tr_ctms
    get() = SyntheticViews.find<View>(this, R.id.tr_ctms)

/** The View with id tr_ctms in this fragment's view; null while the fragment has no view. */
val Fragment.tr_ctms
    get() = SyntheticViews.find<View>(this, R.id.tr_ctms)

/** The View with id tr_email in this activity's content, or null if it has none. */
val Activity.tr_email
    get() = SyntheticViews.find<View>(this, R.id.tr_email)

/** The View with id tr_email in this fragment's view; null while the fragment has no view. */
val Fragment.tr_email
    get() = SyntheticViews.find<View>(this, R.id.tr_email)

/** The View with id tr_group in this activity's content, or null if it has none. */
val Activity.tr_group
    get() = SyntheticViews.find<View>(this, R.id.tr_group)

/** The View with id tr_group in this fragment's view; null while the fragment has no view. */
val Fragment.tr_group
    get() = SyntheticViews.find<View>(this, R.id.tr_group)

/** The View with id tr_web_site in this activity's content, or null if it has none. */
val Activity.tr_web_site
    get() = SyntheticViews.find<View>(this, R.id.tr_web_site)

/** The View with id tr_web_site in this fragment's view; null while the fragment has no view. */
val Fragment.tr_web_site
    get() = SyntheticViews.find<View>(this, R.id.tr_web_site)

/** The View with id tr_wechat in this activity's content, or null if it has none. */
val Activity.tr_wechat
    get() = SyntheticViews.find<View>(this, R.id.tr_wechat)

/** The View with id tr_wechat in this fragment's view; null while the fragment has no view. */
val Fragment.tr_wechat
    get() = SyntheticViews.find<View>(this, R.id.tr_wechat)

/** The TextView with id tv_ctms_error in this activity's content, or null if it has none. */
val Activity.tv_ctms_error
    get() = SyntheticViews.find<TextView>(this, R.id.tv_ctms_error)

/** The TextView with id tv_ctms_error in this fragment's view; null while the fragment has no view. */
val Fragment.tv_ctms_error
    get() = SyntheticViews.find<TextView>(this, R.id.tv_ctms_error)

/** The TextView with id tv_group_error in this activity's content, or null if it has none. */
val Activity.tv_group_error
    get() = SyntheticViews.find<TextView>(this, R.id.tv_group_error)

/** The TextView with id tv_group_error in this fragment's view; null while the fragment has no view. */
val Fragment.tv_group_error
    get() = SyntheticViews.find<TextView>(this, R.id.tv_group_error)

/** The TextView with id tv_org_name in this activity's content, or null if it has none. */
val Activity.tv_org_name
    get() = SyntheticViews.find<TextView>(this, R.id.tv_org_name)

/** The TextView with id tv_org_name in this fragment's view; null while the fragment has no view. */
val Fragment.tv_org_name
    get() = SyntheticViews.find<TextView>(this, R.id.tv_org_name)

/** The TextView with id tv_url_error in this activity's content, or null if it has none. */
val Activity.tv_url_error
    get() = SyntheticViews.find<TextView>(this, R.id.tv_url_error)

/** The TextView with id tv_url_error in this fragment's view; null while the fragment has no view. */
val Fragment.tv_url_error
    get() = SyntheticViews.find<TextView>(this, R.id.tv_url_error)

/** The TextView with id tv_wechat_error in this activity's content, or null if it has none. */
val Activity.tv_wechat_error
    get() = SyntheticViews.find<TextView>(this, R.id.tv_wechat_error)

/** The TextView with id tv_wechat_error in this fragment's view; null while the fragment has no view. */
val Fragment.tv_wechat_error
    get() = SyntheticViews.find<TextView>(this, R.id.tv_wechat_error)

/** The TextView with id tv_wechat_image_error in this activity's content, or null if it has none. */
val Activity.tv_wechat_image_error
    get() = SyntheticViews.find<TextView>(this, R.id.tv_wechat_image_error)

/** The TextView with id tv_wechat_image_error in this fragment's view; null while the fragment has no view. */
val Fragment.tv_wechat_image_error
    get() = SyntheticViews.find<TextView>(this, R.id.tv_wechat_image_error)

/** The View with id v_photo_add in this activity's content, or null if it has none. */
val Activity.v_photo_add
    get() = SyntheticViews.find<View>(this, R.id.v_photo_add)

/** The View with id v_photo_add in this fragment's view; null while the fragment has no view. */
val Fragment.v_photo_add
    get() = SyntheticViews.find<View>(this, R.id.v_photo_add)
