/*
 * Holds a mutable list of circles with an optional total count.
 */
package com.sollanix.application.bean

data class CircleListBean(
    val totalCount: Int?,
    val items: MutableList<CircleBean>
)
