/*
 * Holds nullable, mutable user and organization fields plus an application time kept as a string.
 */
package com.sollanix.application.bean

data class PermissionBean(
    var identityUserId: String?,
    var organizationId: String?,//机构id
    var applicationTime: String?,
    var identityUserName: String?,
    var identityUserNickName: String?,
    var organizationName:String?,
    var organizationType:String?,
)
