/*
 * Unwraps an ApiError to its message string and hands it to onPostError.
 */
package com.sollanix.application.ui.tools.person.project

import network.ApiError

class ErrorForwarder(
    private val onPostError: (String) -> Unit
) : (ApiError) -> Unit {
    override fun invoke(it: ApiError) {
        onPostError(it.errorMessage)
    }
}
