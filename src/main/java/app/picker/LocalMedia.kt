package app.picker

import android.net.Uri

/**
 * 选择器返回的一个媒体文件
 */
class LocalMedia(
    /** mime 类型，如 image/jpeg、video/mp4 */
    val type: String,
    /** 视频时长，毫秒；图片为 0 */
    val duration: Long,
    /** 本地文件路径 */
    val filePath: String,
    /** 文件的 Uri（content:// 或 file://） */
    val fileUri: Uri
)
