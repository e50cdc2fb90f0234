// Stand-in for top.zibin Luban (the library is not served here): compresses pictures into the app's
// cache as JPEG, downsampled by their longer side; small files are returned as they are.
package top.zibin.luban

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min

class Luban private constructor(private val builder: Builder) {

    class Builder internal constructor(private val context: Context) {
        internal val paths = ArrayList<String>()
        internal var ignoreSizeKb = 100

        fun load(path: String): Builder = apply { paths.add(path) }

        /** Files of at most [sizeKb] KB are not compressed. */
        fun ignoreBy(sizeKb: Int): Builder = apply { ignoreSizeKb = sizeKb }

        /** Compresses every loaded file now, on the calling thread, in load order. */
        @Throws(IOException::class)
        fun get(): List<File> = Luban(this).compressAll(context)
    }

    private fun compressAll(context: Context): List<File> {
        val dir = File(context.cacheDir, CACHE_DIR).apply { mkdirs() }
        return builder.paths.map { compress(File(it), dir) }
    }

    private fun compress(source: File, dir: File): File {
        if (source.length() <= builder.ignoreSizeKb * 1024L) return source
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(source.path, bounds)
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) throw IOException("not an image: ${source.path}")
        val options = BitmapFactory.Options().apply { inSampleSize = sampleSize(bounds.outWidth, bounds.outHeight) }
        val bitmap = BitmapFactory.decodeFile(source.path, options) ?: throw IOException("cannot decode ${source.path}")
        val target = File(dir, "${System.currentTimeMillis()}_${(Math.random() * 1000).toInt()}.jpg")
        FileOutputStream(target).use { bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, it) }
        bitmap.recycle()
        return target
    }

    /**
     * The sample size: roughly the longer side over 1280, with tall or wide
     * pictures (longer than 16:9) allowed more pixels along their long side.
     */
    private fun sampleSize(width: Int, height: Int): Int {
        val shorter = min(width, height).toDouble()
        val longer = max(width, height).toDouble()
        val ratio = shorter / longer
        return if (ratio > 0.5625) {
            max(1, ceil(longer / 1280.0).toInt())
        } else {
            max(1, ceil(longer / (1280.0 / ratio)).toInt())
        }
    }

    companion object {
        private const val CACHE_DIR = "luban_disk_cache"
        private const val QUALITY = 60

        @JvmStatic
        fun with(context: Context): Builder = Builder(context)
    }
}
