package com.sollanix.application.bean

/**
 * isLoadMore is a var, so changing it alters equals and hashCode.
 */
data class TrialsSearchListBean(
    val items: List<TrialBean>,
    val totalCount: Int,
    var isLoadMore:Boolean?=false
)
