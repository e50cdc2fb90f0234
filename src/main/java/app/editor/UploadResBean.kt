/*
 * Upload state: progress in percent (default 100), plus the resulting url and image size.
 */
package app.editor

data class UploadResBean(
    val progress: Int = 100,
    val url: String? = null,
    val width: Int? = null,
    val height: Int? = null
)
