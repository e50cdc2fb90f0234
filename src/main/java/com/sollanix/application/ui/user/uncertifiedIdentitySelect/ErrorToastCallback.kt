/*
 * Hides the current dialog and then shows the failure message as a toast.
 */
package com.sollanix.application.ui.user.uncertifiedIdentitySelect

import app.file.DialogHelper
import app.util.ToastUtils

object ErrorToastCallback : (String) -> Unit {
    override fun invoke(message: String) {
        DialogHelper.dismiss()
        ToastUtils.showText(message)
    }
}
