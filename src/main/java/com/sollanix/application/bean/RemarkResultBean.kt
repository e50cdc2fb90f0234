/*
 * Immutable result linking remark text to an entity identified by id and type.
 */
package com.sollanix.application.bean

data class RemarkResultBean(
    val entityId: String,
    val entityType: String,
    val remark: String
)
