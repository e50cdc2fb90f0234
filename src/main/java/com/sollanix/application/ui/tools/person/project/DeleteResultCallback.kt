/*
 * Dismisses the loading dialog and toasts the message returned by the request.
 */
package com.sollanix.application.ui.tools.person.project

import app.file.DialogHelper
import app.util.toast

object DeleteResultCallback : (String) -> Unit {
    override fun invoke(it: String) {
        DialogHelper.dismiss()
        toast(it)
    }
}
