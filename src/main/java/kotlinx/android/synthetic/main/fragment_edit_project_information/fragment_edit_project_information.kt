// The accessors the kotlin-android-extensions plugin generated for layout fragment_edit_project_information
// (receivers: Activity, Fragment), written out as source because that compiler plugin no longer runs on current
// Kotlin. Each property looks its view up by id on the receiver and, like the plugin's synthetic
// properties, has the platform type of that lookup: null when the receiver has no such view, with
// no check at the call site.
@file:Suppress("ObjectPropertyName", "unused")

package kotlinx.android.synthetic.main.fragment_edit_project_information

import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.noober.background.view.BLEditText
import com.sollanix.application.R
import com.sollanix.application.view.FluidLayout
import com.sollanix.lylib.view.CountEditText
import kotlinx.android.synthetic.main.SyntheticViews

/** The BLEditText with id bet_subject_age_end in this activity's content, or null if it has none. */
val Activity.bet_subject_age_end
    get() = SyntheticViews.find<BLEditText>(this, R.id.bet_subject_age_end)

/** The BLEditText with id bet_subject_age_end in this fragment's view; null while the fragment has no view. */
val Fragment.bet_subject_age_end
    get() = SyntheticViews.find<BLEditText>(this, R.id.bet_subject_age_end)

/** The BLEditText with id bet_subject_age_start in this activity's content, or null if it has none. */
val Activity.bet_subject_age_start
    get() = SyntheticViews.find<BLEditText>(this, R.id.bet_subject_age_start)

/** The BLEditText with id bet_subject_age_start in this fragment's view; null while the fragment has no view. */
val Fragment.bet_subject_age_start
    get() = SyntheticViews.find<BLEditText>(this, R.id.bet_subject_age_start)

/** The BLEditText with id bet_team_leader_unit_pi in this activity's content, or null if it has none. */
val Activity.bet_team_leader_unit_pi
    get() = SyntheticViews.find<BLEditText>(this, R.id.bet_team_leader_unit_pi)

/** The BLEditText with id bet_team_leader_unit_pi in this fragment's view; null while the fragment has no view. */
val Fragment.bet_team_leader_unit_pi
    get() = SyntheticViews.find<BLEditText>(this, R.id.bet_team_leader_unit_pi)

/** The BLEditText with id bet_total_case_count in this activity's content, or null if it has none. */
val Activity.bet_total_case_count
    get() = SyntheticViews.find<BLEditText>(this, R.id.bet_total_case_count)

/** The BLEditText with id bet_total_case_count in this fragment's view; null while the fragment has no view. */
val Fragment.bet_total_case_count
    get() = SyntheticViews.find<BLEditText>(this, R.id.bet_total_case_count)

/** The Button with id bt_right in this activity's content, or null if it has none. */
val Activity.bt_right
    get() = SyntheticViews.find<Button>(this, R.id.bt_right)

/** The Button with id bt_right in this fragment's view; null while the fragment has no view. */
val Fragment.bt_right
    get() = SyntheticViews.find<Button>(this, R.id.bt_right)

/** The TextView with id btv_cro in this activity's content, or null if it has none. */
val Activity.btv_cro
    get() = SyntheticViews.find<TextView>(this, R.id.btv_cro)

/** The TextView with id btv_cro in this fragment's view; null while the fragment has no view. */
val Fragment.btv_cro
    get() = SyntheticViews.find<TextView>(this, R.id.btv_cro)

/** The TextView with id btv_expected_study_date in this activity's content, or null if it has none. */
val Activity.btv_expected_study_date
    get() = SyntheticViews.find<TextView>(this, R.id.btv_expected_study_date)

/** The TextView with id btv_expected_study_date in this fragment's view; null while the fragment has no view. */
val Fragment.btv_expected_study_date
    get() = SyntheticViews.find<TextView>(this, R.id.btv_expected_study_date)

/** The View with id btv_filing_profession in this activity's content, or null if it has none. */
val Activity.btv_filing_profession
    get() = SyntheticViews.find<View>(this, R.id.btv_filing_profession)

/** The View with id btv_filing_profession in this fragment's view; null while the fragment has no view. */
val Fragment.btv_filing_profession
    get() = SyntheticViews.find<View>(this, R.id.btv_filing_profession)

/** The TextView with id btv_sponsor in this activity's content, or null if it has none. */
val Activity.btv_sponsor
    get() = SyntheticViews.find<TextView>(this, R.id.btv_sponsor)

/** The TextView with id btv_sponsor in this fragment's view; null while the fragment has no view. */
val Fragment.btv_sponsor
    get() = SyntheticViews.find<TextView>(this, R.id.btv_sponsor)

/** The TextView with id btv_team_leader_unit in this activity's content, or null if it has none. */
val Activity.btv_team_leader_unit
    get() = SyntheticViews.find<TextView>(this, R.id.btv_team_leader_unit)

/** The TextView with id btv_team_leader_unit in this fragment's view; null while the fragment has no view. */
val Fragment.btv_team_leader_unit
    get() = SyntheticViews.find<TextView>(this, R.id.btv_team_leader_unit)

/** The CheckBox with id cb_is_critical_value in this activity's content, or null if it has none. */
val Activity.cb_is_critical_value
    get() = SyntheticViews.find<CheckBox>(this, R.id.cb_is_critical_value)

/** The CheckBox with id cb_is_critical_value in this fragment's view; null while the fragment has no view. */
val Fragment.cb_is_critical_value
    get() = SyntheticViews.find<CheckBox>(this, R.id.cb_is_critical_value)

/** The CheckBox with id cb_subject_gender_man in this activity's content, or null if it has none. */
val Activity.cb_subject_gender_man
    get() = SyntheticViews.find<CheckBox>(this, R.id.cb_subject_gender_man)

/** The CheckBox with id cb_subject_gender_man in this fragment's view; null while the fragment has no view. */
val Fragment.cb_subject_gender_man
    get() = SyntheticViews.find<CheckBox>(this, R.id.cb_subject_gender_man)

/** The CheckBox with id cb_subject_gender_woman in this activity's content, or null if it has none. */
val Activity.cb_subject_gender_woman
    get() = SyntheticViews.find<CheckBox>(this, R.id.cb_subject_gender_woman)

/** The CheckBox with id cb_subject_gender_woman in this fragment's view; null while the fragment has no view. */
val Fragment.cb_subject_gender_woman
    get() = SyntheticViews.find<CheckBox>(this, R.id.cb_subject_gender_woman)

/** The ConstraintLayout with id cl_filing_profession in this activity's content, or null if it has none. */
val Activity.cl_filing_profession
    get() = SyntheticViews.find<ConstraintLayout>(this, R.id.cl_filing_profession)

/** The ConstraintLayout with id cl_filing_profession in this fragment's view; null while the fragment has no view. */
val Fragment.cl_filing_profession
    get() = SyntheticViews.find<ConstraintLayout>(this, R.id.cl_filing_profession)

/** The CountEditText with id et_indication in this activity's content, or null if it has none. */
val Activity.et_indication
    get() = SyntheticViews.find<CountEditText>(this, R.id.et_indication)

/** The CountEditText with id et_indication in this fragment's view; null while the fragment has no view. */
val Fragment.et_indication
    get() = SyntheticViews.find<CountEditText>(this, R.id.et_indication)

/** The CountEditText with id et_project_name in this activity's content, or null if it has none. */
val Activity.et_project_name
    get() = SyntheticViews.find<CountEditText>(this, R.id.et_project_name)

/** The CountEditText with id et_project_name in this fragment's view; null while the fragment has no view. */
val Fragment.et_project_name
    get() = SyntheticViews.find<CountEditText>(this, R.id.et_project_name)

/** The CountEditText with id et_registration_classification in this activity's content, or null if it has none. */
val Activity.et_registration_classification
    get() = SyntheticViews.find<CountEditText>(this, R.id.et_registration_classification)

/** The CountEditText with id et_registration_classification in this fragment's view; null while the fragment has no view. */
val Fragment.et_registration_classification
    get() = SyntheticViews.find<CountEditText>(this, R.id.et_registration_classification)

/** The CountEditText with id et_research_products in this activity's content, or null if it has none. */
val Activity.et_research_products
    get() = SyntheticViews.find<CountEditText>(this, R.id.et_research_products)

/** The CountEditText with id et_research_products in this fragment's view; null while the fragment has no view. */
val Fragment.et_research_products
    get() = SyntheticViews.find<CountEditText>(this, R.id.et_research_products)

/** The CountEditText with id et_scheme_number in this activity's content, or null if it has none. */
val Activity.et_scheme_number
    get() = SyntheticViews.find<CountEditText>(this, R.id.et_scheme_number)

/** The CountEditText with id et_scheme_number in this fragment's view; null while the fragment has no view. */
val Fragment.et_scheme_number
    get() = SyntheticViews.find<CountEditText>(this, R.id.et_scheme_number)

/** The FluidLayout with id fl_filing_profession in this activity's content, or null if it has none. */
val Activity.fl_filing_profession
    get() = SyntheticViews.find<FluidLayout>(this, R.id.fl_filing_profession)

/** The FluidLayout with id fl_filing_profession in this fragment's view; null while the fragment has no view. */
val Fragment.fl_filing_profession
    get() = SyntheticViews.find<FluidLayout>(this, R.id.fl_filing_profession)

/** The ImageButton with id ibt_back in this activity's content, or null if it has none. */
val Activity.ibt_back
    get() = SyntheticViews.find<ImageButton>(this, R.id.ibt_back)

/** The ImageButton with id ibt_back in this fragment's view; null while the fragment has no view. */
val Fragment.ibt_back
    get() = SyntheticViews.find<ImageButton>(this, R.id.ibt_back)

/** The View with id layout_title in this activity's content, or null if it has none. */
val Activity.layout_title
    get() = SyntheticViews.find<View>(this, R.id.layout_title)

/** The View with id layout_title in this fragment's view; null while the fragment has no view. */
val Fragment.layout_title
    get() = SyntheticViews.find<View>(this, R.id.layout_title)

/** The RecyclerView with id rcv_bidding_project in this activity's content, or null if it has none. */
val Activity.rcv_bidding_project
    get() = SyntheticViews.find<RecyclerView>(this, R.id.rcv_bidding_project)

/** The RecyclerView with id rcv_bidding_project in this fragment's view; null while the fragment has no view. */
val Fragment.rcv_bidding_project
    get() = SyntheticViews.find<RecyclerView>(this, R.id.rcv_bidding_project)

/** The RecyclerView with id rcv_exclusion_criteria_content in this activity's content, or null if it has none. */
val Activity.rcv_exclusion_criteria_content
    get() = SyntheticViews.find<RecyclerView>(this, R.id.rcv_exclusion_criteria_content)

/** The RecyclerView with id rcv_exclusion_criteria_content in this fragment's view; null while the fragment has no view. */
val Fragment.rcv_exclusion_criteria_content
    get() = SyntheticViews.find<RecyclerView>(this, R.id.rcv_exclusion_criteria_content)

/** The RecyclerView with id rcv_inclusion_criteria_content in this activity's content, or null if it has none. */
val Activity.rcv_inclusion_criteria_content
    get() = SyntheticViews.find<RecyclerView>(this, R.id.rcv_inclusion_criteria_content)

/** The RecyclerView with id rcv_inclusion_criteria_content in this fragment's view; null while the fragment has no view. */
val Fragment.rcv_inclusion_criteria_content
    get() = SyntheticViews.find<RecyclerView>(this, R.id.rcv_inclusion_criteria_content)

/** The RecyclerView with id rcv_study_phase in this activity's content, or null if it has none. */
val Activity.rcv_study_phase
    get() = SyntheticViews.find<RecyclerView>(this, R.id.rcv_study_phase)

/** The RecyclerView with id rcv_study_phase in this fragment's view; null while the fragment has no view. */
val Fragment.rcv_study_phase
    get() = SyntheticViews.find<RecyclerView>(this, R.id.rcv_study_phase)

/** The RecyclerView with id rcv_study_type in this activity's content, or null if it has none. */
val Activity.rcv_study_type
    get() = SyntheticViews.find<RecyclerView>(this, R.id.rcv_study_type)

/** The RecyclerView with id rcv_study_type in this fragment's view; null while the fragment has no view. */
val Fragment.rcv_study_type
    get() = SyntheticViews.find<RecyclerView>(this, R.id.rcv_study_type)

/** The RecyclerView with id rg_cro in this activity's content, or null if it has none. */
val Activity.rg_cro
    get() = SyntheticViews.find<RecyclerView>(this, R.id.rg_cro)

/** The RecyclerView with id rg_cro in this fragment's view; null while the fragment has no view. */
val Fragment.rg_cro
    get() = SyntheticViews.find<RecyclerView>(this, R.id.rg_cro)

/** The RecyclerView with id rg_is_healthy_subjects in this activity's content, or null if it has none. */
val Activity.rg_is_healthy_subjects
    get() = SyntheticViews.find<RecyclerView>(this, R.id.rg_is_healthy_subjects)

/** The RecyclerView with id rg_is_healthy_subjects in this fragment's view; null while the fragment has no view. */
val Fragment.rg_is_healthy_subjects
    get() = SyntheticViews.find<RecyclerView>(this, R.id.rg_is_healthy_subjects)

/** The RecyclerView with id rg_sponsor in this activity's content, or null if it has none. */
val Activity.rg_sponsor
    get() = SyntheticViews.find<RecyclerView>(this, R.id.rg_sponsor)

/** The RecyclerView with id rg_sponsor in this fragment's view; null while the fragment has no view. */
val Fragment.rg_sponsor
    get() = SyntheticViews.find<RecyclerView>(this, R.id.rg_sponsor)

/** The RecyclerView with id rg_team_leader_unit in this activity's content, or null if it has none. */
val Activity.rg_team_leader_unit
    get() = SyntheticViews.find<RecyclerView>(this, R.id.rg_team_leader_unit)

/** The RecyclerView with id rg_team_leader_unit in this fragment's view; null while the fragment has no view. */
val Fragment.rg_team_leader_unit
    get() = SyntheticViews.find<RecyclerView>(this, R.id.rg_team_leader_unit)

/** The RecyclerView with id rg_team_leader_unit_pi in this activity's content, or null if it has none. */
val Activity.rg_team_leader_unit_pi
    get() = SyntheticViews.find<RecyclerView>(this, R.id.rg_team_leader_unit_pi)

/** The RecyclerView with id rg_team_leader_unit_pi in this fragment's view; null while the fragment has no view. */
val Fragment.rg_team_leader_unit_pi
    get() = SyntheticViews.find<RecyclerView>(this, R.id.rg_team_leader_unit_pi)

/** The TextView with id tv_cro_tip in this activity's content, or null if it has none. */
val Activity.tv_cro_tip
    get() = SyntheticViews.find<TextView>(this, R.id.tv_cro_tip)

/** The TextView with id tv_cro_tip in this fragment's view; null while the fragment has no view. */
val Fragment.tv_cro_tip
    get() = SyntheticViews.find<TextView>(this, R.id.tv_cro_tip)

/** The TextView with id tv_exclusion_criteria_add in this activity's content, or null if it has none. */
val Activity.tv_exclusion_criteria_add
    get() = SyntheticViews.find<TextView>(this, R.id.tv_exclusion_criteria_add)

/** The TextView with id tv_exclusion_criteria_add in this fragment's view; null while the fragment has no view. */
val Fragment.tv_exclusion_criteria_add
    get() = SyntheticViews.find<TextView>(this, R.id.tv_exclusion_criteria_add)

/** The TextView with id tv_inclusion_criteria_add in this activity's content, or null if it has none. */
val Activity.tv_inclusion_criteria_add
    get() = SyntheticViews.find<TextView>(this, R.id.tv_inclusion_criteria_add)

/** The TextView with id tv_inclusion_criteria_add in this fragment's view; null while the fragment has no view. */
val Fragment.tv_inclusion_criteria_add
    get() = SyntheticViews.find<TextView>(this, R.id.tv_inclusion_criteria_add)

/** The TextView with id tv_project_name_tip in this activity's content, or null if it has none. */
val Activity.tv_project_name_tip
    get() = SyntheticViews.find<TextView>(this, R.id.tv_project_name_tip)

/** The TextView with id tv_project_name_tip in this fragment's view; null while the fragment has no view. */
val Fragment.tv_project_name_tip
    get() = SyntheticViews.find<TextView>(this, R.id.tv_project_name_tip)

/** The TextView with id tv_scheme_number_tip in this activity's content, or null if it has none. */
val Activity.tv_scheme_number_tip
    get() = SyntheticViews.find<TextView>(this, R.id.tv_scheme_number_tip)

/** The TextView with id tv_scheme_number_tip in this fragment's view; null while the fragment has no view. */
val Fragment.tv_scheme_number_tip
    get() = SyntheticViews.find<TextView>(this, R.id.tv_scheme_number_tip)

/** The TextView with id tv_sponsor_tip in this activity's content, or null if it has none. */
val Activity.tv_sponsor_tip
    get() = SyntheticViews.find<TextView>(this, R.id.tv_sponsor_tip)

/** The TextView with id tv_sponsor_tip in this fragment's view; null while the fragment has no view. */
val Fragment.tv_sponsor_tip
    get() = SyntheticViews.find<TextView>(this, R.id.tv_sponsor_tip)

/** The TextView with id tv_subject_age_tip in this activity's content, or null if it has none. */
val Activity.tv_subject_age_tip
    get() = SyntheticViews.find<TextView>(this, R.id.tv_subject_age_tip)

/** The TextView with id tv_subject_age_tip in this fragment's view; null while the fragment has no view. */
val Fragment.tv_subject_age_tip
    get() = SyntheticViews.find<TextView>(this, R.id.tv_subject_age_tip)

/** The TextView with id tv_team_leader_unit_pi_count in this activity's content, or null if it has none. */
val Activity.tv_team_leader_unit_pi_count
    get() = SyntheticViews.find<TextView>(this, R.id.tv_team_leader_unit_pi_count)

/** The TextView with id tv_team_leader_unit_pi_count in this fragment's view; null while the fragment has no view. */
val Fragment.tv_team_leader_unit_pi_count
    get() = SyntheticViews.find<TextView>(this, R.id.tv_team_leader_unit_pi_count)

/** The TextView with id tv_team_leader_unit_pi_tip in this activity's content, or null if it has none. */
val Activity.tv_team_leader_unit_pi_tip
    get() = SyntheticViews.find<TextView>(this, R.id.tv_team_leader_unit_pi_tip)

/** The TextView with id tv_team_leader_unit_pi_tip in this fragment's view; null while the fragment has no view. */
val Fragment.tv_team_leader_unit_pi_tip
    get() = SyntheticViews.find<TextView>(this, R.id.tv_team_leader_unit_pi_tip)

/** The TextView with id tv_team_leader_unit_tip in this activity's content, or null if it has none. */
val Activity.tv_team_leader_unit_tip
    get() = SyntheticViews.find<TextView>(this, R.id.tv_team_leader_unit_tip)

/** The TextView with id tv_team_leader_unit_tip in this fragment's view; null while the fragment has no view. */
val Fragment.tv_team_leader_unit_tip
    get() = SyntheticViews.find<TextView>(this, R.id.tv_team_leader_unit_tip)

/** The TextView with id tv_title in this activity's content, or null if it has none. */
val Activity.tv_title
    get() = SyntheticViews.find<TextView>(this, R.id.tv_title)

/** The TextView with id tv_title in this fragment's view; null while the fragment has no view. */
val Fragment.tv_title
    get() = SyntheticViews.find<TextView>(this, R.id.tv_title)

/** The TextView with id tv_total_case_count in this activity's content, or null if it has none. */
val Activity.tv_total_case_count
    get() = SyntheticViews.find<TextView>(this, R.id.tv_total_case_count)

/** The TextView with id tv_total_case_count in this fragment's view; null while the fragment has no view. */
val Fragment.tv_total_case_count
    get() = SyntheticViews.find<TextView>(this, R.id.tv_total_case_count)
