/*
 * User and organisation identity; avatar may be null, and the mutable description defaults to
 * null.
 */
package com.sollanix.application.bean

data class IdentityInfo(val avatar: String?, val userId: String, val orgId: String, val name: String, val orgName: String, var description: String? = null)
