/*
 * Calls the required onPostError callback with the errorMessage of each ApiError it receives.
 */
package com.sollanix.application.ui.tools.person.project

import network.ApiError

class StrictErrorForwarderAlt(private val onPostError: (String?) -> Unit) : (ApiError) -> Unit {
    override fun invoke(it: ApiError) {
        onPostError(it.errorMessage)
    }
}
