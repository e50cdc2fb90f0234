/*
 * Holds one course evaluation, with its rating, text, timestamp and creator; every field may be
 * null.
 */
package com.sollanix.application.bean

data class CollegeEvaluationBean(
    val courseId: String?,
    val creatorId: String?,
    val userId: String?,
    val rate: Int?,
    val describe: String?,
    val creationTime: String?,
    val creator: CreatorBean?
)
