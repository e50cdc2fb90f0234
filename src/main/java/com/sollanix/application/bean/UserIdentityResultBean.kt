/*
 * Holds one identity application record with applicant, occupation, organization and approver
 * details. Approval state arrives as a numeric approvalState plus its display text, and occupation
 * likewise as a value plus text.
 */
package com.sollanix.application.bean

data class UserIdentityResultBean (
    val applicationTime: String,
    val avatar: String,
    val id: String,
    val identityUserId: String,
    val identityUserName: String,
    val identityUserNickName: String,
    val fullName: String,
    val occupationLabelText: String,
    val occupationLabelValue: String,
    val approverId: String,
    val approverName: String,
    val organizationId: String,
    val organizationName: String,
    val otherOccupationLabel: String,
    val phoneNumber: String,
    val approvalReason: String,
    val approvalState: Int,
    val approvalStateText: String,
    val type: String,
    val typeName: String,
    val workCardImage: String
)
