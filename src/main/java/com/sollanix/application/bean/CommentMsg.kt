/*
 * Holds one comment record: its text, author, target entity and replied comment, along with audit,
 * deletion, disable and thumbs-up state.
 */
package com.sollanix.application.bean

/**
 * Only author, isThumbsUp and thumbsUpCount are nullable, so code that reads them must handle
 * null.
 */
data class CommentMsg(
    val concurrencyStamp: String,
    val creationTime: String,
    val creatorId: String,
    val deleterId: Any,
    val deletionTime: Any,
    val disabledReason: Any,
    val disabledTime: Any,
    val disabledType: Int,
    val entityId: String,
    val entityType: String,
    val extraProperties: Any,
    val id: String,
    val author: Author?,
    val isDeleted: Boolean,
    val isThumbsUp: Boolean?,
    val thumbsUpCount: Int?,
    val isDisabled: Boolean,
    val lastModificationTime: Any,
    val lastModifierId: Any,
    val repliedCommentId: String,
    val tenantId: Any,
    val text: String
)
