/*
 * Holds integer completeness and identity-state values; only the record count may be null.
 */
package com.sollanix.application.bean

data class IntentionSurveyCheckBean(
    /*项目完善度*/
    val projectPerfection: Int,
    /*意向调研完善度*/
    val intentionalPerfection: Int,
    /*认证公司身份状态*/
    val certifiedCompanyIdentityState: Int,
    val intentionalRecordCount: Int?
)
