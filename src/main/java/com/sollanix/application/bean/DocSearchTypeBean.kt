/*
 * Pairs a required name with a nullable integer type, so callers must handle a missing type.
 */
package com.sollanix.application.bean

data class DocSearchTypeBean (
    val name : String,
    val type : Int?
)
