/*
 * Mutable result holder; result defaults to -1, strings to empty.
 */
package com.sollanix.application.bean

data class CodeBean(var result: Int = -1, var verificationCode: String = "", var description: String = "")
