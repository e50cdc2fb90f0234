/*
 * Grabs a video's first keyframe with MediaMetadataRetriever and writes it as a JPEG into the app
 * cache directory, so it can serve as a video message cover.
 */
package app.im

import android.content.Context
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import java.io.File
import java.io.FileOutputStream

/**
 * 视频消息相关工具
 */
object VideoUtils {

    /**
     * 截取视频第一帧保存到缓存目录，作为视频消息的封面
     * @return 封面图片路径，截取失败返回空串
     */
    fun thumbnailPath(context: Context, videoPath: String): String {
        val retriever = MediaMetadataRetriever()
        return try {
            retriever.setDataSource(videoPath)
            // OPTION_CLOSEST_SYNC takes the keyframe nearest to time 0; when no frame comes back
            // the result is an empty path, and the finally block still releases the retriever.
            val frame = retriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC) ?: return ""
            // The millisecond timestamp in the name keeps successive covers from overwriting each
            // other.
            val file = File(context.cacheDir, "video_thumb_${System.currentTimeMillis()}.jpg")
            FileOutputStream(file).use { frame.compress(Bitmap.CompressFormat.JPEG, 80, it) }
            // The bitmap is recycled only after compress has written it, and it must not be used
            // afterwards.
            frame.recycle()
            file.absolutePath
        } catch (e: Exception) {
            ""
        } finally {
            retriever.release()
        }
    }
}
