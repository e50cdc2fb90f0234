/*
 * Generic reply carrying nullable success, apply flag, apply date and typed data.
 */
package com.sollanix.application.bean

data class SubmitResultBean<T>(
    val success: Boolean?,
    val isApply: Boolean?,
    val applyDate: String?,
    val data: T?
)
