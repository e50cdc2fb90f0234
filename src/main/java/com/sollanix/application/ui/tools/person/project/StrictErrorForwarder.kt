/*
 * Hands each ApiError's errorMessage to the required onPostError callback.
 */
package com.sollanix.application.ui.tools.person.project

import network.ApiError

class StrictErrorForwarder(private val onPostError: (String?) -> Unit) : (ApiError) -> Unit {
    override fun invoke(it: ApiError) {
        onPostError(it.errorMessage)
    }
}
