/*
 * A named tab whose selection flag starts false and can change.
 */
package com.sollanix.application.bean

data class CompanyServiceTabBean(
    val name: String,
    var isSelect: Boolean = false
)
