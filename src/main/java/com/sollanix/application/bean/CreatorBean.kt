/*
 * Holds a creator's profile and certification details as read-only nullable fields, so any field
 * may be absent.
 */
package com.sollanix.application.bean

data class CreatorBean(
    val id: String?,
    val isCertificated: Boolean?,
    val remarkOrNickName: String?,
    val avatar: String?,
    val latestCertificationInfo: String?,
    val certificationType: String?,
    val certificationTypeName: String?,
    val latestLoginInfo: String?,
)
