// The accessors the kotlin-android-extensions plugin generated for layout fragment_tools_org_info (receivers: Activity, Fragment), written out as
// source because that compiler plugin no longer runs on current Kotlin. Each property looks its view up
// by id on the receiver, as the plugin's synthetic properties did.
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

/** The Button with id bt_title_right in this activity's content. */
val Activity.bt_title_right: Button
    get() = findViewById(R.id.bt_title_right)

/** The Button with id bt_title_right in this fragment's view. */
val Fragment.bt_title_right: Button
    get() = requireView().findViewById(R.id.bt_title_right)

/** The CheckBox with id cb in this activity's content. */
val Activity.cb: CheckBox
    get() = findViewById(R.id.cb)

/** The CheckBox with id cb in this fragment's view. */
val Fragment.cb: CheckBox
    get() = requireView().findViewById(R.id.cb)

/** The CheckBox with id cb_appliance in this activity's content. */
val Activity.cb_appliance: CheckBox
    get() = findViewById(R.id.cb_appliance)

/** The CheckBox with id cb_appliance in this fragment's view. */
val Fragment.cb_appliance: CheckBox
    get() = requireView().findViewById(R.id.cb_appliance)

/** The CheckBox with id cb_be in this activity's content. */
val Activity.cb_be: CheckBox
    get() = findViewById(R.id.cb_be)

/** The CheckBox with id cb_be in this fragment's view. */
val Fragment.cb_be: CheckBox
    get() = requireView().findViewById(R.id.cb_be)

/** The CheckBox with id cb_body_cell in this activity's content. */
val Activity.cb_body_cell: CheckBox
    get() = findViewById(R.id.cb_body_cell)

/** The CheckBox with id cb_body_cell in this fragment's view. */
val Fragment.cb_body_cell: CheckBox
    get() = requireView().findViewById(R.id.cb_body_cell)

/** The CheckBox with id cb_medicine in this activity's content. */
val Activity.cb_medicine: CheckBox
    get() = findViewById(R.id.cb_medicine)

/** The CheckBox with id cb_medicine in this fragment's view. */
val Fragment.cb_medicine: CheckBox
    get() = requireView().findViewById(R.id.cb_medicine)

/** The CheckBox with id cb_phase_i in this activity's content. */
val Activity.cb_phase_i: CheckBox
    get() = findViewById(R.id.cb_phase_i)

/** The CheckBox with id cb_phase_i in this fragment's view. */
val Fragment.cb_phase_i: CheckBox
    get() = requireView().findViewById(R.id.cb_phase_i)

/** The CheckBox with id cb_stem_cell in this activity's content. */
val Activity.cb_stem_cell: CheckBox
    get() = findViewById(R.id.cb_stem_cell)

/** The CheckBox with id cb_stem_cell in this fragment's view. */
val Fragment.cb_stem_cell: CheckBox
    get() = requireView().findViewById(R.id.cb_stem_cell)

/** The EditText with id et_ctms_url in this activity's content. */
val Activity.et_ctms_url: EditText
    get() = findViewById(R.id.et_ctms_url)

/** The EditText with id et_ctms_url in this fragment's view. */
val Fragment.et_ctms_url: EditText
    get() = requireView().findViewById(R.id.et_ctms_url)

/** The CountEditText with id et_group_content in this activity's content. */
val Activity.et_group_content: CountEditText
    get() = findViewById(R.id.et_group_content)

/** The CountEditText with id et_group_content in this fragment's view. */
val Fragment.et_group_content: CountEditText
    get() = requireView().findViewById(R.id.et_group_content)

/** The CountEditText with id et_org_address in this activity's content. */
val Activity.et_org_address: CountEditText
    get() = findViewById(R.id.et_org_address)

/** The CountEditText with id et_org_address in this fragment's view. */
val Fragment.et_org_address: CountEditText
    get() = requireView().findViewById(R.id.et_org_address)

/** The CountEditText with id et_org_bank in this activity's content. */
val Activity.et_org_bank: CountEditText
    get() = findViewById(R.id.et_org_bank)

/** The CountEditText with id et_org_bank in this fragment's view. */
val Fragment.et_org_bank: CountEditText
    get() = requireView().findViewById(R.id.et_org_bank)

/** The CountEditText with id et_org_bank_name in this activity's content. */
val Activity.et_org_bank_name: CountEditText
    get() = findViewById(R.id.et_org_bank_name)

/** The CountEditText with id et_org_bank_name in this fragment's view. */
val Fragment.et_org_bank_name: CountEditText
    get() = requireView().findViewById(R.id.et_org_bank_name)

/** The CountEditText with id et_org_email in this activity's content. */
val Activity.et_org_email: CountEditText
    get() = findViewById(R.id.et_org_email)

/** The CountEditText with id et_org_email in this fragment's view. */
val Fragment.et_org_email: CountEditText
    get() = requireView().findViewById(R.id.et_org_email)

/** The CountEditText with id et_org_finance_name in this activity's content. */
val Activity.et_org_finance_name: CountEditText
    get() = findViewById(R.id.et_org_finance_name)

/** The CountEditText with id et_org_finance_name in this fragment's view. */
val Fragment.et_org_finance_name: CountEditText
    get() = requireView().findViewById(R.id.et_org_finance_name)

/** The CountEditText with id et_org_nickname in this activity's content. */
val Activity.et_org_nickname: CountEditText
    get() = findViewById(R.id.et_org_nickname)

/** The CountEditText with id et_org_nickname in this fragment's view. */
val Fragment.et_org_nickname: CountEditText
    get() = requireView().findViewById(R.id.et_org_nickname)

/** The CountEditText with id et_org_tel in this activity's content. */
val Activity.et_org_tel: CountEditText
    get() = findViewById(R.id.et_org_tel)

/** The CountEditText with id et_org_tel in this fragment's view. */
val Fragment.et_org_tel: CountEditText
    get() = requireView().findViewById(R.id.et_org_tel)

/** The EditText with id et_org_url in this activity's content. */
val Activity.et_org_url: EditText
    get() = findViewById(R.id.et_org_url)

/** The EditText with id et_org_url in this fragment's view. */
val Fragment.et_org_url: EditText
    get() = requireView().findViewById(R.id.et_org_url)

/** The CountEditText with id et_org_wechat in this activity's content. */
val Activity.et_org_wechat: CountEditText
    get() = findViewById(R.id.et_org_wechat)

/** The CountEditText with id et_org_wechat in this fragment's view. */
val Fragment.et_org_wechat: CountEditText
    get() = requireView().findViewById(R.id.et_org_wechat)

/** The CountEditText with id et_org_withdraw in this activity's content. */
val Activity.et_org_withdraw: CountEditText
    get() = findViewById(R.id.et_org_withdraw)

/** The CountEditText with id et_org_withdraw in this fragment's view. */
val Fragment.et_org_withdraw: CountEditText
    get() = requireView().findViewById(R.id.et_org_withdraw)

/** The ImageButton with id ibt_back in this activity's content. */
val Activity.ibt_back: ImageButton
    get() = findViewById(R.id.ibt_back)

/** The ImageButton with id ibt_back in this fragment's view. */
val Fragment.ibt_back: ImageButton
    get() = requireView().findViewById(R.id.ibt_back)

/** The ImageView with id iv_address_delete in this activity's content. */
val Activity.iv_address_delete: ImageView
    get() = findViewById(R.id.iv_address_delete)

/** The ImageView with id iv_address_delete in this fragment's view. */
val Fragment.iv_address_delete: ImageView
    get() = requireView().findViewById(R.id.iv_address_delete)

/** The ImageView with id iv_delete in this activity's content. */
val Activity.iv_delete: ImageView
    get() = findViewById(R.id.iv_delete)

/** The ImageView with id iv_delete in this fragment's view. */
val Fragment.iv_delete: ImageView
    get() = requireView().findViewById(R.id.iv_delete)

/** The ImageFilterView with id iv_head in this activity's content. */
val Activity.iv_head: ImageFilterView
    get() = findViewById(R.id.iv_head)

/** The ImageFilterView with id iv_head in this fragment's view. */
val Fragment.iv_head: ImageFilterView
    get() = requireView().findViewById(R.id.iv_head)

/** The ImageFilterView with id iv_org_address in this activity's content. */
val Activity.iv_org_address: ImageFilterView
    get() = findViewById(R.id.iv_org_address)

/** The ImageFilterView with id iv_org_address in this fragment's view. */
val Fragment.iv_org_address: ImageFilterView
    get() = requireView().findViewById(R.id.iv_org_address)

/** The ImageFilterView with id iv_org_address_add in this activity's content. */
val Activity.iv_org_address_add: ImageFilterView
    get() = findViewById(R.id.iv_org_address_add)

/** The ImageFilterView with id iv_org_address_add in this fragment's view. */
val Fragment.iv_org_address_add: ImageFilterView
    get() = requireView().findViewById(R.id.iv_org_address_add)

/** The ImageFilterView with id iv_org_wechat in this activity's content. */
val Activity.iv_org_wechat: ImageFilterView
    get() = findViewById(R.id.iv_org_wechat)

/** The ImageFilterView with id iv_org_wechat in this fragment's view. */
val Fragment.iv_org_wechat: ImageFilterView
    get() = requireView().findViewById(R.id.iv_org_wechat)

/** The ImageFilterView with id iv_org_wechat_add in this activity's content. */
val Activity.iv_org_wechat_add: ImageFilterView
    get() = findViewById(R.id.iv_org_wechat_add)

/** The ImageFilterView with id iv_org_wechat_add in this fragment's view. */
val Fragment.iv_org_wechat_add: ImageFilterView
    get() = requireView().findViewById(R.id.iv_org_wechat_add)

/** The ImageView with id iv_wechat_delete in this activity's content. */
val Activity.iv_wechat_delete: ImageView
    get() = findViewById(R.id.iv_wechat_delete)

/** The ImageView with id iv_wechat_delete in this fragment's view. */
val Fragment.iv_wechat_delete: ImageView
    get() = requireView().findViewById(R.id.iv_wechat_delete)

/** The NestedScrollView with id nsl_info in this activity's content. */
val Activity.nsl_info: NestedScrollView
    get() = findViewById(R.id.nsl_info)

/** The NestedScrollView with id nsl_info in this fragment's view. */
val Fragment.nsl_info: NestedScrollView
    get() = requireView().findViewById(R.id.nsl_info)

/** The CheckBox with id rb_ctms_site1 in this activity's content. */
val Activity.rb_ctms_site1: CheckBox
    get() = findViewById(R.id.rb_ctms_site1)

/** The CheckBox with id rb_ctms_site1 in this fragment's view. */
val Fragment.rb_ctms_site1: CheckBox
    get() = requireView().findViewById(R.id.rb_ctms_site1)

/** The CheckBox with id rb_ctms_site2 in this activity's content. */
val Activity.rb_ctms_site2: CheckBox
    get() = findViewById(R.id.rb_ctms_site2)

/** The CheckBox with id rb_ctms_site2 in this fragment's view. */
val Fragment.rb_ctms_site2: CheckBox
    get() = requireView().findViewById(R.id.rb_ctms_site2)

/** The CheckBox with id rb_group_hava in this activity's content. */
val Activity.rb_group_hava: CheckBox
    get() = findViewById(R.id.rb_group_hava)

/** The CheckBox with id rb_group_hava in this fragment's view. */
val Fragment.rb_group_hava: CheckBox
    get() = requireView().findViewById(R.id.rb_group_hava)

/** The CheckBox with id rb_group_no in this activity's content. */
val Activity.rb_group_no: CheckBox
    get() = findViewById(R.id.rb_group_no)

/** The CheckBox with id rb_group_no in this fragment's view. */
val Fragment.rb_group_no: CheckBox
    get() = requireView().findViewById(R.id.rb_group_no)

/** The CheckBox with id rb_web_site1 in this activity's content. */
val Activity.rb_web_site1: CheckBox
    get() = findViewById(R.id.rb_web_site1)

/** The CheckBox with id rb_web_site1 in this fragment's view. */
val Fragment.rb_web_site1: CheckBox
    get() = requireView().findViewById(R.id.rb_web_site1)

/** The CheckBox with id rb_web_site2 in this activity's content. */
val Activity.rb_web_site2: CheckBox
    get() = findViewById(R.id.rb_web_site2)

/** The CheckBox with id rb_web_site2 in this fragment's view. */
val Fragment.rb_web_site2: CheckBox
    get() = requireView().findViewById(R.id.rb_web_site2)

/** The RadioGroup with id rg_ctms_site in this activity's content. */
val Activity.rg_ctms_site: RadioGroup
    get() = findViewById(R.id.rg_ctms_site)

/** The RadioGroup with id rg_ctms_site in this fragment's view. */
val Fragment.rg_ctms_site: RadioGroup
    get() = requireView().findViewById(R.id.rg_ctms_site)

/** The RadioGroup with id rg_group in this activity's content. */
val Activity.rg_group: RadioGroup
    get() = findViewById(R.id.rg_group)

/** The RadioGroup with id rg_group in this fragment's view. */
val Fragment.rg_group: RadioGroup
    get() = requireView().findViewById(R.id.rg_group)

/** The RadioGroup with id rg_web_site in this activity's content. */
val Activity.rg_web_site: RadioGroup
    get() = findViewById(R.id.rg_web_site)

/** The RadioGroup with id rg_web_site in this fragment's view. */
val Fragment.rg_web_site: RadioGroup
    get() = requireView().findViewById(R.id.rg_web_site)

/** The ConstraintLayout with id rl_address_image in this activity's content. */
val Activity.rl_address_image: ConstraintLayout
    get() = findViewById(R.id.rl_address_image)

/** The ConstraintLayout with id rl_address_image in this fragment's view. */
val Fragment.rl_address_image: ConstraintLayout
    get() = requireView().findViewById(R.id.rl_address_image)

/** The ConstraintLayout with id rl_head in this activity's content. */
val Activity.rl_head: ConstraintLayout
    get() = findViewById(R.id.rl_head)

/** The ConstraintLayout with id rl_head in this fragment's view. */
val Fragment.rl_head: ConstraintLayout
    get() = requireView().findViewById(R.id.rl_head)

/** The ConstraintLayout with id rl_wechat_image in this activity's content. */
val Activity.rl_wechat_image: ConstraintLayout
    get() = findViewById(R.id.rl_wechat_image)

/** The ConstraintLayout with id rl_wechat_image in this fragment's view. */
val Fragment.rl_wechat_image: ConstraintLayout
    get() = requireView().findViewById(R.id.rl_wechat_image)

/** The View with id tr_ctms in this activity's content. */
val Activity.tr_ctms: View
    get() = findViewById(R.id.tr_ctms)

/** The View with id tr_ctms in this fragment's view. */
val Fragment.tr_ctms: View
    get() = requireView().findViewById(R.id.tr_ctms)

/** The View with id tr_email in this activity's content. */
val Activity.tr_email: View
    get() = findViewById(R.id.tr_email)

/** The View with id tr_email in this fragment's view. */
val Fragment.tr_email: View
    get() = requireView().findViewById(R.id.tr_email)

/** The View with id tr_group in this activity's content. */
val Activity.tr_group: View
    get() = findViewById(R.id.tr_group)

/** The View with id tr_group in this fragment's view. */
val Fragment.tr_group: View
    get() = requireView().findViewById(R.id.tr_group)

/** The View with id tr_web_site in this activity's content. */
val Activity.tr_web_site: View
    get() = findViewById(R.id.tr_web_site)

/** The View with id tr_web_site in this fragment's view. */
val Fragment.tr_web_site: View
    get() = requireView().findViewById(R.id.tr_web_site)

/** The View with id tr_wechat in this activity's content. */
val Activity.tr_wechat: View
    get() = findViewById(R.id.tr_wechat)

/** The View with id tr_wechat in this fragment's view. */
val Fragment.tr_wechat: View
    get() = requireView().findViewById(R.id.tr_wechat)

/** The TextView with id tv_ctms_error in this activity's content. */
val Activity.tv_ctms_error: TextView
    get() = findViewById(R.id.tv_ctms_error)

/** The TextView with id tv_ctms_error in this fragment's view. */
val Fragment.tv_ctms_error: TextView
    get() = requireView().findViewById(R.id.tv_ctms_error)

/** The TextView with id tv_group_error in this activity's content. */
val Activity.tv_group_error: TextView
    get() = findViewById(R.id.tv_group_error)

/** The TextView with id tv_group_error in this fragment's view. */
val Fragment.tv_group_error: TextView
    get() = requireView().findViewById(R.id.tv_group_error)

/** The TextView with id tv_org_name in this activity's content. */
val Activity.tv_org_name: TextView
    get() = findViewById(R.id.tv_org_name)

/** The TextView with id tv_org_name in this fragment's view. */
val Fragment.tv_org_name: TextView
    get() = requireView().findViewById(R.id.tv_org_name)

/** The TextView with id tv_url_error in this activity's content. */
val Activity.tv_url_error: TextView
    get() = findViewById(R.id.tv_url_error)

/** The TextView with id tv_url_error in this fragment's view. */
val Fragment.tv_url_error: TextView
    get() = requireView().findViewById(R.id.tv_url_error)

/** The TextView with id tv_wechat_error in this activity's content. */
val Activity.tv_wechat_error: TextView
    get() = findViewById(R.id.tv_wechat_error)

/** The TextView with id tv_wechat_error in this fragment's view. */
val Fragment.tv_wechat_error: TextView
    get() = requireView().findViewById(R.id.tv_wechat_error)

/** The TextView with id tv_wechat_image_error in this activity's content. */
val Activity.tv_wechat_image_error: TextView
    get() = findViewById(R.id.tv_wechat_image_error)

/** The TextView with id tv_wechat_image_error in this fragment's view. */
val Fragment.tv_wechat_image_error: TextView
    get() = requireView().findViewById(R.id.tv_wechat_image_error)

/** The View with id v_photo_add in this activity's content. */
val Activity.v_photo_add: View
    get() = findViewById(R.id.v_photo_add)

/** The View with id v_photo_add in this fragment's view. */
val Fragment.v_photo_add: View
    get() = requireView().findViewById(R.id.v_photo_add)
