/*
 * Wraps one page of articles together with the total number available.
 */
package com.sollanix.application.bean

data class ArticleListBean(
    val items: List<ArticleItem>,
    val totalCount: Int
)
