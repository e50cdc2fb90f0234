/*
 * Pairs one FocusPoint with a pic_id string as an immutable value.
 */
package com.sollanix.application.bean

data class PicFocusPoint(
    val focus_point: FocusPoint,
    val pic_id: String
)
