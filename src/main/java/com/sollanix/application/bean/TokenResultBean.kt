/*
 * Wraps a token with a description and result code, and every field may be null.
 */
package com.sollanix.application.bean

data class TokenResultBean(
    val description: String? = null,
    val result: Int? = null,
    val token: TokenBean? = null,
    var isWechatLogin: Boolean? = null
)
