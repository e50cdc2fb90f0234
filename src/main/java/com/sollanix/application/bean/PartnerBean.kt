/*
 * Pairs a company with count totals and its nullable customer list.
 */
package com.sollanix.application.bean

data class PartnerBean(
    val companyId: String,
    val companyName: String,
    val totalCount: Int,
    val approvedCount: Int,
    val cooperationCustomers: List<PartnerItemBean>?
)
