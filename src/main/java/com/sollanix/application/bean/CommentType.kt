/*
 * Compile-time integer codes 0, 1 and 2 for three comment reply kinds.
 */
package com.sollanix.application.bean

class CommentType {

    companion object {
        const val ReplyToComment = 2

        const val ReplyToCommentFirst = 1

        const val ReplyToDynamic = 0
    }
}
