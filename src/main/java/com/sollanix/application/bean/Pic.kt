/*
 * Describes a picture by url, pid and size string, with required geo and large values.
 */
package com.sollanix.application.bean

data class Pic(
    val geo: Geo,
    val large: Large,
    val pid: String,
    val size: String,
    val url: String
)
