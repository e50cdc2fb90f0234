/*
 * Pairs a list_id with an Int type code; as a data class, equality compares both.
 */
package com.sollanix.application.bean

data class Visible(
    val list_id: Int,
    val type: Int
)
