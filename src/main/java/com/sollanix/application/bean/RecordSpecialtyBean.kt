/*
 * Immutable specialty record linked to a study site, with flags for whether device and drug data
 * are recorded.
 */
package com.sollanix.application.bean

data class RecordSpecialtyBean(
    val id: String,
    val isDeviceRecorded: Boolean,
    val isDrugRecorded: Boolean,
    val name: String,
    val studysiteId: String,
    val studysiteName: String
)
