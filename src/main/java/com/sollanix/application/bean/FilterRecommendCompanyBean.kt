/*
 * Immutable record of one recommended company. Every field is nullable, and three are typed Any?,
 * so readers must check their types first.
 */
package com.sollanix.application.bean

data class FilterRecommendCompanyBean(
    val businessType: Int?,
    val id: String?,
    val isApproved: Boolean?,
    val issueDate: String?,
    val legalPerson: Any?,
    val logo: String?,
    val matchDegree: Any?,
    val matchDegreeText: String?,
    val matchedStudysiteCount: Int?,
    val name: String?,
    val registeredCapital: Any?,
    val serviceNames: List<String>?
)
