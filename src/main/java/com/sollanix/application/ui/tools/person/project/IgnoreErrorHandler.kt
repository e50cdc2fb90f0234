/*
 * An error handler that discards every ApiError it is given and does nothing.
 */
package com.sollanix.application.ui.tools.person.project

import network.ApiError

object IgnoreErrorHandler : (ApiError) -> Unit {
    override fun invoke(error: ApiError) = Unit
}
