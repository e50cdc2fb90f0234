/*
 * Carries a project id, name and source data type, plus an optional message link.
 */
package com.sollanix.application.bean

data class UserIntention(
    val projectId: String,
    val projectName: String,
    val sourceDataType: String,
    val messageLink: String?

)
