/*
 * Error callback that only toasts the ApiError's message and dismisses no dialog.
 */
package com.sollanix.application.ui.tools.person.calroNex

import network.ApiError
import app.util.ToastUtils

internal object ErrorMessageToast : (ApiError) -> Unit {

    override fun invoke(it: ApiError) =
        ToastUtils.showToast(it.errorMessage)

}
