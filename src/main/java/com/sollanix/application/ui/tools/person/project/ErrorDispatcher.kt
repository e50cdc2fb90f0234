/*
 * Passes the errorMessage of every ApiError it receives on to onPostError.
 */
package com.sollanix.application.ui.tools.person.project

import network.ApiError

class ErrorDispatcher(
    private val onPostError: (String) -> Unit
) : (ApiError) -> Unit {
    override fun invoke(it: ApiError) {
        onPostError(it.errorMessage)
    }
}
