/*
 * Carries three integer SMO counts together in one immutable value.
 */
package com.sollanix.application.bean

data class SmoCountBean(
    val preferredSMOCount: Int,
    val cooperateSMOCount: Int,
    val shieldSMOCount: Int
)
