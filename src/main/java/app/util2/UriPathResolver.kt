/*
 * Turns a Uri into the path of a file on disk in one of three ways: by file path, by provider
 * authority for document Uris, or by the DATA column for content Uris. When none of these names an
 * existing file, it copies the content into the cache directory instead. The aliases all call
 * resolvePath, and resolvePaths comma-joins a list's results, dropping nulls.
 */
package app.util2

import android.content.ContentUris
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.provider.OpenableColumns
import java.io.File

/**
 * Uri 转本地文件路径
 */
object UriPathResolver {

    /**
     * 解析 Uri 对应的本地路径，无法直接读到路径时复制到缓存目录
     * @return 文件路径，解析失败返回 null
     */
    fun resolvePath(context: Context, uri: Uri): String? {
        // Whichever branch runs, its path is kept only if a file exists there; a null or missing
        // path goes on to copyToCache.
        return when {
            uri.scheme == null || uri.scheme == "file" -> uri.path
            DocumentsContract.isDocumentUri(context, uri) -> documentPath(context, uri)
            uri.scheme == "content" -> queryData(context, uri, null, null)
            else -> null
        }?.takeIf { File(it).exists() } ?: copyToCache(context, uri)
    }

    fun getPath(context: Context, uri: Uri): String? = resolvePath(context, uri)

    fun resolveUriPath(context: Context, uri: Uri): String? = resolvePath(context, uri)

    fun getRealPath(context: Context, uri: Uri): String? = resolvePath(context, uri)

    fun resolve(context: Context, uri: Uri): String? = resolvePath(context, uri)

    private fun documentPath(context: Context, uri: Uri): String? {
        val docId = DocumentsContract.getDocumentId(uri)
        return when (uri.authority) {
            "com.android.externalstorage.documents" -> {
                val parts = docId.split(":")
                // Only the primary volume maps to a path: "primary:DCIM/a.jpg" becomes <external
                // storage>/DCIM/a.jpg, and any other volume gives null.
                if ("primary".equals(parts[0], true) && parts.size > 1) {
                    "${Environment.getExternalStorageDirectory()}/${parts[1]}"
                } else null
            }
            "com.android.providers.downloads.documents" -> {
                // A "raw:" id is the path itself; a numeric id is looked up as a row of the public
                // downloads table; any other id gives null.
                if (docId.startsWith("raw:")) docId.removePrefix("raw:")
                else docId.toLongOrNull()?.let {
                    queryData(context, ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), it), null, null)
                }
            }
            "com.android.providers.media.documents" -> {
                val parts = docId.split(":")
                val contentUri = when (parts[0]) {
                    "image" -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                    "video" -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                    "audio" -> MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                    else -> MediaStore.Files.getContentUri("external")
                }
                // The document id has the form type:id, so "image:42" queries the images table for
                // _id 42.
                queryData(context, contentUri, "_id=?", arrayOf(parts.getOrElse(1) { "" }))
            }
            else -> null
        }
    }

    private fun queryData(context: Context, uri: Uri, selection: String?, args: Array<String>?): String? {
        return try {
            context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), selection, args, null)?.use {
                // Only the first row counts; an empty cursor, a null cursor or a missing column
                // (its exception is caught) gives null.
                if (it.moveToFirst()) it.getString(it.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA)) else null
            }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * 把 Uri 内容复制到缓存目录
     */
    private fun copyToCache(context: Context, uri: Uri): String? {
        return try {
            val name = context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use {
                if (it.moveToFirst()) it.getString(0) else null
            } ?: uri.lastPathSegment?.substringAfterLast('/') ?: System.currentTimeMillis().toString()
            // File(name).name keeps only the last path component, so the copy lands directly in
            // the cache directory; an empty, "." or ".." name is replaced by a time stamp.
            val file = File(context.cacheDir, File(name).name.takeUnless { it.isEmpty() || it == "." || it == ".." } ?: System.currentTimeMillis().toString())
            // An existing cache file of the same name is overwritten; a null input stream returns
            // null without a path.
            context.contentResolver.openInputStream(uri)?.use { input ->
                file.outputStream().use { input.copyTo(it) }
            } ?: return null
            file.absolutePath
        } catch (e: Exception) {
            null
        }
    }
}

/**
 * 批量解析 Uri 路径，以逗号拼接，解析失败的跳过
 */
fun resolvePaths(context: Context, uris: List<Uri>): String =
    uris.mapNotNull { UriPathResolver.resolvePath(context, it) }.joinToString(",")
