/*
 * Pairs a required indication code with an optional project count.
 */
package com.sollanix.application.bean

data class SubmitIndication(
    val indicationCode: String,
    val projectCount: Int?
)
