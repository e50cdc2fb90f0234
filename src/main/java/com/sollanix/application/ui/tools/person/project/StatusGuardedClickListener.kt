/*
 * Click handler that only toasts a notice when the intention status is 3, and otherwise shows
 * loading and asks the view model to close the survey for the project.
 */
package com.sollanix.application.ui.tools.person.project

import android.view.View
import app.file.DialogHelper
import app.util.toast

class StatusGuardedClickListener(
    private val intentionStatus: Int,
    private val fragment: ProjectManagerFragment
) : (View) -> Unit {
    /**
     * The status is fixed when the listener is built, so a listener created before the status
     * changes still checks the old value.
     */
    override fun invoke(view: View) {
        // status 3: the intention survey is already closed
        if (intentionStatus == 3) {
            toast("意向调研已关闭，无需重复操作")
        } else {
            DialogHelper.showLoading(fragment.requireContext())
            fragment.viewModel.closeIntentionSurvey(
                fragment.projectId!!,
                StatusGuardedResultCallback
            )
        }
    }
}
