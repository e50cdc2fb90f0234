/*
 * Click handler that guards the requirement-editing screen the same way
 * NavigateToEditProjectAction guards project editing, and shows the same tip text. It reads
 * intentionalRecordCount from the bean snapshot taken at construction, and the project id from the
 * fragment at click time.
 */
package com.sollanix.application.ui.tools.person.project

import android.graphics.Color
import android.os.Bundle
import androidx.navigation.fragment.findNavController
import app.file.DialogHelper
import com.sollanix.application.R
import com.sollanix.application.bean.IntentionSurveyCheckBean

class NavigateToEditRequirementAction(
    private val intentionSurveyCheckBean: IntentionSurveyCheckBean,
    private val fragment: IntentionSurveyRecordsFragment
) : () -> Unit {

    override fun invoke() {
        // Only exactly 0 navigates; any other count, including a negative one, shows the dialog.
        if (intentionSurveyCheckBean.intentionalRecordCount != 0) {
            DialogHelper.showTipDialog(
                fragment.requireContext(), "提示",
                "该项目中已有机构意向调研申请记录，为保障调研有效性，不可再修改项目信息。若您有需要，可新建项目、重新发起调研。",
                contentColor = Color.parseColor("#666666")
            )
        } else {
            fragment.findNavController().navigate(R.id.editIntentionSurveyRequirementFragment,
                Bundle().apply {
                    putString("BUNDLE_KEY_PEOJECT_ID", fragment.projectId)
                }
            )
        }
    }
}
