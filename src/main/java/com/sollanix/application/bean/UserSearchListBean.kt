package com.sollanix.application.bean

/**
 * isLoadMore defaults to false but can still be set to null.
 */
data class UserSearchListBean(
    var items: MutableList<UserInfoBean>,
    var totalCount: Int,
    var isLoadMore: Boolean? = false
)
