/*
 * Passes each ApiError's errorMessage to onPostError if one was supplied, otherwise does nothing.
 */
package com.sollanix.application.ui.tools.person.project

import network.ApiError

class NullableErrorForwarderAlt(private val onPostError: (((String?) -> Unit))?) : (ApiError) -> Unit {
    override fun invoke(it: ApiError) {
        onPostError?.invoke(it.errorMessage)
    }
}
