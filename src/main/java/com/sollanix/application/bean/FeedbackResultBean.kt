/*
 * Immutable record of one feedback entry, with all fields non-null and data class equality and
 * copy.
 */
package com.sollanix.application.bean

data class FeedbackResultBean(
    val creatorId: String,
    val id: String,
    val name: String,
    val operatorId: String,
    val operatorName: String,
    val phoneNumber: String,
    val state: Boolean,
    val submitTime: String,
    val type: String
)
