/*
 * Immutable record of one settlement application: the submitted images, the applicant organization
 * and phone number, the approver, and the approval outcome with its text.
 */
package com.sollanix.application.bean

data class SettledResultBean(val applicationTime: String,val businessLicenseImage: String,val id: String,
                             val legalPersonIDCardImage: String,val approverId: String,val approverName: String,
                             val organizationId: String,val organizationName: String,val phoneNumber: String,
                             val approvalReason: String,val approvalState: Int,val approvalStateText: String)
