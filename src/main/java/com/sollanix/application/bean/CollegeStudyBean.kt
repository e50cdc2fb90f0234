/*
 * Holds college items, their total count and a user learning summary.
 */
package com.sollanix.application.bean

data class CollegeStudyBean(
    val totalCount: Int,
    val items: List<CollegeBean>,
    val userLearningSummary: UserLearningSummaryBean,
    var isLoadMore: Boolean = false,
)
