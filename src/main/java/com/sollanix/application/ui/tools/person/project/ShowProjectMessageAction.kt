/*
 * Passed by ProjectStateChangeHandler to the view model; it closes the loading dialog and toasts
 * the message.
 */
package com.sollanix.application.ui.tools.person.project

import app.file.DialogHelper
import app.util.ToastUtils

internal object ShowProjectMessageAction : (String) -> Unit {
    override fun invoke(msg: String) {
        DialogHelper.closeLoadDialog()
        ToastUtils.showToast(msg)
    }
}
