/*
 * Click handler that shows a loading dialog and calls the view model's closeIntentionSurvey for
 * the current project.
 */
package com.sollanix.application.ui.tools.person.project

import android.view.View
import app.file.DialogHelper

class DeleteProjectClickListener(private val fragment: ProjectManagerFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        DialogHelper.showLoading(fragment.requireContext())
        // projectId!! throws if the id is null; DeleteResultCallback dismisses the dialog and
        // reports the message.
        fragment.viewModel.closeIntentionSurvey(
            fragment.projectId!!,
            DeleteResultCallback
        )
    }
}
