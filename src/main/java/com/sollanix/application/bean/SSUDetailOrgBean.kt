/*
 * Holds one record of organisation settings as nullable strings and string lists, plus an optional
 * list of OrgFavorableBean entries.
 */
package com.sollanix.application.bean

/**
 * Only studysitePreferentialPolicies has a default of null, so callers may omit it; every other
 * property must be passed, even if as null.
 */
data class SSUDetailOrgBean(
    val dataStampRequirements: List<String>?,
    val drugManagementMode: String?,
    val officeAgreePublishedResult: String?,
    val officeFiling: String?,
    val officeFilings: List<String>?,
    val officeSubCenterTakeTheLead: String?,
    val projectProposalMeeting: String?,
    val submitData: List<String>?,
    val submitForm: String?,
    val studysitePreferentialPolicies: List<OrgFavorableBean>?=null
)
