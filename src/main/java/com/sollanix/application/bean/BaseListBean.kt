package com.sollanix.application.bean

/**
 * items, isLoadMore and both unread fields can be changed later; totalCount is fixed once built.
 */
data class BaseListBean<T>(
    var items: List<T>,
    val totalCount: Int,
    var isLoadMore: Boolean? = false,
    var allUnreadStudysiteMessageCount: Int?  = null,
    var firstUnreadProjectId: String?  = null
)
