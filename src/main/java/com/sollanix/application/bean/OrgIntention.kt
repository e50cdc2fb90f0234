/*
 * Describes one study site's intention survey count, with an optional message link.
 */
package com.sollanix.application.bean

data class OrgIntention(
    val studysiteId: String,
    val studysiteName: String,
    val sourceDataType: String,
    val intentionSurveyCount: Int,
    val messageLink: String?
)
