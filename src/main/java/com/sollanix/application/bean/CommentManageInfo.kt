package com.sollanix.application.bean

/**
 * 评论管理
 */
data class CommentManageInfo(
    val approval_comment_type: Int,
    val comment_permission_type: Int,
    val comment_sort_type: Int
)
