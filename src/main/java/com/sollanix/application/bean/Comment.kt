/*
 * Carries a comment count, optional last message and nullable blocked flag.
 */
package com.sollanix.application.bean

data class Comment(
    val commentCount: Int,
    val lastCommentEventMessageDto: LastManagerMessageDto?,
    val isBlocked: Boolean?
)
