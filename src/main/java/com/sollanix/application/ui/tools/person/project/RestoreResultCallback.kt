/*
 * Dismisses the loading dialog, then shows the returned message as a toast.
 */
package com.sollanix.application.ui.tools.person.project

import app.file.DialogHelper
import app.util.toast

object RestoreResultCallback : (String) -> Unit {
    override fun invoke(it: String) {
        DialogHelper.dismiss()
        toast(it)
    }
}
