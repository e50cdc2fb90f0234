/*
 * Dismisses any dialog through DialogHelper, then shows the message as a toast; being an object,
 * it is one shared function instance.
 */
package com.sollanix.application.ui.tools.person.project

import app.file.DialogHelper
import app.util.ToastUtils

object ShowMessageLambda : (String) -> Unit {
    override fun invoke(message: String) {
        DialogHelper.dismiss()
        ToastUtils.showToast(message)
    }
}
