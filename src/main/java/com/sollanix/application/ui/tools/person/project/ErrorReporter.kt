/*
 * Reports each ApiError by invoking onPostError with the error's message text.
 */
package com.sollanix.application.ui.tools.person.project

import network.ApiError

class ErrorReporter(
    private val onPostError: (String) -> Unit
) : (ApiError) -> Unit {
    override fun invoke(it: ApiError) {
        onPostError(it.errorMessage)
    }
}
