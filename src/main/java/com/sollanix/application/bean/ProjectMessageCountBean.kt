/*
 * Immutable data holder pairing a studysiteId with three integer counters.
 */
package com.sollanix.application.bean

data class ProjectMessageCountBean(
    val studysiteId: String,
    val studysiteUntreatedCount: Int,
    val ssuCompletion: Int,
    val infoCompletion: Int
)
