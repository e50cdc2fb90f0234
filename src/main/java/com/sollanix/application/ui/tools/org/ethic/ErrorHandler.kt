/*
 * Shows the API error's message as a toast, then dismisses the loading indicator.
 */
package com.sollanix.application.ui.tools.org.ethic

import app.file.AppLoader
import app.util.ToastUtils
import network.ApiError

object ErrorHandler : (ApiError) -> Unit
{
    override fun invoke(it: ApiError) {
        ToastUtils.showToast(it.errorMessage)
        AppLoader.dismiss()
    }
}
