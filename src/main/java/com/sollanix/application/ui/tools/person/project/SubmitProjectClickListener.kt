/*
 * Click handler that shows loading, sets the fragment's privacy level to 2 and asks the view model
 * to apply level 2 to the project.
 */
package com.sollanix.application.ui.tools.person.project

import android.view.View
import app.file.DialogHelper

class SubmitProjectClickListener(private val fragment: ProjectManagerFragment) : (View) -> Unit {
    override fun invoke(view: View) {

        DialogHelper.showLoading(fragment.requireContext())
        // Stored before the request, so the fragment holds 2 even if the call later fails.
        fragment.privacyLevel = 2
        fragment.viewModel.setPrivacyLevel(
            fragment.projectId!!,
            2,
            SubmitResultCallback
        )
    }
}
