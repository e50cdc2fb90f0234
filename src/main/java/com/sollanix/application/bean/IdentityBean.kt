/*
 * Mutable identity option with six non-null properties, including an integer sortOrder.
 */
package com.sollanix.application.bean

data class IdentityBean(
        var description: String,
        var id: String,
        var sortOrder: Int,
        var text: String,
        var type: String,
        var value: String
)
