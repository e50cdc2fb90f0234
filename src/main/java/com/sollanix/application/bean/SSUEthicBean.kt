/*
 * Holds one study site's ethics settings as an immutable value made of flags, counts, remarks and
 * SSUValueBean option lists. Being a data class, it gets generated equality, copy and toString
 * over every property.
 */
package com.sollanix.application.bean

/**
 * Every property except studysiteId is nullable, so only studysiteId must be non-null. The three
 * lists and ethicsSpecialSealForAcceptingClinicalTrialsCycle default to null and can be left out.
 * Every other property has no default and must still be passed, even when its value is null.
 */
data class SSUEthicBean(
    val acceptLeaderEthicsForm: Int?,
    val ethicsMeetingFrequency: Int?,
    val ethicsMeetingFrequencyList: List<SSUValueBean>? = null,
    val ethicsPaperMaterialsNum: Int?,
    val ethicsSpecialSealForAcceptingClinicalTrialsCycle: Int? = null,
    val id: String?,
    val acceptLeaderEthicsFormList: List<SSUValueBean>? = null,
    val isAcceptLeaderEthics: Boolean?,
    val isEthicsCROSeal: Boolean?,
    val isEthicsElectronicData: Boolean?,
    val isEthicsPaperMaterials: Boolean?,
    val isEthicsSealOfTheApplicant: Boolean?,
    val isEthicsSpecialSealForAcceptingClinicalTrials: Boolean?,
    val isItemLimitEveryTime: Boolean?,
    val isPreEthics: Boolean?,
    val isSubCenterAcceptNotLeaderEthics: Boolean?,
    val isUrgentMeeting: Boolean?,
    val itemLimitEveryTimeRemark: String?,
    val otherMeetingFrequency: String?,
    val studysiteId: String,
    val urgentMeetingProjectList: List<SSUValueBean>? = null,
    val urgentMeetingProjectType: Int?,
    val urgentMeetingRemark: String?
)
