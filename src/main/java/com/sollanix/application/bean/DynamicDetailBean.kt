/*
 * Holds the detailed form of a post. It adds view, comment and like counters, viewer-specific
 * flags, audit and disable fields, parsed media and topics.
 */
package com.sollanix.application.bean

/**
 * Only isAttention, isThumbsUp and thumbsUpCount are var, so like and follow state can change in
 * place. Those changes also alter equals and hashCode. Only imageInfos, link and linkJson accept
 * null.
 */
data class DynamicDetailBean(
    val address: String,
    val ipAddress: String,
    val ipRegion: String,
    val author: Author,
    val clickCount: Int,
    val commentCount: Int,
    val concurrencyStamp: String,
    val content: String,
    val creationTime: String,
    val creatorId: String,
    val deleterId: Any,
    val deletionTime: Any,
    val disabledReason: Any,
    val disabledTime: Any,
    val disabledType: Int,
    val id: String,
    val images: String,
    val imageInfos: List<MediaBean>?,
    var isAttention: Boolean,
    val isCollection: Boolean,
    val isDeleted: Boolean,
    val isDisabled: Boolean,
    var isThumbsUp: Boolean,
    val lastModificationTime: Any,
    val lastModifierId: Any,
    val latitude: String,
    val longitude: String,
    var thumbsUpCount: Int,
    val tenantId: Any,
    val topics: List<TopicBean>,
    val link: String?,
    val linkJson: String?
)
