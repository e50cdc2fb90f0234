/*
 * Holds one post as a plain value: author, text, an images string, coordinates as strings, an
 * integer topic type and optional link data.
 */
package com.sollanix.application.bean

/**
 * Link and linkJson are the only nullable properties, so every other field must be present when an
 * instance is built.
 */
data class DynamicBean(
    val address: String,
    val author: Author,
    val content: String,
    val creationTime: String,
    val creatorId: String,
    val id: String,
    val images: String,
    val latitude: String,
    val longitude: String,
    val topicType: Int,
    val link: String?,
    val linkJson: String?
)
