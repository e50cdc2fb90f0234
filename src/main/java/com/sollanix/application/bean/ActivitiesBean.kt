package com.sollanix.application.bean

/**
 * One page of activities and the server's total for the query.
 */
data class ActivitiesBean(
    val items: List<ActivityBean>,
    val totalCount: Int
)
