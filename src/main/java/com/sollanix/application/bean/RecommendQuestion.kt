/*
 * Question record; images is a single String, not a list, unlike enterprises.
 */
package com.sollanix.application.bean

data class RecommendQuestion(
    val answerCount: Int,
    val author: Author,
    val content: String,
    val enterprises: List<Enterprise>,
    val id: String,
    val images: String,
    val starCount: Int,
    val title: String
)
