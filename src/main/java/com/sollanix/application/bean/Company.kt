/*
 * Immutable company record with non-null id, name and registration number.
 */
package com.sollanix.application.bean

data class Company(
    val companyId: String,
    val companyName: String,
    val registrationNo: String
)
