/*
 * Immutable holder for one record's ethics-review settings; every field is nullable, so readers
 * must handle missing values.
 */
package com.sollanix.application.bean

data class SSUInfoBean(
    val id: String?,
    val studysiteId: String?,//机构id
    val duration: String?,//伦理审查伦理时长
    val isLeaderApproval: Boolean?,  //伦理审查所需领导准入审批
    val meetingFrequency: String?,//项目立项审查会议频次
    val isUrgentMeeting: Boolean?,  //是否召开紧急会议
    val isPreEthics: Boolean?,  //项目立项审查之前是否须预约伦理办
    val isAcceptLeaderEthics: Boolean?

)
