/*
 * Login response pairing an isBind flag with a TokenBean.
 */
package com.sollanix.application.bean

data class WechatLoginResBean(
    val isBind: Boolean,
    val token: TokenBean
)
