/*
 * Opens the project information editor only when the survey check reports exactly zero intention
 * records. Otherwise it shows a confirm dialog saying survey applications already exist and the
 * project can no longer be changed.
 */
package com.sollanix.application.ui.tools.person.project

import android.graphics.Color
import android.os.Bundle
import androidx.navigation.fragment.findNavController
import app.file.DialogHelper
import com.sollanix.application.R
import com.sollanix.application.bean.IntentionSurveyCheckBean

class EditProjectInfoAction(
    private val intentionSurveyCheckBean: IntentionSurveyCheckBean,
    private val fragment: ProjectManagerFragment
) : () -> Unit {
    override fun invoke() {
        // editing is only allowed while no intention record exists
        val intentionalRecordCount = intentionSurveyCheckBean.intentionalRecordCount
        // Null and any positive count both take the else branch; only an explicit 0 allows
        // editing.
        if (intentionalRecordCount != null && intentionalRecordCount == 0) {
            fragment.findNavController().navigate(
                R.id.editProjectInformationFragment,
                Bundle().apply {
                    // The editor must read the project id under this exact key.
                    putString("BUNDLE_KEY_PEOJECT_ID", fragment.projectId)
                }
            )
        } else {
            // No confirm callback is passed here, so the dialog only informs the user; its button
            // text is shown in grey.
            DialogHelper.showConfirm(
                context = fragment.requireContext(),
                title = "提示",
                msg = "该项目中已有机构意向调研申请记录，为保障调研有效性，不可再修改项目信息。若您有需要，可新建项目、重新发起调研。",
                confirmTextColor = Color.parseColor("#666666")
            )
        }
    }
}
