/*
 * Holds one user's profile record as a data class with no logic of its own; equals, hashCode, copy
 * and toString are built from every constructor property.
 */
package com.sollanix.application.bean

/**
 * The five var properties can be changed in place, and because they feed hashCode, changing one
 * breaks lookup of an instance already used as a map key or set member.
 */
data class UserInfoBean(
    var isAttention: Boolean?,
    val avatar: String?,
    val approvalState: Int?,
    val certificationType: String,
    val certificationTypeName: String,
    val companies: String,
    val creationTime: String,
    val email: String, val id: String,
    val isActive: Boolean,
    val isCertificated: Boolean,
    val isManager: Boolean,
    val latestCertificationInfo: String?,
    val latestLocateCity: String,
    val latestLocateProvince: String,
    val latestLoginInfo: String,
    val name: String,
    val nickName: String,
    var remarkOrNickName: String?,
    val occupationLabelText: String,
    val occupationLabelValue: String,
    val organizationId: String,
    val phoneNumber: String,
    val studysites: String,
    val surname: String,
    val userName: String,

    var disableType:Int,
    val disableLockTime:String,

    val ipAddress: String,
    val ipRegion: String?,

    var userRemark: String?,
    var description: String?
)
