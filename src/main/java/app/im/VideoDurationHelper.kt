/*
 * Reads a local video's duration through MediaMetadataRetriever and converts it to whole seconds.
 */
package app.im

import android.media.MediaMetadataRetriever

/**
 * 读取本地视频时长
 */
object VideoDurationHelper {

    /**
     * @return 时长（秒，四舍五入），读取失败返回 0
     */
    fun getDuration(path: String): Int {
        val retriever = MediaMetadataRetriever()
        return try {
            retriever.setDataSource(path)
            // A missing or non-numeric duration counts as 0 ms; adding 500 before dividing rounds
            // to the nearest second, so 1499 ms gives 1 and 1500 ms gives 2.
            val millis = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull() ?: 0L
            ((millis + 500) / 1000).toInt()
        } catch (e: Exception) {
            0
        } finally {
            // Runs on every path, including failures.
            retriever.release()
        }
    }
}
