/*
 * Holds the same fields as Geo, except that height and width are strings.
 */
package com.sollanix.application.bean

data class GeoX(
    val croped: Boolean,
    val height: String,
    val width: String
)
