// The accessors the kotlin-android-extensions plugin generated for layout fragment_filter_org
// (receivers: Activity, Fragment), written out as source because that compiler plugin no longer runs on current
// Kotlin. Each property looks its view up by id on the receiver and, like the plugin's synthetic
// properties, has the platform type of that lookup: null when the receiver has no such view, with
// no check at the call site.
@file:Suppress("ObjectPropertyName", "unused")

package kotlinx.android.synthetic.main.fragment_filter_org

import android.app.Activity
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.sollanix.application.R
import com.sollanix.application.view.ThreeButtonRadioGroup
import kotlinx.android.synthetic.main.SyntheticViews

/** The CheckBox with id cb_hurry in this activity's content, or null if it has none. */
val Activity.cb_hurry
    get() = SyntheticViews.find<CheckBox>(this, R.id.cb_hurry)

/** The CheckBox with id cb_hurry in this fragment's view; null while the fragment has no view. */
val Fragment.cb_hurry
    get() = SyntheticViews.find<CheckBox>(this, R.id.cb_hurry)

/** The CheckBox with id cb_no_lead_ethic in this activity's content, or null if it has none. */
val Activity.cb_no_lead_ethic
    get() = SyntheticViews.find<CheckBox>(this, R.id.cb_no_lead_ethic)

/** The CheckBox with id cb_no_lead_ethic in this fragment's view; null while the fragment has no view. */
val Fragment.cb_no_lead_ethic
    get() = SyntheticViews.find<CheckBox>(this, R.id.cb_no_lead_ethic)

/** The CheckBox with id cb_pre_ethic in this activity's content, or null if it has none. */
val Activity.cb_pre_ethic
    get() = SyntheticViews.find<CheckBox>(this, R.id.cb_pre_ethic)

/** The CheckBox with id cb_pre_ethic in this fragment's view; null while the fragment has no view. */
val Fragment.cb_pre_ethic
    get() = SyntheticViews.find<CheckBox>(this, R.id.cb_pre_ethic)

/** The CheckBox with id cb_unit_ethic in this activity's content, or null if it has none. */
val Activity.cb_unit_ethic
    get() = SyntheticViews.find<CheckBox>(this, R.id.cb_unit_ethic)

/** The CheckBox with id cb_unit_ethic in this fragment's view; null while the fragment has no view. */
val Fragment.cb_unit_ethic
    get() = SyntheticViews.find<CheckBox>(this, R.id.cb_unit_ethic)

/** The LinearLayout with id fl_hot_record_major in this activity's content, or null if it has none. */
val Activity.fl_hot_record_major
    get() = SyntheticViews.find<LinearLayout>(this, R.id.fl_hot_record_major)

/** The LinearLayout with id fl_hot_record_major in this fragment's view; null while the fragment has no view. */
val Fragment.fl_hot_record_major
    get() = SyntheticViews.find<LinearLayout>(this, R.id.fl_hot_record_major)

/** The LinearLayout with id fl_record_major in this activity's content, or null if it has none. */
val Activity.fl_record_major
    get() = SyntheticViews.find<LinearLayout>(this, R.id.fl_record_major)

/** The LinearLayout with id fl_record_major in this fragment's view; null while the fragment has no view. */
val Fragment.fl_record_major
    get() = SyntheticViews.find<LinearLayout>(this, R.id.fl_record_major)

/** The Group with id gp_record_content in this activity's content, or null if it has none. */
val Activity.gp_record_content
    get() = SyntheticViews.find<Group>(this, R.id.gp_record_content)

/** The Group with id gp_record_content in this fragment's view; null while the fragment has no view. */
val Fragment.gp_record_content
    get() = SyntheticViews.find<Group>(this, R.id.gp_record_content)

/** The ThreeButtonRadioGroup with id rb_ethic_sub_center_can_lead in this activity's content, or null if it has none. */
val Activity.rb_ethic_sub_center_can_lead
    get() = SyntheticViews.find<ThreeButtonRadioGroup>(this, R.id.rb_ethic_sub_center_can_lead)

/** The ThreeButtonRadioGroup with id rb_ethic_sub_center_can_lead in this fragment's view; null while the fragment has no view. */
val Fragment.rb_ethic_sub_center_can_lead
    get() = SyntheticViews.find<ThreeButtonRadioGroup>(this, R.id.rb_ethic_sub_center_can_lead)

/** The ThreeButtonRadioGroup with id rb_hurry in this activity's content, or null if it has none. */
val Activity.rb_hurry
    get() = SyntheticViews.find<ThreeButtonRadioGroup>(this, R.id.rb_hurry)

/** The ThreeButtonRadioGroup with id rb_hurry in this fragment's view; null while the fragment has no view. */
val Fragment.rb_hurry
    get() = SyntheticViews.find<ThreeButtonRadioGroup>(this, R.id.rb_hurry)

/** The ThreeButtonRadioGroup with id rb_lead_approve in this activity's content, or null if it has none. */
val Activity.rb_lead_approve
    get() = SyntheticViews.find<ThreeButtonRadioGroup>(this, R.id.rb_lead_approve)

/** The ThreeButtonRadioGroup with id rb_lead_approve in this fragment's view; null while the fragment has no view. */
val Fragment.rb_lead_approve
    get() = SyntheticViews.find<ThreeButtonRadioGroup>(this, R.id.rb_lead_approve)

/** The ThreeButtonRadioGroup with id rb_lead_ethic in this activity's content, or null if it has none. */
val Activity.rb_lead_ethic
    get() = SyntheticViews.find<ThreeButtonRadioGroup>(this, R.id.rb_lead_ethic)

/** The ThreeButtonRadioGroup with id rb_lead_ethic in this fragment's view; null while the fragment has no view. */
val Fragment.rb_lead_ethic
    get() = SyntheticViews.find<ThreeButtonRadioGroup>(this, R.id.rb_lead_ethic)

/** The ThreeButtonRadioGroup with id rb_lead_record in this activity's content, or null if it has none. */
val Activity.rb_lead_record
    get() = SyntheticViews.find<ThreeButtonRadioGroup>(this, R.id.rb_lead_record)

/** The ThreeButtonRadioGroup with id rb_lead_record in this fragment's view; null while the fragment has no view. */
val Fragment.rb_lead_record
    get() = SyntheticViews.find<ThreeButtonRadioGroup>(this, R.id.rb_lead_record)

/** The ThreeButtonRadioGroup with id rb_no_lead_ethic in this activity's content, or null if it has none. */
val Activity.rb_no_lead_ethic
    get() = SyntheticViews.find<ThreeButtonRadioGroup>(this, R.id.rb_no_lead_ethic)

/** The ThreeButtonRadioGroup with id rb_no_lead_ethic in this fragment's view; null while the fragment has no view. */
val Fragment.rb_no_lead_ethic
    get() = SyntheticViews.find<ThreeButtonRadioGroup>(this, R.id.rb_no_lead_ethic)

/** The ThreeButtonRadioGroup with id rb_office in this activity's content, or null if it has none. */
val Activity.rb_office
    get() = SyntheticViews.find<ThreeButtonRadioGroup>(this, R.id.rb_office)

/** The ThreeButtonRadioGroup with id rb_office in this fragment's view; null while the fragment has no view. */
val Fragment.rb_office
    get() = SyntheticViews.find<ThreeButtonRadioGroup>(this, R.id.rb_office)

/** The ThreeButtonRadioGroup with id rb_pharmacy in this activity's content, or null if it has none. */
val Activity.rb_pharmacy
    get() = SyntheticViews.find<ThreeButtonRadioGroup>(this, R.id.rb_pharmacy)

/** The ThreeButtonRadioGroup with id rb_pharmacy in this fragment's view; null while the fragment has no view. */
val Fragment.rb_pharmacy
    get() = SyntheticViews.find<ThreeButtonRadioGroup>(this, R.id.rb_pharmacy)

/** The ThreeButtonRadioGroup with id rb_pre_ethic in this activity's content, or null if it has none. */
val Activity.rb_pre_ethic
    get() = SyntheticViews.find<ThreeButtonRadioGroup>(this, R.id.rb_pre_ethic)

/** The ThreeButtonRadioGroup with id rb_pre_ethic in this fragment's view; null while the fragment has no view. */
val Fragment.rb_pre_ethic
    get() = SyntheticViews.find<ThreeButtonRadioGroup>(this, R.id.rb_pre_ethic)

/** The ThreeButtonRadioGroup with id rb_project_meeting in this activity's content, or null if it has none. */
val Activity.rb_project_meeting
    get() = SyntheticViews.find<ThreeButtonRadioGroup>(this, R.id.rb_project_meeting)

/** The ThreeButtonRadioGroup with id rb_project_meeting in this fragment's view; null while the fragment has no view. */
val Fragment.rb_project_meeting
    get() = SyntheticViews.find<ThreeButtonRadioGroup>(this, R.id.rb_project_meeting)

/** The ThreeButtonRadioGroup with id rb_sub_center_record in this activity's content, or null if it has none. */
val Activity.rb_sub_center_record
    get() = SyntheticViews.find<ThreeButtonRadioGroup>(this, R.id.rb_sub_center_record)

/** The ThreeButtonRadioGroup with id rb_sub_center_record in this fragment's view; null while the fragment has no view. */
val Fragment.rb_sub_center_record
    get() = SyntheticViews.find<ThreeButtonRadioGroup>(this, R.id.rb_sub_center_record)

/** The ThreeButtonRadioGroup with id rb_trial_approve in this activity's content, or null if it has none. */
val Activity.rb_trial_approve
    get() = SyntheticViews.find<ThreeButtonRadioGroup>(this, R.id.rb_trial_approve)

/** The ThreeButtonRadioGroup with id rb_trial_approve in this fragment's view; null while the fragment has no view. */
val Fragment.rb_trial_approve
    get() = SyntheticViews.find<ThreeButtonRadioGroup>(this, R.id.rb_trial_approve)

/** The RecyclerView with id rv_ethic_doc_type in this activity's content, or null if it has none. */
val Activity.rv_ethic_doc_type
    get() = SyntheticViews.find<RecyclerView>(this, R.id.rv_ethic_doc_type)

/** The RecyclerView with id rv_ethic_doc_type in this fragment's view; null while the fragment has no view. */
val Fragment.rv_ethic_doc_type
    get() = SyntheticViews.find<RecyclerView>(this, R.id.rv_ethic_doc_type)

/** The RecyclerView with id rv_ethic_time in this activity's content, or null if it has none. */
val Activity.rv_ethic_time
    get() = SyntheticViews.find<RecyclerView>(this, R.id.rv_ethic_time)

/** The RecyclerView with id rv_ethic_time in this fragment's view; null while the fragment has no view. */
val Fragment.rv_ethic_time
    get() = SyntheticViews.find<RecyclerView>(this, R.id.rv_ethic_time)

/** The RecyclerView with id rv_form_submission in this activity's content, or null if it has none. */
val Activity.rv_form_submission
    get() = SyntheticViews.find<RecyclerView>(this, R.id.rv_form_submission)

/** The RecyclerView with id rv_form_submission in this fragment's view; null while the fragment has no view. */
val Fragment.rv_form_submission
    get() = SyntheticViews.find<RecyclerView>(this, R.id.rv_form_submission)

/** The RecyclerView with id rv_record_type in this activity's content, or null if it has none. */
val Activity.rv_record_type
    get() = SyntheticViews.find<RecyclerView>(this, R.id.rv_record_type)

/** The RecyclerView with id rv_record_type in this fragment's view; null while the fragment has no view. */
val Fragment.rv_record_type
    get() = SyntheticViews.find<RecyclerView>(this, R.id.rv_record_type)

/** The RecyclerView with id rv_ssu_flow_type in this activity's content, or null if it has none. */
val Activity.rv_ssu_flow_type
    get() = SyntheticViews.find<RecyclerView>(this, R.id.rv_ssu_flow_type)

/** The RecyclerView with id rv_ssu_flow_type in this fragment's view; null while the fragment has no view. */
val Fragment.rv_ssu_flow_type
    get() = SyntheticViews.find<RecyclerView>(this, R.id.rv_ssu_flow_type)

/** The TextView with id tv_content in this activity's content, or null if it has none. */
val Activity.tv_content
    get() = SyntheticViews.find<TextView>(this, R.id.tv_content)

/** The TextView with id tv_content in this fragment's view; null while the fragment has no view. */
val Fragment.tv_content
    get() = SyntheticViews.find<TextView>(this, R.id.tv_content)

/** The TextView with id tv_filter_result in this activity's content, or null if it has none. */
val Activity.tv_filter_result
    get() = SyntheticViews.find<TextView>(this, R.id.tv_filter_result)

/** The TextView with id tv_filter_result in this fragment's view; null while the fragment has no view. */
val Fragment.tv_filter_result
    get() = SyntheticViews.find<TextView>(this, R.id.tv_filter_result)

/** The TextView with id tv_no_lead_ethic in this activity's content, or null if it has none. */
val Activity.tv_no_lead_ethic
    get() = SyntheticViews.find<TextView>(this, R.id.tv_no_lead_ethic)

/** The TextView with id tv_no_lead_ethic in this fragment's view; null while the fragment has no view. */
val Fragment.tv_no_lead_ethic
    get() = SyntheticViews.find<TextView>(this, R.id.tv_no_lead_ethic)

/** The TextView with id tv_reset in this activity's content, or null if it has none. */
val Activity.tv_reset
    get() = SyntheticViews.find<TextView>(this, R.id.tv_reset)

/** The TextView with id tv_reset in this fragment's view; null while the fragment has no view. */
val Fragment.tv_reset
    get() = SyntheticViews.find<TextView>(this, R.id.tv_reset)

/** The TextView with id tv_search_record_major in this activity's content, or null if it has none. */
val Activity.tv_search_record_major
    get() = SyntheticViews.find<TextView>(this, R.id.tv_search_record_major)

/** The TextView with id tv_search_record_major in this fragment's view; null while the fragment has no view. */
val Fragment.tv_search_record_major
    get() = SyntheticViews.find<TextView>(this, R.id.tv_search_record_major)

/** The TextView with id tv_select_area in this activity's content, or null if it has none. */
val Activity.tv_select_area
    get() = SyntheticViews.find<TextView>(this, R.id.tv_select_area)

/** The TextView with id tv_select_area in this fragment's view; null while the fragment has no view. */
val Fragment.tv_select_area
    get() = SyntheticViews.find<TextView>(this, R.id.tv_select_area)

/** The TextView with id tv_select_ssu_time in this activity's content, or null if it has none. */
val Activity.tv_select_ssu_time
    get() = SyntheticViews.find<TextView>(this, R.id.tv_select_ssu_time)

/** The TextView with id tv_select_ssu_time in this fragment's view; null while the fragment has no view. */
val Fragment.tv_select_ssu_time
    get() = SyntheticViews.find<TextView>(this, R.id.tv_select_ssu_time)

/** The TextView with id tv_submit in this activity's content, or null if it has none. */
val Activity.tv_submit
    get() = SyntheticViews.find<TextView>(this, R.id.tv_submit)

/** The TextView with id tv_submit in this fragment's view; null while the fragment has no view. */
val Fragment.tv_submit
    get() = SyntheticViews.find<TextView>(this, R.id.tv_submit)
