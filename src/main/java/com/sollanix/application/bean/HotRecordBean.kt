/*
 * Immutable hot entry with a required name; isMatch and type both default to null.
 */
package com.sollanix.application.bean

data class HotRecordBean (
    val name: String,
    val isMatch: Boolean? = null,
    val type: Int? = null
)
