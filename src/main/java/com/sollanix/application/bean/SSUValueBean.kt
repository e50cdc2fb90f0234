/*
 * Holds an immutable text, integer value, code and optional mark together.
 */
package com.sollanix.application.bean

data class SSUValueBean constructor(
    val text: String,
    val value: Int,
    val code: String,
    val mark: String?
)
