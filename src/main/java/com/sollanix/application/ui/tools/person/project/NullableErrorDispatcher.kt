/*
 * Forwards ApiError messages to onPostError when one was supplied; a null callback ignores errors.
 */
package com.sollanix.application.ui.tools.person.project

import network.ApiError

class NullableErrorDispatcher(
    private val onPostError: ((String) -> Unit)?
) : (ApiError) -> Unit {
    override fun invoke(it: ApiError) {
        onPostError?.invoke(it.errorMessage)
    }
}
