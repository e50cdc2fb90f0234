/*
 * Message callback that closes the loading dialog, then shows the given message as a toast.
 */
package com.sollanix.application.ui.tools.person.project

import app.file.DialogHelper
import app.util.ToastUtils

internal object ShowMessageAction : (String) -> Unit {
    override fun invoke(msg: String) {
        DialogHelper.closeLoadDialog()
        ToastUtils.showToast(msg)
    }
}
