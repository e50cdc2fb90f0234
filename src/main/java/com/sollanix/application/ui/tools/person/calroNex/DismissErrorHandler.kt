/*
 * Error callback that closes the DialogHelper dialog first, then toasts the ApiError's message.
 */
package com.sollanix.application.ui.tools.person.calroNex

import app.file.DialogHelper
import network.ApiError
import app.util.ToastUtils

internal object DismissErrorHandler : (ApiError) -> Unit {

    override fun invoke(it: ApiError) {
        DialogHelper.dismiss()
        ToastUtils.showToast(it.errorMessage)
    }

}
