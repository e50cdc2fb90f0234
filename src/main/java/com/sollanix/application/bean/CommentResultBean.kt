/*
 * A comment record without deletion, disable or thumbs-up fields; its author is non-null, unlike
 * in CommentMsg.
 */
package com.sollanix.application.bean

data class CommentResultBean(
    val author: Author,
    val concurrencyStamp: String,
    val creationTime: String,
    val creatorId: String,
    val entityId: String,
    val entityType: String,
    val id: String,
    val repliedCommentId: String,
    val text: String
)
