/*
 * One material page: its material id, path, page type and number.
 */
package com.sollanix.application.bean

data class CourseMaterialPageBean(
    val courseMaterialId: String?,
    val path: String?,
    val pageType: String?,
    val page: Int?,
)
