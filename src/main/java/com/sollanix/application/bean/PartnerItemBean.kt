/*
 * Describes one customer with nullable status flags; isAdded is mutable and services defaults to
 * null.
 */
package com.sollanix.application.bean

data class PartnerItemBean(
    val id: String,
    val logo: String,
    val name: String,
    val isDisabled: Boolean?,
    val isApproved: Boolean?,
    var isAdded: Boolean?,
    val services: List<ServiceBean>? = null
)
