/*
 * Function object that reports an API failure by toasting its error message.
 */
package com.sollanix.application.ui.certificate.orgSelect

import app.util.ToastUtils
import network.ApiError

object ErrorToastCallback : (ApiError) -> Unit {
    override fun invoke(apiError: ApiError) {
        ToastUtils.showToast(apiError.errorMessage)
    }

}
