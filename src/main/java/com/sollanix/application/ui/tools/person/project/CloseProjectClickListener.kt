/*
 * Click handler that shows a loading dialog and asks the fragment's view model to close the
 * intention survey for the current project.
 */
package com.sollanix.application.ui.tools.person.project

import android.view.View
import app.file.DialogHelper

class CloseProjectClickListener(private val fragment: ProjectManagerFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        DialogHelper.showLoading(fragment.requireContext())
        // projectId!! throws if the id is null; CloseProjectResultCallback later dismisses the
        // loading dialog.
        fragment.viewModel.closeIntentionSurvey(
            fragment.projectId!!,
            CloseProjectResultCallback
        )
    }
}
