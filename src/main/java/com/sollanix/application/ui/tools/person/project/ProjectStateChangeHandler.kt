/*
 * Toggle handler that first shows a loading dialog. It then sets intentionLevel to 2 when opening
 * or 1 when closing, and sends that level to the view model. projectId must be non-null here, or
 * the !! throws.
 */
package com.sollanix.application.ui.tools.person.project

import app.file.DialogHelper

class ProjectStateChangeHandler(private val fragment: IntentionSurveyRecordsFragment) : (Boolean) -> Unit {
    override fun invoke(isOpen: Boolean) {
        DialogHelper.showLoading(fragment.requireContext())
        // 先更改本地的intentionLevel值！
        fragment.intentionLevel = if (isOpen) 2 else 1
        // 开启意向调研、关闭意向调研的api是同一个
        fragment.viewModel.openIntentionSurvey(fragment.projectId!!, fragment.intentionLevel, ShowProjectMessageAction)
    }
}
