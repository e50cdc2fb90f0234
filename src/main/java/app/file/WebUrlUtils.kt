/*
 * Gives server media paths their full network address by delegating to MediaUtils.buildMediaUrl;
 * every function here is an alias that returns the same string for the same path.
 */
package app.file

/**
 * 服务器媒体文件地址的拼接，规则见 [MediaUtils.buildMediaUrl]
 */
object WebUrlUtils {

    /**
     * 媒体地址相关的完整工具
     */
    val helper: MediaUtils.Companion
        get() = MediaUtils

    /**
     * 相对路径转完整的网络地址，已是网络地址时原样返回
     */
    fun getFullUrl(path: String?): String = MediaUtils.buildMediaUrl(path)

    fun buildImageUrl(path: String?): String = getFullUrl(path)

    fun getUrl(path: String?): String = getFullUrl(path)

    fun getImageUrl(path: String?): String = getFullUrl(path)
}
