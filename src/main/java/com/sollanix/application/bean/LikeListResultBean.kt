/*
 * Reaction list; each item carries its count, whether the current user chose it, and the
 * reaction's names.
 */
package com.sollanix.application.bean

data class LikeListResultBean(
    val items: List<Item>
) {
    data class Item(
        val count: Int,
        val isSelectedByCurrentUser: Boolean,
        val reaction: Reaction
    ) {
        data class Reaction(
            val displayName: String,
            val name: String
        )
    }
}
