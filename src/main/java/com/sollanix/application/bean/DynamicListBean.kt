/*
 * A list of DynamicItem records paired with a total count.
 */
package com.sollanix.application.bean

data class DynamicListBean(
    val items: List<DynamicItem>,
    val totalCount: Int
)
