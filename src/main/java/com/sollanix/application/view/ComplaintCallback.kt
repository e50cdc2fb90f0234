/*
 * Submits a complaint about one comment to the given ComplaintView, using its id, creator, text
 * and content type.
 */
package com.sollanix.application.view

import com.sollanix.application.bean.CommentItem

class ComplaintCallback(val bean: CommentItem,val  contentType:String):
    (ComplaintView) -> Unit {
    override fun invoke(p1: ComplaintView) {
        p1.submitComplaint(
            bean?.id,
            contentType,
            bean.creatorId,
            bean?.text
        )
    }
}
