/*
 * Holds three integer totals: users, study sites and companies.
 */
package com.sollanix.application.bean

data class AttentionTotalBean(
    val userCount: Int,
    val studysiteCount: Int,
    val companyCount: Int
)
