/*
 * Immutable reply to a comment, carrying author, text, creation data and a concurrency stamp;
 * ipRegion is the only nullable field.
 */
package com.sollanix.application.bean

data class Reply(
    val author: Author,
    val concurrencyStamp: String,
    val creationTime: String,
    val creatorId: String,
    val entityId: String,
    val entityType: String,
    val id: String,
    val repliedCommentId: String,
    val text: String,
    val ipAddress: String,
    val ipRegion: String?
)
