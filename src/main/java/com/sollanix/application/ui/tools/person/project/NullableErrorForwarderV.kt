/*
 * Hands the errorMessage of an ApiError to the optional callback; without a callback nothing
 * happens.
 */
package com.sollanix.application.ui.tools.person.project

import network.ApiError

class NullableErrorForwarderV(private val onPostError: (((String?) -> Unit))?) : (ApiError) -> Unit {
    override fun invoke(it: ApiError) {
        onPostError?.invoke(it.errorMessage)
    }
}
