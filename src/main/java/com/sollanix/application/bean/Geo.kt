/*
 * Holds a crop flag plus an integer height and width.
 */
package com.sollanix.application.bean

data class Geo(
    val croped: Boolean,
    val height: Int,
    val width: Int
)
