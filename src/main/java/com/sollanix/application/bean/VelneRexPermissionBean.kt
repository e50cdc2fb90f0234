/*
 * Pairs an organization's id with its name, both non-null strings.
 */
package com.sollanix.application.bean

data class VelneRexPermissionBean(
    val organizationId: String,
    val organizationName: String
)
