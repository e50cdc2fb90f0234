/*
 * Describes a company whose id and name are required; the other fields default to null or zero
 * when omitted.
 */
package com.sollanix.application.bean

data class OrgCompanyDtoBean(
    val businessType: Int? = null,
    val city: String? = null,
    val cityName: String? = null,
    val englishName: String? = null,
    val id: String,
    var infoCompletion: Int = 0,
    var ssuCompletion: Int = 0,
    val logo: String? = null,
    val name: String,
    val ownerUserId: String? = null,
    val ownerUserName: String? = null,
    val province: String? = null,
    val provinceName: String? = null,
    val recordName: String? = null,
    val shortName: String? = null,
    val type: String? = null,
    var unReadProjectCount: Int = 0,
)
