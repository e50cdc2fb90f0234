/*
 * Pairs a validation message with an untyped, nullable members value.
 */
package com.sollanix.lylib.base.bean

data class ValidationError(
        val message: String,
        val members: Any?
)
