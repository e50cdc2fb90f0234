/*
 * One stored focus record, where only tenantId may be null.
 */
package com.sollanix.application.bean

data class FocusOnResultBean(
    val creationTime: String,
    val creatorId: String,
    val entityId: String,
    val entityType: String,
    val id: String,
    val tenantId: String?
)
