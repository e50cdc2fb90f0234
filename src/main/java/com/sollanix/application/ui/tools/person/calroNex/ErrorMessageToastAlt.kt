/*
 * Behaves like ErrorMessageToast: it toasts the error message and dismisses no dialog.
 */
package com.sollanix.application.ui.tools.person.calroNex

import network.ApiError
import app.util.ToastUtils

internal object ErrorMessageToastAlt : (ApiError) -> Unit {

    override fun invoke(it: ApiError) =
        ToastUtils.showToast(it.errorMessage)

}
