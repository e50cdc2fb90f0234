/*
 * Calls onPostError with an ApiError's errorMessage when present; a null onPostError ignores
 * errors.
 */
package com.sollanix.application.ui.tools.person.project

import network.ApiError

class NullableErrorForwarderX(private val onPostError: (((String?) -> Unit))?) : (ApiError) -> Unit {
    override fun invoke(it: ApiError) {
        onPostError?.invoke(it.errorMessage)
    }
}
