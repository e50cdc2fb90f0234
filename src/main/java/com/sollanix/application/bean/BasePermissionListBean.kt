/*
 * Holds a page of items with its total count, load-more flag and managerName.
 */
package com.sollanix.application.bean

data class BasePermissionListBean<T>(
    var items: List<T>,
    val totalCount: Int,
    var isLoadMore: Boolean? = false,
    var managerName:String?
)
