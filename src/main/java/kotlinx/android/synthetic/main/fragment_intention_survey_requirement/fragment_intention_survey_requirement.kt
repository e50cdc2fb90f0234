// The accessors the kotlin-android-extensions plugin generated for layout fragment_intention_survey_requirement
// (receivers: Activity, Fragment), written out as source because that compiler plugin no longer runs on current
// Kotlin. Each property looks its view up by id on the receiver and, like the plugin's synthetic
// properties, has the platform type of that lookup: null when the receiver has no such view, with
// no check at the call site.
@file:Suppress("ObjectPropertyName", "unused")

package kotlinx.android.synthetic.main.fragment_intention_survey_requirement

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.sollanix.application.R
import kotlinx.android.synthetic.main.SyntheticViews

/** The TextView with id bet_project_contact_name in this activity's content, or null if it has none. */
val Activity.bet_project_contact_name
    get() = SyntheticViews.find<TextView>(this, R.id.bet_project_contact_name)

/** The TextView with id bet_project_contact_name in this fragment's view; null while the fragment has no view. */
val Fragment.bet_project_contact_name
    get() = SyntheticViews.find<TextView>(this, R.id.bet_project_contact_name)

/** The TextView with id bet_project_contact_phone in this activity's content, or null if it has none. */
val Activity.bet_project_contact_phone
    get() = SyntheticViews.find<TextView>(this, R.id.bet_project_contact_phone)

/** The TextView with id bet_project_contact_phone in this fragment's view; null while the fragment has no view. */
val Fragment.bet_project_contact_phone
    get() = SyntheticViews.find<TextView>(this, R.id.bet_project_contact_phone)

/** The TextView with id bet_studysite_num in this activity's content, or null if it has none. */
val Activity.bet_studysite_num
    get() = SyntheticViews.find<TextView>(this, R.id.bet_studysite_num)

/** The TextView with id bet_studysite_num in this fragment's view; null while the fragment has no view. */
val Fragment.bet_studysite_num
    get() = SyntheticViews.find<TextView>(this, R.id.bet_studysite_num)

/** The TextView with id bet_sub_center_planned_grouping_num in this activity's content, or null if it has none. */
val Activity.bet_sub_center_planned_grouping_num
    get() = SyntheticViews.find<TextView>(this, R.id.bet_sub_center_planned_grouping_num)

/** The TextView with id bet_sub_center_planned_grouping_num in this fragment's view; null while the fragment has no view. */
val Fragment.bet_sub_center_planned_grouping_num
    get() = SyntheticViews.find<TextView>(this, R.id.bet_sub_center_planned_grouping_num)

/** The TextView with id et_department_requirement in this activity's content, or null if it has none. */
val Activity.et_department_requirement
    get() = SyntheticViews.find<TextView>(this, R.id.et_department_requirement)

/** The TextView with id et_department_requirement in this fragment's view; null while the fragment has no view. */
val Fragment.et_department_requirement
    get() = SyntheticViews.find<TextView>(this, R.id.et_department_requirement)

/** The TextView with id et_device_requirement in this activity's content, or null if it has none. */
val Activity.et_device_requirement
    get() = SyntheticViews.find<TextView>(this, R.id.et_device_requirement)

/** The TextView with id et_device_requirement in this fragment's view; null while the fragment has no view. */
val Fragment.et_device_requirement
    get() = SyntheticViews.find<TextView>(this, R.id.et_device_requirement)

/** The TextView with id et_ethics_requirement in this activity's content, or null if it has none. */
val Activity.et_ethics_requirement
    get() = SyntheticViews.find<TextView>(this, R.id.et_ethics_requirement)

/** The TextView with id et_ethics_requirement in this fragment's view; null while the fragment has no view. */
val Fragment.et_ethics_requirement
    get() = SyntheticViews.find<TextView>(this, R.id.et_ethics_requirement)

/** The TextView with id et_pathogenic_requirement in this activity's content, or null if it has none. */
val Activity.et_pathogenic_requirement
    get() = SyntheticViews.find<TextView>(this, R.id.et_pathogenic_requirement)

/** The TextView with id et_pathogenic_requirement in this fragment's view; null while the fragment has no view. */
val Fragment.et_pathogenic_requirement
    get() = SyntheticViews.find<TextView>(this, R.id.et_pathogenic_requirement)

/** The TextView with id et_pi_requirement in this activity's content, or null if it has none. */
val Activity.et_pi_requirement
    get() = SyntheticViews.find<TextView>(this, R.id.et_pi_requirement)

/** The TextView with id et_pi_requirement in this fragment's view; null while the fragment has no view. */
val Fragment.et_pi_requirement
    get() = SyntheticViews.find<TextView>(this, R.id.et_pi_requirement)

/** The TextView with id et_project_experience in this activity's content, or null if it has none. */
val Activity.et_project_experience
    get() = SyntheticViews.find<TextView>(this, R.id.et_project_experience)

/** The TextView with id et_project_experience in this fragment's view; null while the fragment has no view. */
val Fragment.et_project_experience
    get() = SyntheticViews.find<TextView>(this, R.id.et_project_experience)

/** The TextView with id et_remark in this activity's content, or null if it has none. */
val Activity.et_remark
    get() = SyntheticViews.find<TextView>(this, R.id.et_remark)

/** The TextView with id et_remark in this fragment's view; null while the fragment has no view. */
val Fragment.et_remark
    get() = SyntheticViews.find<TextView>(this, R.id.et_remark)

/** The TextView with id et_studysite_requirement in this activity's content, or null if it has none. */
val Activity.et_studysite_requirement
    get() = SyntheticViews.find<TextView>(this, R.id.et_studysite_requirement)

/** The TextView with id et_studysite_requirement in this fragment's view; null while the fragment has no view. */
val Fragment.et_studysite_requirement
    get() = SyntheticViews.find<TextView>(this, R.id.et_studysite_requirement)

/** The ImageView with id iv_message in this activity's content, or null if it has none. */
val Activity.iv_message
    get() = SyntheticViews.find<ImageView>(this, R.id.iv_message)

/** The ImageView with id iv_message in this fragment's view; null while the fragment has no view. */
val Fragment.iv_message
    get() = SyntheticViews.find<ImageView>(this, R.id.iv_message)

/** The ImageView with id iv_phone in this activity's content, or null if it has none. */
val Activity.iv_phone
    get() = SyntheticViews.find<ImageView>(this, R.id.iv_phone)

/** The ImageView with id iv_phone in this fragment's view; null while the fragment has no view. */
val Fragment.iv_phone
    get() = SyntheticViews.find<ImageView>(this, R.id.iv_phone)
