/*
 * Immutable indication classification record with count, level and parent value; no field may be
 * null.
 */
package com.sollanix.application.bean

data class NormalSymptomBean(
    val count: Int,
    val indicationClassificationName: String,
    val indicationClassificationValue: String,
    val level: Int,
    val parentIndicationClassificationValue: String
)
