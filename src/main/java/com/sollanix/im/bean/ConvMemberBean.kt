/*
 * Describes one conversation member; only id must be non-null, and info defaults to null.
 */
package com.sollanix.im.bean

data class ConvMemberBean(
    val id: String,
    val type: String?,
    val info: String? = null
)
