/*
 * Adapts an ApiError into a callback that receives only its error message text.
 */
package com.sollanix.application.ui.login

import network.ApiError

class LoginQRCodeErrorHandler(private val onError: (message: String) -> Unit) : (ApiError) -> Unit{

    override fun invoke(error: ApiError) {
        onError(error.errorMessage)
    }

}
