/*
 * Holds a circle count, defaulting to 0 and set separately from the circles list.
 */
package com.sollanix.application.bean

data class MineCircleListBean(
    val circleCount:Int  = 0,
    val circles: List<CircleBean>,
)
