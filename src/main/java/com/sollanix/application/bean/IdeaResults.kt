/*
 * Pairs a list of BaseSearchResult items with a separately supplied totalCount.
 */
package com.sollanix.application.bean

data class IdeaResults(
    val items: List<BaseSearchResult>,
    val totalCount: Int
)
