/*
 * Dismisses the loading dialog and toasts the given message.
 */
package com.sollanix.application.ui.tools.person.project

import app.file.DialogHelper
import app.util.toast

object ToastStringCallback : (String) -> Unit {
    override fun invoke(it: String) {
        DialogHelper.dismiss()
        toast(it)
    }
}
