/*
 * Asks PopDeleteView to delete one comment, passing commentLiveData; any value posted there
 * reloads the CommentView's list.
 */
package com.sollanix.application.view

import com.sollanix.application.bean.CommentItem

class PopDeleteCallback(val bean: CommentItem,val contentType: String,val comment: CommentView):
    (PopDeleteView) -> Unit {
    override fun invoke(p1: PopDeleteView) {
        p1.deleteEntity(
            bean.id,
            contentType,
            comment.commentLiveData
        )
    }

}
