/*
 * Wraps a list of articles together with the total result count.
 */
package com.sollanix.application.bean

data class ArticleResults(
    val items: List<ArticleItem>,
    val totalCount: Int
)
