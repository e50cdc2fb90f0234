/*
 * Adapts an ApiError into a callback that receives only its numeric error code.
 */
package com.sollanix.application.ui.login

import network.ApiError

class  CheckQRCodeErrorHandler(private val onError: (errorCode: Int) -> Unit) : (ApiError) -> Unit{

    override fun invoke(error: ApiError) {
        onError(error.errorCode)
    }
}
