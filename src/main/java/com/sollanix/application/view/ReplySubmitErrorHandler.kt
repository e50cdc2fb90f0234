/*
 * On a failed reply, shows the error message as a toast and then closes the loading dialog.
 */
package com.sollanix.application.view

import network.ApiError
import app.file.DialogHelper
import app.util.ToastUtils

object ReplySubmitErrorHandler: (ApiError) -> Unit {
    override fun invoke(p1: ApiError) {
        ToastUtils.showToast(p1.errorMessage)
        DialogHelper.dismiss()
    }
}
