/*
 * Describes one study site with its location, contact number and investigator details.
 */
package com.sollanix.application.bean

/**
 * investigatorId is the only nullable property, so callers must handle a site without an
 * investigator id; every other field is non-null.
 */
data class Studysite(
    val cityName: String,
    val contactNumber: String,
    val countryName: String,
    val investigatorId: String?,
    val investigatorName: String,
    val isLeader: Boolean,
    val jobTitle: String,
    val provinceName: String,
    val registrationNo: String,
    val studysiteId: String,
    val studysiteName: String
)
