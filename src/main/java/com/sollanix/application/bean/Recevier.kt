/*
 * Mutable content and detail id; defaults permit no-argument construction.
 */
package com.sollanix.application.bean

data class Recevier(
    var content: String = "",
    var detailId: Int = 0
)
