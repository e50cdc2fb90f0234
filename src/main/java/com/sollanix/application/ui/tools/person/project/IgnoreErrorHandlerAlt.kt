/*
 * A singleton error handler whose invoke takes an ApiError and simply returns Unit.
 */
package com.sollanix.application.ui.tools.person.project

import network.ApiError

object IgnoreErrorHandlerAlt : (ApiError) -> Unit {
    override fun invoke(error: ApiError) = Unit
}
