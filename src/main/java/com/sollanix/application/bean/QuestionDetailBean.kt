/*
 * Describes one question's detail view: its answers, author, counters, deletion and disabled
 * state, attached media and companies, and per-viewer flags such as isThumbsUp and isCollection.
 */
package com.sollanix.application.bean

/**
 * Timestamps stay plain strings; hasAcceptedAnswer is nullable yet defaults to false when the
 * constructor omits it.
 */
data class QuestionDetailBean(
    val answers: List<Answer>,
    val answersCount: Int?,
    val author: Author,
    val clickCount: Int,
    val concurrencyStamp: String,
    val content: String?,
    val creationTime: String,
    val creatorId: String,
    val deleterId: String?,
    val deletionTime: String?,
    val disabledReason: String?,
    val disabledTime: String?,
    val disabledType: Int,
    val companies: List<Enterprise>?,
    val id: String,
    val images: String?,
    val imageInfos: List<MediaBean>?,
    val isDeleted: Boolean,
    val isDisabled: Boolean,
    val lastModificationTime: String,
    val lastModifierId: String?,
    val thumbsUpCount: Int,
    val hasAcceptedAnswer: Boolean? = false,
    val tenantId: String?,
    val title: String,
    val isThumbsUp:Boolean,
    val isCollection:Boolean,
    val ipAddress:String,
    val ipRegion:String
)
