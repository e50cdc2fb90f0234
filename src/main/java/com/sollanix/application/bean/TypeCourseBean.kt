/*
 * Pairs a total count with a list of CollegeBean items.
 */
package com.sollanix.application.bean

data class TypeCourseBean(
    val totalCount: Int,
    val items: List<CollegeBean>
)
