package com.sollanix.application.bean

/**
 * A disabled account, as the push message and the login error report it; posted on the EventBus
 * so the main screen can show the lock time and return to login.
 */
data class UserDisableBean(
    // 禁用截止时间的文字
    val disableLockTime: String?,
    val type: Int? = null,
    val id: String? = null
)
