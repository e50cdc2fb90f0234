/*
 * Holds one question message: its content, optional answers and author, deletion and disabled
 * state, and thumbs-up and attention status.
 */
package com.sollanix.application.bean

/**
 * Only thumbsUpCount, isThumbsUp and isAttention can change in place, and since data-class
 * equality covers them, changing one changes equals and hashCode.
 */
data class QuestionMessageItem(
    val answers: List<Answer>?,
    val answerCount: Int,
    val author: Author?,
    val concurrencyStamp: String,
    val content: String,
    val creationTime: String,
    val creatorId: String,
    val deleterId: String?,
    val deletionTime: String?,
    val disabledReason: String?,
    val disabledTime: String?,
    val disabledType: Int,
    val companies:String,
    val id: String,
    val images: String?,
    val isDeleted: Boolean,
    val isDisabled: Boolean,
    val lastModificationTime: String?,
    val lastModifierId: String?,
    var thumbsUpCount: Int,
    val tenantId: String?,
    val title: String,
    var isThumbsUp:Boolean,
    var isAttention:Boolean
)
