/*
 * Holds one user's profile, organization and certification details; each string defaults to null
 * and each flag to false, so an instance can be built from any subset of fields.
 */
package com.sollanix.application.bean

data class SelfIdentityBean(
    val certificationType: String? = null,//认证类型值
    val certificationTypeName: String? = null,//认证类型显示值
    val avatar: String? = null,
    val creationTime: String? = null,
    val email: String? = null,
    val id: String? = null,
    val isManager: Boolean = false,
    val latestCertificationInfo: String? = null,
    val latestLoginInfo: String? = null,
    val name: String? = null,
    val nickName: String? = null,
    val occupationLabelText: String? = null,
    val occupationLabelValue: String? = null,
    val organizationId: String? = null,//机构ID
    val phoneNumber: String? = null,
    val isCertificated: Boolean = false,
    val surname: String? = null,//姓名
    val userName: String? = null,
    val description: String? = null
)
