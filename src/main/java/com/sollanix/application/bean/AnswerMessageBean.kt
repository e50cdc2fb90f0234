/*
 * Holds one answer record with its author, parent question, counters and moderation and deletion
 * fields; as a data class it gets equality, hashCode and copy from its constructor properties.
 */
package com.sollanix.application.bean

/**
 * Only author, isAccepted, isCollection, isAttention and isAttentioned are var, so they can change
 * in place; isThumbsUp is nullable and defaults to false.
 */
data class AnswerMessageBean(
    var author: Author,
    val clickCount: Int,
    val commentCount: Int,
    val concurrencyStamp: String,
    val content: String,
    val creationTime: String,
    val creatorId: String,
    val deleterId: String?,
    val deletionTime: String?,
    val disabledReason: String?,
    val disabledTime: String?,
    val disabledType: Int,
    val id: String,
    val images: String?,
    var isAccepted: Boolean,
    val isAnonymous: Boolean,
    var isCollection: Boolean,
    var isAttention: Boolean,
    var isAttentioned: Boolean,
    val isDeleted: Boolean,
    val isDisabled: Boolean,
    val lastModificationTime: String?,
    val lastModifierId: String?,
    val question: QuestionMessageItem,
    val questionId: String,//问题id
    val thumbsUpCount: Int,
    val tenantId: String?,
    val isThumbsUp:Boolean? = false)//点赞
