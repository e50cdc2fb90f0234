/*
 * Groups permission entries under one name; the children list can be reassigned.
 */
package com.sollanix.application.bean

data class OrgCompanyPermissionGroupBean(
    val name: String,
    val displayName: String,
    var children: List<OrgCompanyPermissionBean>
)
