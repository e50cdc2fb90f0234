/*
 * Immutable record wrapping a QuestionItem with an acceptance code, reaction-and-comment count and
 * creation time.
 */
package com.sollanix.application.bean

data class OrgQuestionItem(
    val isAccept: Int,
    val reactionAndCommentCount: Int,
    val creationTime: String,
    val commonItem: QuestionItem
)
