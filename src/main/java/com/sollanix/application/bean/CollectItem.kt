/*
 * Immutable record whose seven fields, including the creation time and every identifier, are all
 * kept as plain strings.
 */
package com.sollanix.application.bean

data class CollectItem(val creationTime: String,
                       val creatorId: String,
                       val entityChildId: String,
                       val entityId: String,
                       val entityType: String,
                       val id: String,
                       val tenantId: String)
