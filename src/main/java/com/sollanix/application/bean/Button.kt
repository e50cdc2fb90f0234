/*
 * Describes one button by name, type, numeric subtype and params.
 */
package com.sollanix.application.bean

data class Button(val name: String, val params: Params, val sub_type: Int, val type: String)
