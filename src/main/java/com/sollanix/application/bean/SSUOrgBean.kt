/*
 * Immutable holder for one record's settings: nullable yes/no flags, a count and a nested list;
 * only studysiteId must be supplied.
 */
package com.sollanix.application.bean

data class SSUOrgBean(
    val hasProjectProposalMeeting: Boolean?,
    val id: String?,
    val isAgreePublishedResult: Boolean?,
    val isCROSeal: Boolean?,
    val isCentralPharmacy: Boolean?,
    val isClinicalTrialApprovalNotice: Boolean?,
    val isElectronicData: Boolean?,
    val isFilingByTheLeadingUnit: Boolean?,
    val isLeaderApproval: Boolean?,
    val isPaperMaterials: Boolean?,
    val isProfessionalDepartment: Boolean?,
    val isSealOfTheApplicant: Boolean?,
    val isSpecialSealForAcceptingClinicalTrials: Boolean?,
    val isSubCenterFiling: Boolean?,
    val isTakeTheLead: Boolean?,
    val paperMaterialsNum: Int?,
    val studysitePreferentialPolicies: List<OrgFavorableBean>?,
    val hasStudysitePreferentialPolicy: Boolean?,
    val studysiteId: String
)
