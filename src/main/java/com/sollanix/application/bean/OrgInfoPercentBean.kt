/*
 * Carries four completion values for the basic, contact, financial and study site sections.
 */
package com.sollanix.application.bean

data class OrgInfoPercentBean(
		val basicCompletion: Int,
		val contactCompletion: Int,
		val financialCompletion: Int,
		val studysiteCompletion: Int
)
