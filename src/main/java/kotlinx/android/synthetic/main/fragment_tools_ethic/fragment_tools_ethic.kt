// The accessors the kotlin-android-extensions plugin generated for layout fragment_tools_ethic (receivers: Activity, Fragment), written out as
// source because that compiler plugin no longer runs on current Kotlin. Each property looks its view up
// by id on the receiver, as the plugin's synthetic properties did.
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

/** The Button with id bt_ethic_save in this activity's content. */
val Activity.bt_ethic_save: Button
    get() = findViewById(R.id.bt_ethic_save)

/** The Button with id bt_ethic_save in this fragment's view. */
val Fragment.bt_ethic_save: Button
    get() = requireView().findViewById(R.id.bt_ethic_save)

/** The CheckBox with id cb_ethic in this activity's content. */
val Activity.cb_ethic: CheckBox
    get() = findViewById(R.id.cb_ethic)

/** The CheckBox with id cb_ethic in this fragment's view. */
val Fragment.cb_ethic: CheckBox
    get() = requireView().findViewById(R.id.cb_ethic)

/** The EditText with id et_deadline in this activity's content. */
val Activity.et_deadline: EditText
    get() = findViewById(R.id.et_deadline)

/** The EditText with id et_deadline in this fragment's view. */
val Fragment.et_deadline: EditText
    get() = requireView().findViewById(R.id.et_deadline)

/** The CountEditText with id et_ethic_address in this activity's content. */
val Activity.et_ethic_address: CountEditText
    get() = findViewById(R.id.et_ethic_address)

/** The CountEditText with id et_ethic_address in this fragment's view. */
val Fragment.et_ethic_address: CountEditText
    get() = requireView().findViewById(R.id.et_ethic_address)

/** The EditText with id et_ethic_ctms_url in this activity's content. */
val Activity.et_ethic_ctms_url: EditText
    get() = findViewById(R.id.et_ethic_ctms_url)

/** The EditText with id et_ethic_ctms_url in this fragment's view. */
val Fragment.et_ethic_ctms_url: EditText
    get() = requireView().findViewById(R.id.et_ethic_ctms_url)

/** The CountEditText with id et_ethic_email in this activity's content. */
val Activity.et_ethic_email: CountEditText
    get() = findViewById(R.id.et_ethic_email)

/** The CountEditText with id et_ethic_email in this fragment's view. */
val Fragment.et_ethic_email: CountEditText
    get() = requireView().findViewById(R.id.et_ethic_email)

/** The CountEditText with id et_ethic_tel in this activity's content. */
val Activity.et_ethic_tel: CountEditText
    get() = findViewById(R.id.et_ethic_tel)

/** The CountEditText with id et_ethic_tel in this fragment's view. */
val Fragment.et_ethic_tel: CountEditText
    get() = requireView().findViewById(R.id.et_ethic_tel)

/** The EditText with id et_ethic_url in this activity's content. */
val Activity.et_ethic_url: EditText
    get() = findViewById(R.id.et_ethic_url)

/** The EditText with id et_ethic_url in this fragment's view. */
val Fragment.et_ethic_url: EditText
    get() = requireView().findViewById(R.id.et_ethic_url)

/** The CountEditText with id et_ethic_wechat in this activity's content. */
val Activity.et_ethic_wechat: CountEditText
    get() = findViewById(R.id.et_ethic_wechat)

/** The CountEditText with id et_ethic_wechat in this fragment's view. */
val Fragment.et_ethic_wechat: CountEditText
    get() = requireView().findViewById(R.id.et_ethic_wechat)

/** The CountEditText with id et_group_content in this activity's content. */
val Activity.et_group_content: CountEditText
    get() = findViewById(R.id.et_group_content)

/** The CountEditText with id et_group_content in this fragment's view. */
val Fragment.et_group_content: CountEditText
    get() = requireView().findViewById(R.id.et_group_content)

/** The ImageButton with id ibt_back in this activity's content. */
val Activity.ibt_back: ImageButton
    get() = findViewById(R.id.ibt_back)

/** The ImageButton with id ibt_back in this fragment's view. */
val Fragment.ibt_back: ImageButton
    get() = requireView().findViewById(R.id.ibt_back)

/** The ImageFilterView with id iv_ethic_address in this activity's content. */
val Activity.iv_ethic_address: ImageFilterView
    get() = findViewById(R.id.iv_ethic_address)

/** The ImageFilterView with id iv_ethic_address in this fragment's view. */
val Fragment.iv_ethic_address: ImageFilterView
    get() = requireView().findViewById(R.id.iv_ethic_address)

/** The ImageFilterView with id iv_ethic_address_add in this activity's content. */
val Activity.iv_ethic_address_add: ImageFilterView
    get() = findViewById(R.id.iv_ethic_address_add)

/** The ImageFilterView with id iv_ethic_address_add in this fragment's view. */
val Fragment.iv_ethic_address_add: ImageFilterView
    get() = requireView().findViewById(R.id.iv_ethic_address_add)

/** The ImageView with id iv_ethic_delete in this activity's content. */
val Activity.iv_ethic_delete: ImageView
    get() = findViewById(R.id.iv_ethic_delete)

/** The ImageView with id iv_ethic_delete in this fragment's view. */
val Fragment.iv_ethic_delete: ImageView
    get() = requireView().findViewById(R.id.iv_ethic_delete)

/** The ImageFilterView with id iv_ethic_wechat in this activity's content. */
val Activity.iv_ethic_wechat: ImageFilterView
    get() = findViewById(R.id.iv_ethic_wechat)

/** The ImageFilterView with id iv_ethic_wechat in this fragment's view. */
val Fragment.iv_ethic_wechat: ImageFilterView
    get() = requireView().findViewById(R.id.iv_ethic_wechat)

/** The ImageFilterView with id iv_ethic_wechat_add in this activity's content. */
val Activity.iv_ethic_wechat_add: ImageFilterView
    get() = findViewById(R.id.iv_ethic_wechat_add)

/** The ImageFilterView with id iv_ethic_wechat_add in this fragment's view. */
val Fragment.iv_ethic_wechat_add: ImageFilterView
    get() = requireView().findViewById(R.id.iv_ethic_wechat_add)

/** The ImageView with id iv_ethic_wechat_delete in this activity's content. */
val Activity.iv_ethic_wechat_delete: ImageView
    get() = findViewById(R.id.iv_ethic_wechat_delete)

/** The ImageView with id iv_ethic_wechat_delete in this fragment's view. */
val Fragment.iv_ethic_wechat_delete: ImageView
    get() = requireView().findViewById(R.id.iv_ethic_wechat_delete)

/** The NestedScrollView with id nsl_content in this activity's content. */
val Activity.nsl_content: NestedScrollView
    get() = findViewById(R.id.nsl_content)

/** The NestedScrollView with id nsl_content in this fragment's view. */
val Fragment.nsl_content: NestedScrollView
    get() = requireView().findViewById(R.id.nsl_content)

/** The CheckBox with id rb_ethic_ctms_site1 in this activity's content. */
val Activity.rb_ethic_ctms_site1: CheckBox
    get() = findViewById(R.id.rb_ethic_ctms_site1)

/** The CheckBox with id rb_ethic_ctms_site1 in this fragment's view. */
val Fragment.rb_ethic_ctms_site1: CheckBox
    get() = requireView().findViewById(R.id.rb_ethic_ctms_site1)

/** The CheckBox with id rb_ethic_ctms_site2 in this activity's content. */
val Activity.rb_ethic_ctms_site2: CheckBox
    get() = findViewById(R.id.rb_ethic_ctms_site2)

/** The CheckBox with id rb_ethic_ctms_site2 in this fragment's view. */
val Fragment.rb_ethic_ctms_site2: CheckBox
    get() = requireView().findViewById(R.id.rb_ethic_ctms_site2)

/** The CheckBox with id rb_ethic_web_site1 in this activity's content. */
val Activity.rb_ethic_web_site1: CheckBox
    get() = findViewById(R.id.rb_ethic_web_site1)

/** The CheckBox with id rb_ethic_web_site1 in this fragment's view. */
val Fragment.rb_ethic_web_site1: CheckBox
    get() = requireView().findViewById(R.id.rb_ethic_web_site1)

/** The CheckBox with id rb_ethic_web_site2 in this activity's content. */
val Activity.rb_ethic_web_site2: CheckBox
    get() = findViewById(R.id.rb_ethic_web_site2)

/** The CheckBox with id rb_ethic_web_site2 in this fragment's view. */
val Fragment.rb_ethic_web_site2: CheckBox
    get() = requireView().findViewById(R.id.rb_ethic_web_site2)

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

/** The RadioGroup with id rg_ethic_ctms_site in this activity's content. */
val Activity.rg_ethic_ctms_site: RadioGroup
    get() = findViewById(R.id.rg_ethic_ctms_site)

/** The RadioGroup with id rg_ethic_ctms_site in this fragment's view. */
val Fragment.rg_ethic_ctms_site: RadioGroup
    get() = requireView().findViewById(R.id.rg_ethic_ctms_site)

/** The RadioGroup with id rg_ethic_web_site in this activity's content. */
val Activity.rg_ethic_web_site: RadioGroup
    get() = findViewById(R.id.rg_ethic_web_site)

/** The RadioGroup with id rg_ethic_web_site in this fragment's view. */
val Fragment.rg_ethic_web_site: RadioGroup
    get() = requireView().findViewById(R.id.rg_ethic_web_site)

/** The RadioGroup with id rg_group in this activity's content. */
val Activity.rg_group: RadioGroup
    get() = findViewById(R.id.rg_group)

/** The RadioGroup with id rg_group in this fragment's view. */
val Fragment.rg_group: RadioGroup
    get() = requireView().findViewById(R.id.rg_group)

/** The ConstraintLayout with id rl_ethic_image in this activity's content. */
val Activity.rl_ethic_image: ConstraintLayout
    get() = findViewById(R.id.rl_ethic_image)

/** The ConstraintLayout with id rl_ethic_image in this fragment's view. */
val Fragment.rl_ethic_image: ConstraintLayout
    get() = requireView().findViewById(R.id.rl_ethic_image)

/** The ConstraintLayout with id rl_ethic_wechat_image in this activity's content. */
val Activity.rl_ethic_wechat_image: ConstraintLayout
    get() = findViewById(R.id.rl_ethic_wechat_image)

/** The ConstraintLayout with id rl_ethic_wechat_image in this fragment's view. */
val Fragment.rl_ethic_wechat_image: ConstraintLayout
    get() = requireView().findViewById(R.id.rl_ethic_wechat_image)

/** The RecyclerView with id rv_ethic_time in this activity's content. */
val Activity.rv_ethic_time: RecyclerView
    get() = findViewById(R.id.rv_ethic_time)

/** The RecyclerView with id rv_ethic_time in this fragment's view. */
val Fragment.rv_ethic_time: RecyclerView
    get() = requireView().findViewById(R.id.rv_ethic_time)

/** The View with id tr_email in this activity's content. */
val Activity.tr_email: View
    get() = findViewById(R.id.tr_email)

/** The View with id tr_email in this fragment's view. */
val Fragment.tr_email: View
    get() = requireView().findViewById(R.id.tr_email)

/** The View with id tr_ethic_ctms_site in this activity's content. */
val Activity.tr_ethic_ctms_site: View
    get() = findViewById(R.id.tr_ethic_ctms_site)

/** The View with id tr_ethic_ctms_site in this fragment's view. */
val Fragment.tr_ethic_ctms_site: View
    get() = requireView().findViewById(R.id.tr_ethic_ctms_site)

/** The View with id tr_ethic_web_site in this activity's content. */
val Activity.tr_ethic_web_site: View
    get() = findViewById(R.id.tr_ethic_web_site)

/** The View with id tr_ethic_web_site in this fragment's view. */
val Fragment.tr_ethic_web_site: View
    get() = requireView().findViewById(R.id.tr_ethic_web_site)

/** The View with id tr_group in this activity's content. */
val Activity.tr_group: View
    get() = findViewById(R.id.tr_group)

/** The View with id tr_group in this fragment's view. */
val Fragment.tr_group: View
    get() = requireView().findViewById(R.id.tr_group)

/** The View with id tr_wechat in this activity's content. */
val Activity.tr_wechat: View
    get() = findViewById(R.id.tr_wechat)

/** The View with id tr_wechat in this fragment's view. */
val Fragment.tr_wechat: View
    get() = requireView().findViewById(R.id.tr_wechat)

/** The TextView with id tv_ethic_ctms_error in this activity's content. */
val Activity.tv_ethic_ctms_error: TextView
    get() = findViewById(R.id.tv_ethic_ctms_error)

/** The TextView with id tv_ethic_ctms_error in this fragment's view. */
val Fragment.tv_ethic_ctms_error: TextView
    get() = requireView().findViewById(R.id.tv_ethic_ctms_error)

/** The TextView with id tv_ethic_url_error in this activity's content. */
val Activity.tv_ethic_url_error: TextView
    get() = findViewById(R.id.tv_ethic_url_error)

/** The TextView with id tv_ethic_url_error in this fragment's view. */
val Fragment.tv_ethic_url_error: TextView
    get() = requireView().findViewById(R.id.tv_ethic_url_error)

/** The TextView with id tv_ethic_wechat_error in this activity's content. */
val Activity.tv_ethic_wechat_error: TextView
    get() = findViewById(R.id.tv_ethic_wechat_error)

/** The TextView with id tv_ethic_wechat_error in this fragment's view. */
val Fragment.tv_ethic_wechat_error: TextView
    get() = requireView().findViewById(R.id.tv_ethic_wechat_error)

/** The TextView with id tv_ethic_wechat_image_error in this activity's content. */
val Activity.tv_ethic_wechat_image_error: TextView
    get() = findViewById(R.id.tv_ethic_wechat_image_error)

/** The TextView with id tv_ethic_wechat_image_error in this fragment's view. */
val Fragment.tv_ethic_wechat_image_error: TextView
    get() = requireView().findViewById(R.id.tv_ethic_wechat_image_error)

/** The TextView with id tv_group_error in this activity's content. */
val Activity.tv_group_error: TextView
    get() = findViewById(R.id.tv_group_error)

/** The TextView with id tv_group_error in this fragment's view. */
val Fragment.tv_group_error: TextView
    get() = requireView().findViewById(R.id.tv_group_error)

/** The TextView with id tv_time_add in this activity's content. */
val Activity.tv_time_add: TextView
    get() = findViewById(R.id.tv_time_add)

/** The TextView with id tv_time_add in this fragment's view. */
val Fragment.tv_time_add: TextView
    get() = requireView().findViewById(R.id.tv_time_add)
