/*
 * Holds one message record tied to a question, with its author, counters, soft-delete and disable
 * fields, images both as a string and as a media list, and nested answers. Only the author and
 * four flags are var, so they can be updated in place.
 */
package com.sollanix.application.bean

/**
 * Equality, hashCode and copy cover every constructor field, including the var ones, so changing a
 * flag changes the hash.
 */
data class AssistantMsgBean(
    var author: Author,
    val clickCount: Int,
    val commentCount: Int,
    val concurrencyStamp: String,
    val content: String,
    val title: String?,
    val creationTime: String,
    val creatorId: String,
    val deleterId: String?,
    val deletionTime: String?,
    val disabledReason: String?,
    val disabledTime: String?,
    val disabledType: Int,
    val id: String,
    val images: String?,
    val imageInfos: MutableList<MediaBean>?,
    var isAccepted: Boolean,
    val isAnonymous: Boolean,
    var isCollection: Boolean,
    var isAttention: Boolean,
    var isAttentioned: Boolean,
    val isDeleted: Boolean,
    val isDisabled: Boolean,
    val lastModificationTime: String?,
    val lastModifierId: String?,
    val question: QuestionItem,
    val answers: MutableList<AnswerDetailBean>?,
    val questionId: String,
    val thumbsUpCount: Int,
    val tenantId: String?,
    val isThumbsUp: Boolean? = false,
)
