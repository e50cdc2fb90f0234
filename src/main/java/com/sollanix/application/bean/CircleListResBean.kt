/*
 * Pairs a non-null SubmitResBean with a non-null Int position.
 */
package com.sollanix.application.bean

data class CircleListResBean(
    val position: Int,
    val resBean: SubmitResBean
)
