/*
 * Supplies the shared ApiService as a function for lazy delegation.
 */
package com.sollanix.im.chat

import app.api.ApiService
import app.api.ApiServiceHolder

object ApiFactory : () -> ApiService {
    override fun invoke(): ApiService {
        return ApiServiceHolder.apiService
    }
}
