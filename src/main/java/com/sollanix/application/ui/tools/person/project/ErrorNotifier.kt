/*
 * Turns an ApiError callback into a string one by calling onPostError with errorMessage.
 */
package com.sollanix.application.ui.tools.person.project

import network.ApiError

class ErrorNotifier(
    private val onPostError: (String) -> Unit
) : (ApiError) -> Unit {
    override fun invoke(it: ApiError) {
        onPostError(it.errorMessage)
    }
}
