/*
 * Holds an error's code, message, optional payloads and validation errors.
 */
package com.sollanix.lylib.base.bean

data class Error(
        val code: String,
        val data: Any?,
        val details: Any?,
        val message: String,
        val validationErrors: List<ValidationError>?
)
