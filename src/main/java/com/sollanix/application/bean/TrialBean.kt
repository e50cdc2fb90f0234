/*
 * Holds one trial record as plain values, with nested lists of Company and Studysite entries and
 * an optional ResearcherBean, and has no behaviour of its own. Counts, dates and statuses are kept
 * as strings exactly as supplied, so any parsing or formatting happens wherever they are read.
 */
package com.sollanix.application.bean

/**
 * Only isSearch and isAdd are var; isSearch defaults to true, while isAdd has no default and must
 * be passed, even as null. Because both flags are constructor properties, changing either one
 * changes the generated equals and hashCode.
 */
data class TrialBean(
    val actualTotalNumber: String,
    val blinding: String,
    val companies: List<Company>,
    val designType: String,
    val drugClassification: String,
    val drugName: String,
    val exclusionCriteria: String,
    val finishDate: String,
    val id: String,
    val indication: String,
    val indicationClassificationLevel1: String?,
    val indicationClassificationLevel1Name: String?,
    val indicationClassificationLevel2: String?,
    val indicationClassificationLevel2Name: String?,
    val indicationClassificationLevel3: String?,
    val indicationClassificationLevel3Name: String?,
    val numberPeopleEnrolled: String,
    val popularTitle: String,
    val protocolNO: String,
    val publishedDate: String,
    val randomization: String,
    val recruitStatus: String,
    val registrationNo: String,
    val sourceUrl: String,
    val sponsorContacts: String,
    val sponsorContactsEmail: String,
    val sponsorContactsMobile: String,
    val sponsorContactsPhone: String,
    val sponsorName: String,
    val inclusionCriteria: String,
    val studyAim: String,
    val studyArea: String,
    val studyPhase: String,
    val studyStatus: String,
    val studyStatusDisplay: String?,
    val studyTitle: String,
    val studyType: String,
    val studysites: List<Studysite>,
    val targetNumber: String,
    val targetEnrolledCount: String,
    val alreadyEnrolledCouont: String,
    val actualEnrolledCount: String,
    val updateTime: String,
    val studyPhaseDescription: String?,
    val investigator: ResearcherBean?,
    var isSearch: Boolean = true,
    var isAdd: Boolean?
) {

}
