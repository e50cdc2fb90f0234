/*
 * On a failed comment submit, closes the loading dialog and then toasts the returned error
 * message.
 */
package com.sollanix.application.view

import network.ApiError
import app.file.DialogHelper
import app.util.ToastUtils

object CommentSubmitErrorHandler : (ApiError) -> Unit {
    override fun invoke(p1: ApiError) {
        DialogHelper.dismiss()
        ToastUtils.showToast(p1.errorMessage)
    }
}
