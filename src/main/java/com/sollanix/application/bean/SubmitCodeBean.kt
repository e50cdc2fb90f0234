/*
 * Holds a submission response; only id and position can be reassigned.
 */
package com.sollanix.application.bean

data class SubmitCodeBean(
    val success: Boolean?,
    val data: String?,
    val code: String?,
    val message: String?,
    var id: String?,
    var position: Int?
)
