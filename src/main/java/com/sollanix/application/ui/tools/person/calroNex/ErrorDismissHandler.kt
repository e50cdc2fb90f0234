/*
 * Behaves like DismissErrorHandler: it closes the DialogHelper dialog, then toasts the error's
 * message.
 */
package com.sollanix.application.ui.tools.person.calroNex

import app.file.DialogHelper
import network.ApiError
import app.util.ToastUtils

internal object ErrorDismissHandler : (ApiError) -> Unit {

    override fun invoke(it: ApiError) {
        DialogHelper.dismiss()
        ToastUtils.showToast(it.errorMessage)
    }

}
