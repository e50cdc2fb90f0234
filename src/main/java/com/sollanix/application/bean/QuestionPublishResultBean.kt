/*
 * Holds the question record returned after publishing, including its author and linked
 * enterprises.
 */
package com.sollanix.application.bean

data class QuestionPublishResultBean(
    val author: Author,
    val content: String,
    val creationTime: String,
    val creatorId: String,
    val enterprises: List<Enterprise>,
    val id: String,
    val images: String,
    val title: String
)
