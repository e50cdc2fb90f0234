/*
 * Holds one user's record as immutable values: identity and contact details, approval,
 * certification and manager flags each paired with a display text, last login and location, and
 * parallel company and study-site lists of DTOs, permission groups and message states.
 */
package com.sollanix.application.bean

/**
 * Only the company permission list is non-null; study-site permissions and both message-state
 * fields are nullable, so readers must handle null there.
 */
data class UserOrgCompanyPermissionBean(
    val approvalState: Int,
    val approvalStateText: String,
    val avatar: String,
    val certificatedText: String,
    val certificationType: String,
    val certificationTypeName: String,
    val companies: String,
    val companyDtos: List<OrgCompanyDtoBean>,
    val companyMessageStates: OrgCompanyIMBean?,
    val companyPermissionStates: List<OrgCompanyPermissionGroupBean>,
    val creationTime: String,
    val email: String,
    val id: String,
    val isActive: Boolean,
    val isCertificated: Boolean,
    val isManager: Boolean,
    val isManagerText: String,
    val latestCertificationInfo: String,
    val latestLocateCity: String,
    val latestLocateProvince: String,
    val latestLoginInfo: String,
    val name: String,
    val nickName: String,
    val occupationLabelText: String,
    val occupationLabelValue: String,
    val organizationId: String,
    val phoneNumber: String,
    val studysiteDtos: List<OrgCompanyDtoBean>,
    val studysiteMessageStates: OrgCompanyIMBean?,
    val studysitePermissionStates: List<OrgCompanyPermissionGroupBean>?,
    val studysites: String,
    val surname: String,
    val userName: String
)
