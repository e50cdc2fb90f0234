/*
 * Holds one study site's registration details for a project as a single mutable data record, with
 * nested lists of HotRecordBean and QuestionAndAnswer items.
 */
package com.sollanix.application.bean

/**
 * Only projectId and studysiteId are non-null, so every other field may be absent.
 * questionAndAnswers is the only parameter with a default (null), and the contact fields, jobTitle
 * and questionAndAnswers are read-only. The generated equals, hashCode and copy compare and copy
 * every constructor property, including the lists.
 */
data class OrgRegistrationDetailBean(
    var projectId: String,
    var studysiteId: String,
    var studysiteName: String?,
    var hospitalLevelName: String?,
    var logo: String?,
    var isDrugRecorded: Boolean?,
    var isDeviceRecorded: Boolean?,
    var isPhaseOneFiling: Boolean?,
    var isBEFiling: Boolean?,
    var isSomaRecorded: Boolean?,
    var isStemCellsRecorded: Boolean?,
    var isSpecialMedicalRecords: Boolean?,
    var investigatorCount: Int?,
    var clinicalDepartmentCount: Int?,
    var cdeProjectCount: Int?,
    var studyType: Int?,
    var studyTypeText: String?,
    var studyTypeIsMatch: Boolean?,
    var filingProfessions: List<HotRecordBean>?,
    var studysiteDrugCount: Int?,
    var studysiteDeviceCount: Int?,
    var provinceName: String?,
    var ssuDuration: String?,
    var ssuPercent: Int?,
    var ssuOption: String?,
    var hotTags: List<HotRecordBean>?,
    var recoveryResult: Int?,
    var recoveryResultText: String?,
    var recoveryTimeText: String?,
    var remark: String?,
    val questionAndAnswers: List<QuestionAndAnswer>? = null,
    val contactName: String?,
    val contactPhone: String?,
    val contactEmail: String?,
    val jobTitle: String?,
    var id: String?,
    var isRead: Boolean?
)
