package com.sollanix.application.bean

/**
 * 描述：评论的实体类
 */
data class CommentBean(
    var headPath: String = "",// 头像路径
    var name: String = "",  // 昵称
    var company: String = "",   // 单位
    var content: String = "",   // 评论内容
    var time: String = "",  // 时间
    var isIdentity: Boolean = false,   // 是否为认证用户
    var commentId: Int = -1,   // 评论id
    var replyToCommentId: Int =0,   // 被回复id
    var commentType: Int = 0,   // 评论方式
    var isAuthor: Boolean = false,   // 是否为作者
    var replyTo: String = "",   // 被回复的名字
    var likeNum: Int =0     // 点赞数量
)
