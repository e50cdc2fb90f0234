/*
 * Handles a request result by clearing the fragment's submitting flag, dismissing the loading
 * dialog and toasting the message.
 */
package com.sollanix.application.ui.tools.person.project

import app.file.DialogHelper
import app.util.toast

class HideLoadingToastCallback(private val fragment: ProjectManagerFragment) : (String) -> Unit {
    override fun invoke(it: String) {
        fragment.submitting = false
        DialogHelper.dismiss()
        toast(it)
    }
}
