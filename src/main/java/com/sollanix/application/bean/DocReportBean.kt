/*
 * Holds a record that points at an entity by its id and type string, both nullable.
 */
package com.sollanix.application.bean

data class DocReportBean(
    val id : String?,
    val entityId : String?,
    val entityType : String?
)
