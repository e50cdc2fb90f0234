/*
 * Records one change to a company, with id, content and time.
 */
package com.sollanix.application.bean

data class CompanyChanging(
    val companyId:String,
    val changingContent: String,
    val changingTime: String
)
