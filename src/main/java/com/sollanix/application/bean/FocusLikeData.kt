/*
 * Every field has a default, so an empty instance can be created and filled in later.
 */
package com.sollanix.application.bean

data class FocusLikeData(
    var foucusType:String="",//关注类型
    var likeType:String="",//点赞类型
    var isAttention: Boolean = false,
    var isReaction: Boolean = false,
    val id: String? = null,
    val authorId: String? = null,
    var starCount: Int = 0,
)
