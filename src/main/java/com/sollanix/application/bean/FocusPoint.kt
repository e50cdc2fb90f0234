/*
 * A rectangle given by left and top offsets plus width and height, all doubles.
 */
package com.sollanix.application.bean

data class FocusPoint(
    val height: Double,
    val left: Double,
    val top: Double,
    val width: Double
)
