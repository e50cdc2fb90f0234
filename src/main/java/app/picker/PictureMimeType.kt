/*
 * Holds wildcard mime patterns; PictureSelector only checks their "image" or "video" prefix to
 * decide which media the album lists.
 */
package app.picker

/**
 * 选择器可选的媒体类型，交给 [PictureSelector.mimeTypes]
 */
object PictureMimeType {

    const val IMAGE = "image/*"

    const val VIDEO = "video/*"

    /** 图片和视频 */
    fun ofAll(): Array<String> = arrayOf(IMAGE, VIDEO)

    fun ofImage(): Array<String> = arrayOf(IMAGE)

    fun ofVideo(): Array<String> = arrayOf(VIDEO)
}
