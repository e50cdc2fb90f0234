/*
 * Describes one circle; id and name must be non-null, and only joined and badge are mutable, with
 * joined starting false.
 */
package com.sollanix.application.bean

data class CircleBean(
    val id: String,
    val name: String,
    val logo: String?,
    val type: String?,
    val userCount: String?,
    val contentCount: String?,
    val blocks: List<String>?,
    val latestContentTitle: String?,
    val latestContentType: String?,
    var joined: Boolean = false,
    var badge: String?
)
