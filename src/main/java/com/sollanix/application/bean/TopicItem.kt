/*
 * Holds one feed entry whose payload stays an untyped Gson JsonObject.
 */
package com.sollanix.application.bean

import com.google.gson.JsonObject

data class TopicItem(
    val creationTime: String,
    var hottestAndNewestItem: JsonObject,
    val reactionAndCommentCount: Int,
    val type: Int
)
