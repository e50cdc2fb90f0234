/*
 * Holds one course's data, including optional lecturer, video and material lists and creator
 * company details.
 */
package com.sollanix.application.bean

/**
 * Only id, name, courseType and courseTypeName must be non-null; the four var fields can be
 * changed after construction, and isOnlyChangeView defaults to false when omitted.
 */
data class CollegeBean(
    val id: String,
    val name: String,
    val courseType: Int,
    var coverImage: String?,
    val rate: Double?,
    val learningUserCount: String?,
    val cost: String?,
    val courseTypeName: String,
    val otherTypeName: String?,
    val operateDate: String?,
    val creationTime: String?,
    val targetCrowd: String?,
    var introduction: String?,
    val synopsis: String?,
    val trySeeType: Int?,
    val courseLecturers: List<CourseLecturerBean>?,
    val courseVideos: List<CourseVideoBean>?,
    val courseMaterials: List<CourseMaterialBean>?,
    val learningProgress: Double?,
    val learningProgressText: String?,
    val createCompany: CreateCompanyBean?,
    val courseTypeText: String?,
    val courseEvaluationCount: Int?,
    val courseLearningState: Int?,
    val groupLeftUserCount: Int?,
    var courseGroupBuyingId: String?,
    val isDisabled: Boolean?,
    var isOnlyChangeView:Boolean? = false
)
