package com.sollanix.application.bean

/**
 * isLoadMore is nullable but defaults to false; items can be changed in place.
 */
data class OrgSearchListBean(
    var items:MutableList<OrgRankBean>,
    var totalCount:Int,
    var isLoadMore:Boolean?=false,
)
