/*
 * Forwards an ApiError's errorMessage to an optional callback; a null callback drops the error.
 */
package com.sollanix.application.ui.tools.person.project

import network.ApiError

class NullableErrorForwarder2(private val onPostError: (((String?) -> Unit))?) : (ApiError) -> Unit {
    override fun invoke(it: ApiError) {
        onPostError?.invoke(it.errorMessage)
    }
}
