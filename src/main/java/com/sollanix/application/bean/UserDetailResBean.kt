package com.sollanix.application.bean

/**
 * A user's home page: the user, whether the viewer follows them, and their counts.
 */
data class UserDetailResBean(
    val user: UserInfoBean,
    // 当前用户是否已关注
    val isAttention: Boolean = false,
    val attentionsCount: Int? = 0,
    val fansCount: Int? = 0,
    val thumbsUpCount: Int? = 0
)
