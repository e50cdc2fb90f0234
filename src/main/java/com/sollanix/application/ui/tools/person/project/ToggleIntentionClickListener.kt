/*
 * Switch handler that maps the open state to privacy level 2 for open or 1 for closed. It stores
 * the level on the fragment and sends it with the open survey request.
 */
package com.sollanix.application.ui.tools.person.project

import app.file.DialogHelper

class ToggleIntentionClickListener(private val fragment: ProjectManagerFragment) : (Boolean) -> Unit {
    override fun invoke(isOpen: Boolean) {
        DialogHelper.showLoading(fragment.requireContext())
        // For example, isOpen false stores 1, which is then read back as the level argument below.
        fragment.privacyLevel = if (isOpen) 2 else 1
        fragment.viewModel.openIntentionSurvey(
            fragment.projectId!!,
            fragment.privacyLevel,
            ToggleResultCallback
        )
    }
}
