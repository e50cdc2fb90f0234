/*
 * Comment submission payload; entityType and content are var, the other fields fixed.
 */
package com.sollanix.application.bean

data class CommentSubmitData(
    var entityType: String?,
    val entityId: String?,
    val replyCommentId: String?,
    var content: String
)
