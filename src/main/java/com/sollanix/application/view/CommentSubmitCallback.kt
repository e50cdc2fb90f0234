/*
 * Handles a submitted top-level comment by showing a loading dialog and sending it through the
 * CommentView's view model, with CommentSubmitErrorHandler as the failure handler.
 */
package com.sollanix.application.view

import androidx.fragment.app.Fragment
import com.sollanix.application.bean.CommentSubmitData
import app.file.DialogHelper

class CommentSubmitCallback(private val fragment: Fragment,val comment: CommentView):
    (CommentSubmitData) -> Unit {
    override fun invoke(res: CommentSubmitData) {
        DialogHelper.showLoading(fragment.requireContext(), "评论中...")
        comment.viewModel.comment(
            res.entityId,
            res.entityType,
            res.content,
            res.replyCommentId,
            CommentSubmitErrorHandler
        )
    }
}
