/*
 * Holds a joiner's id, nickname and avatar, each nullable and defaulting to null.
 */
package com.sollanix.application.bean

data class GroupJoinerBean(
    val joinerId: String? = null,
    val nickName: String? = null,
    val avatar: String? = null
)
