/*
 * Hot-word search results: a list of nested Item records plus a separate totalCount value.
 */
package com.sollanix.application.bean

data class HotWordsResultBean (
    val items: List<Item>,
    val totalCount: Int
) {
    data class Item (
        val entityId: String,
        val entityType: String,
        val id: String,
        val name: String
    )
}
