/*
 * Serves an image URL to Glide as an InputStream through a disk cache in the im_image folder under
 * the app cache directory. loadData looks for a cached file named from the URL and opens it if
 * present. Otherwise it downloads over HttpURLConnection into a temp file in the same folder,
 * renames that into place and opens the result. The opened stream is kept so cleanup can close it
 * once Glide is done.
 */
package image.glide

import android.content.Context
import app.util2.FileUtils as FileUtilsKotlin
import app.util2.FileUtils
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.data.DataFetcher
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL

class ImageStreamFetcher(val model: ImageStreamModel, val context: Context) :
    DataFetcher<InputStream> {
    private var stream: InputStream? = null

    override fun cleanup() {
        stream?.close()
    }

    override fun cancel() {

    }

    override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in InputStream>) {
        val file =
            File(
                "${context.cacheDir.path}/im_image",
                FileUtils.parseFileNameFromUrl(model.url)
            )
        if (file.exists()) {
            callback.onDataReady(FileInputStream(file).also { stream = it })
        } else {
            // 下载
            val conn = URL(model.url).openConnection() as HttpURLConnection
            conn.doInput = true
            conn.connect()
            val inputStream = conn.inputStream
            // The parent folder must exist before createTempFile, which otherwise throws.
            file.parent?.let {
                val parent = File(it)
                if (!parent.exists()) {
                    parent.mkdirs()
                }
            }
            // The temp file lives in the target folder, so a partial download never sits under the
            // cached name.
            val tmp = File.createTempFile("download", ".tmp", file.parentFile)
            try {
                FileUtilsKotlin.copyInputStreamToFile(inputStream, tmp)
                tmp.renameTo(file)
            } finally {
                // After a successful rename tmp no longer exists, so this only removes leftovers
                // when the copy or rename failed.
                tmp.delete()
            }
            callback.onDataReady(FileInputStream(file).also { stream = it })
        }
    }

    override fun getDataClass(): Class<InputStream> {
        return InputStream::class.java
    }

    override fun getDataSource(): DataSource {
        // Reported as REMOTE even when the cached file is served.
        return DataSource.REMOTE
    }
}
