package com.sollanix.application.bean

/**
 * The author of a shared Weibo status; only its id and screen name are kept.
 */
data class User(
    val id: Long? = null,
    val screen_name: String? = null
)
