/*
 * Wraps an AnswerItem with an integer type and one Int count of reactions and comments.
 */
package com.sollanix.application.bean

data class HottestAndNewestItem(
    val type: Int,
    val hottestAndNewestItem: AnswerItem,
    val reactionAndCommentCount:Int
) {
}
