/*
 * Hospital department with its investigators and a count; only the id is nullable.
 */
package com.sollanix.application.bean

data class OrgOfficeBean(
    val count: Int,
    val hospitalDepartmentId: String?,
    val hospitalDepartmentName: String,
    val investigators: List<ResearcherBean>
)
