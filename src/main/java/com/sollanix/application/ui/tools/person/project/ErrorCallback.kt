/*
 * Forwards each ApiError's message text to the given string callback.
 */
package com.sollanix.application.ui.tools.person.project

import network.ApiError

class ErrorCallback(
    private val onPostError: (String) -> Unit
) : (ApiError) -> Unit {
    override fun invoke(it: ApiError) {
        onPostError(it.errorMessage)
    }
}
