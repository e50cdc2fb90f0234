/*
 * Turns an ApiError into a call of onPostError with only its errorMessage.
 */
package com.sollanix.application.ui.tools.person.project

import network.ApiError

class ErrorMessageForwarder(private val onPostError: (String?) -> Unit) : (ApiError) -> Unit {
    override fun invoke(it: ApiError) {
        this.onPostError(it.errorMessage)
    }
}
