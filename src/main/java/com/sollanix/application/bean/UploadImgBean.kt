/*
 * Describes one image by HTTP path, file path, cover flag and position.
 */
package com.sollanix.application.bean

data class UploadImgBean(
    val httpPath: String,
    val filePath: String,
    val isCover: Boolean,
    val position: Int,
)
