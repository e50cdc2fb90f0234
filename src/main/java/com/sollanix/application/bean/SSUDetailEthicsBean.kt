/*
 * Holds one record of ethics settings; every property is nullable, so any value may be absent and
 * read back as null.
 */
package com.sollanix.application.bean

data class SSUDetailEthicsBean(
    val acceptLeaderEthics: String?,
    val dataStampRequirements: List<String>?,
    val itemLimitEveryTime: String?,
    val meetingFrequency: String?,
    val preEthics: String?,
    val subCenterAcceptNotLeaderEthics: String?,
    val submitForm: String?,
    val urgentMeeting: String?
)
