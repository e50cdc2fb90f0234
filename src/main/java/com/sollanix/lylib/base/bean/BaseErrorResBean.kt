/*
 * Data class whose only field is one Error value.
 */
package com.sollanix.lylib.base.bean

data class BaseErrorResBean(
        val error: Error
)
