/*
 * Groups yesterday's published and review counts, kept as strings, with course groups by
 * publishing state.
 */
package com.sollanix.application.bean

data class DalreZaBean(
    val yesterdayPublishedCount: String,
    val yesterdayReviewCount: String,
    val yesterdayReviewTotalCount: String,
    val publishedCourses: TypeCourseBean,
    val unPublishCourses: TypeCourseBean,
    val publishingCourses: TypeCourseBean,
    val failCourses: TypeCourseBean,
)
