/*
 * Another error callback that only shows the ApiError's message as a toast.
 */
package com.sollanix.application.ui.tools.person.calroNex

import network.ApiError
import app.util.ToastUtils

internal object ErrorMessageToastSecondary : (ApiError) -> Unit {

    override fun invoke(it: ApiError) {
        ToastUtils.showToast(it.errorMessage)
    }
}
