// The accessors the kotlin-android-extensions plugin generated for layout fragment_intention_survey_requirement (receivers: Activity, Fragment), written out as
// source because that compiler plugin no longer runs on current Kotlin. Each property looks its view up
// by id on the receiver, as the plugin's synthetic properties did.
@file:Suppress("ObjectPropertyName", "unused")

package kotlinx.android.synthetic.main.fragment_intention_survey_requirement

import android.app.Activity
import android.widget.EditText
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.noober.background.view.BLEditText
import com.sollanix.application.R

/** The BLEditText with id bet_project_contact_name in this activity's content. */
val Activity.bet_project_contact_name: BLEditText
    get() = findViewById(R.id.bet_project_contact_name)

/** The BLEditText with id bet_project_contact_name in this fragment's view. */
val Fragment.bet_project_contact_name: BLEditText
    get() = requireView().findViewById(R.id.bet_project_contact_name)

/** The BLEditText with id bet_project_contact_phone in this activity's content. */
val Activity.bet_project_contact_phone: BLEditText
    get() = findViewById(R.id.bet_project_contact_phone)

/** The BLEditText with id bet_project_contact_phone in this fragment's view. */
val Fragment.bet_project_contact_phone: BLEditText
    get() = requireView().findViewById(R.id.bet_project_contact_phone)

/** The BLEditText with id bet_studysite_num in this activity's content. */
val Activity.bet_studysite_num: BLEditText
    get() = findViewById(R.id.bet_studysite_num)

/** The BLEditText with id bet_studysite_num in this fragment's view. */
val Fragment.bet_studysite_num: BLEditText
    get() = requireView().findViewById(R.id.bet_studysite_num)

/** The BLEditText with id bet_sub_center_planned_grouping_num in this activity's content. */
val Activity.bet_sub_center_planned_grouping_num: BLEditText
    get() = findViewById(R.id.bet_sub_center_planned_grouping_num)

/** The BLEditText with id bet_sub_center_planned_grouping_num in this fragment's view. */
val Fragment.bet_sub_center_planned_grouping_num: BLEditText
    get() = requireView().findViewById(R.id.bet_sub_center_planned_grouping_num)

/** The EditText with id et_department_requirement in this activity's content. */
val Activity.et_department_requirement: EditText
    get() = findViewById(R.id.et_department_requirement)

/** The EditText with id et_department_requirement in this fragment's view. */
val Fragment.et_department_requirement: EditText
    get() = requireView().findViewById(R.id.et_department_requirement)

/** The EditText with id et_device_requirement in this activity's content. */
val Activity.et_device_requirement: EditText
    get() = findViewById(R.id.et_device_requirement)

/** The EditText with id et_device_requirement in this fragment's view. */
val Fragment.et_device_requirement: EditText
    get() = requireView().findViewById(R.id.et_device_requirement)

/** The EditText with id et_ethics_requirement in this activity's content. */
val Activity.et_ethics_requirement: EditText
    get() = findViewById(R.id.et_ethics_requirement)

/** The EditText with id et_ethics_requirement in this fragment's view. */
val Fragment.et_ethics_requirement: EditText
    get() = requireView().findViewById(R.id.et_ethics_requirement)

/** The EditText with id et_pathogenic_requirement in this activity's content. */
val Activity.et_pathogenic_requirement: EditText
    get() = findViewById(R.id.et_pathogenic_requirement)

/** The EditText with id et_pathogenic_requirement in this fragment's view. */
val Fragment.et_pathogenic_requirement: EditText
    get() = requireView().findViewById(R.id.et_pathogenic_requirement)

/** The EditText with id et_pi_requirement in this activity's content. */
val Activity.et_pi_requirement: EditText
    get() = findViewById(R.id.et_pi_requirement)

/** The EditText with id et_pi_requirement in this fragment's view. */
val Fragment.et_pi_requirement: EditText
    get() = requireView().findViewById(R.id.et_pi_requirement)

/** The EditText with id et_project_experience in this activity's content. */
val Activity.et_project_experience: EditText
    get() = findViewById(R.id.et_project_experience)

/** The EditText with id et_project_experience in this fragment's view. */
val Fragment.et_project_experience: EditText
    get() = requireView().findViewById(R.id.et_project_experience)

/** The EditText with id et_remark in this activity's content. */
val Activity.et_remark: EditText
    get() = findViewById(R.id.et_remark)

/** The EditText with id et_remark in this fragment's view. */
val Fragment.et_remark: EditText
    get() = requireView().findViewById(R.id.et_remark)

/** The EditText with id et_studysite_requirement in this activity's content. */
val Activity.et_studysite_requirement: EditText
    get() = findViewById(R.id.et_studysite_requirement)

/** The EditText with id et_studysite_requirement in this fragment's view. */
val Fragment.et_studysite_requirement: EditText
    get() = requireView().findViewById(R.id.et_studysite_requirement)

/** The ImageView with id iv_message in this activity's content. */
val Activity.iv_message: ImageView
    get() = findViewById(R.id.iv_message)

/** The ImageView with id iv_message in this fragment's view. */
val Fragment.iv_message: ImageView
    get() = requireView().findViewById(R.id.iv_message)

/** The ImageView with id iv_phone in this activity's content. */
val Activity.iv_phone: ImageView
    get() = findViewById(R.id.iv_phone)

/** The ImageView with id iv_phone in this fragment's view. */
val Fragment.iv_phone: ImageView
    get() = requireView().findViewById(R.id.iv_phone)
