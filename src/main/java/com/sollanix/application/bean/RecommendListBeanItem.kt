/*
 * Payload is an untyped Gson JsonObject plus integer type; flags are mutable.
 */
package com.sollanix.application.bean

import com.google.gson.JsonObject

data class RecommendListBeanItem(
    val creationTime: String,
    var recommentItem: JsonObject,
    val type: Int,
    var isAttentioned : Boolean,
    var isThumbsUp : Boolean,
    val creator: Author?,
    val sortingTag: String? = null
)
