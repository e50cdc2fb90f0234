/*
 * Pairs one comment record with its source in a single value.
 */
package com.sollanix.application.bean

data class CommentMsgBean(
    val comment: CommentMsg,
    val source: CommentSource
)
