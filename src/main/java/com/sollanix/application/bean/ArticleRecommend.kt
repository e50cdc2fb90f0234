/*
 * Holds a recommended article with its author's nickname, and every field is non-null.
 */
package com.sollanix.application.bean

data class ArticleRecommend(
    val commentCount: Int,
    val content: String,
    val coverImage: String,
    val creationTime: String,
    val plainContent: String,
    val creatorId: String,
    val id: String,
    val nickName: String,
    val thumbsUpCount: Int,
    val title: String
)
