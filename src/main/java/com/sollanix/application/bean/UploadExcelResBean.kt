/*
 * Carries a success flag, a message text and a success count.
 */
package com.sollanix.application.bean

data class UploadExcelResBean(
    val isSuccess: Boolean,
    val message: String,
    val successCount: Int
)
