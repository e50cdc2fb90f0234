/*
 * Wraps an item of generic type T with creation time, creator and mutable flags.
 */
package com.sollanix.application.bean

data class OtherBaseRecommend<T>(
    val creationTime: String,
    var recommentItem: T,
    val type: Int,
    var isAttention: Boolean,
    var isThumbsUp: Boolean?,
    val creator: Author?
)
