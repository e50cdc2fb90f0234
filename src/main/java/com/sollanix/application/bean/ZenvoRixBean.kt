/*
 * Describes one record linked to a course id, with creation and end times, optional creator
 * details and joiners.
 */
package com.sollanix.application.bean

data class ZenvoRixBean(
    val id: String,
    val courseId: String,
    val courseName: String?,
    val courseCoverImage: String?,
    val creationTime: String,
    val endTime: String,
    val creatorId: String?,
    val creatorNickName: String?,
    val creatorAvatar: String?,
    val groupJoiners: List<GroupJoinerBean>?
)
