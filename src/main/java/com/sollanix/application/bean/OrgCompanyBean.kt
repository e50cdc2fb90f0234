/*
 * Carries a company's names, logo, owner and type; every field may be null except type.
 */
package com.sollanix.application.bean

data class OrgCompanyBean(
    val englishName: String?,
    val id: String?,
    val logo: String?,
    val name: String?,
    val ownerUserName: String?,
    val ownerUserId: String?,
    val recordName: String?,
    val shortName: String?,
    val type: String,
)
