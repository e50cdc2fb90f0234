/*
 * Holds one member's fields as an immutable data class; only applicationTime and boundName may be
 * omitted, and they default to null.
 */
package com.sollanix.application.bean

data class MembersBean (
    val applicationTime: String?=null,
    val boundName: String?=null,
    val boundIdentity: Int,
    val id: String,
    val avatar: String,
    val organizationType: String,
    val identityUserId:String,
    val identityUserName:String,
    val identityUserNickName:String,
    val phoneNumber: String
)
