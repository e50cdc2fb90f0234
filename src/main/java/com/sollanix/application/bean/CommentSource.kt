/*
 * Immutable record of one comment: content in two text forms, optional title, media and link
 * fields, and click and thumbs-up data.
 */
package com.sollanix.application.bean

data class CommentSource(
    val content: String,
    val plainContent: String,
    val title: String?,
    val entityId: String?,
    val images: String?,
    val text: String,
    val coverImage: String?,
    val id: String,
    val clickCount: Int,
    val disabledType: Int?,
    val isThumbsUp: Boolean,
    val thumbsUpCount: Int?,
    val link: String?,
    val linkJson: String?
)
