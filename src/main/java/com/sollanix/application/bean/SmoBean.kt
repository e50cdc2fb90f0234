/*
 * Holds one SMO entry's company details, status flags, sort value and remarks as a data class.
 */
package com.sollanix.application.bean

/**
 * isCheck is the only var and defaults to true; as a data class property it still counts in equals
 * and hashCode.
 */
data class SmoBean(
    val id: String,
    val companyId: String,
    val companyName: String,
    val companyLogo: String,
    val isPreferred: Boolean,
    val isStudysiteAffirm: Boolean,
    val isShield: Boolean,
    val sortValue: Int,
    val remarks: String,
    val creationTime: String,
    var isCheck: Boolean = true
)
