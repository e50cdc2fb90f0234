/*
 * Immutable image entry pairing a geo value with size and url.
 */
package com.sollanix.application.bean

data class Large(
    val geo: GeoX,
    val size: String,
    val url: String
)
