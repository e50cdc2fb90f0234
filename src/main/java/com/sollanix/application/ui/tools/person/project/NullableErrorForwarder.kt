/*
 * Passes each ApiError's message to the optional onPostError; when it is null, nothing happens.
 */
package com.sollanix.application.ui.tools.person.project

import network.ApiError

class NullableErrorForwarder(
    private val onPostError: ((String) -> Unit)?
) : (ApiError) -> Unit {
    override fun invoke(it: ApiError) {
        onPostError?.invoke(it.errorMessage)
    }
}
