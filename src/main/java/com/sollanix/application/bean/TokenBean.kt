/*
 * Immutable token payload holding access and refresh tokens, an expiry, a scope and a type.
 */
package com.sollanix.application.bean

data class TokenBean(
    val access_token: String,
    val expires_in: Int,
    val refresh_token: String,
    val scope: String,
    val token_type: String
)
