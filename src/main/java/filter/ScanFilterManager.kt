/*
 * Applies a scan filter to a bitmap and returns a new mutable ARGB_8888 bitmap. The original
 * filter makes a copy; the color filter draws through a Canvas with a matrix raising contrast and
 * saturation. The black and white filter compares each pixel's gray with the mean of a square
 * window around it, taken from an integral image in four lookups. The instance keeps no state
 * between calls.
 */
package filter

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint

/**
 * 扫描文档的滤镜：0 原图，2 黑白，5 彩色增强（其他值按彩色处理）
 */
class ScanFilterManager private constructor() {

    companion object {
        /** 原图 */
        const val FILTER_ORIGINAL = 0

        /** 黑白 */
        const val FILTER_BLACK = 2

        /** 彩色增强 */
        const val FILTER_COLOR = 5

        @Volatile
        private var instance: ScanFilterManager? = null

        @JvmStatic
        fun getInstance(context: Context?): ScanFilterManager {
            return instance ?: synchronized(this) {
                instance ?: ScanFilterManager().also { instance = it }
            }
        }
    }

    /**
     * 对 bitmap 应用滤镜，返回新的位图，不改动 bitmap
     */
    fun applyFilter(bitmap: Bitmap, filterType: Int): Bitmap {
        return when (filterType) {
            FILTER_ORIGINAL -> bitmap.copy(Bitmap.Config.ARGB_8888, true)
            FILTER_BLACK -> blackWhite(bitmap)
            else -> enhanceColor(bitmap)
        }
    }

    fun process(bitmap: Bitmap, filterType: Int): Bitmap = applyFilter(bitmap, filterType)

    /**
     * 彩色增强：提高对比度和饱和度，让纸面更白、字迹更清楚
     */
    private fun enhanceColor(bitmap: Bitmap): Bitmap {
        val contrast = 1.3f
        // Contrast pivots on 128, so (1 - 1.3) * 128 keeps mid-gray fixed and +20 lightens. The
        // offset is -18.4, so a channel of 200 becomes 200 * 1.3 - 18.4 = 241.6.
        val offset = (1 - contrast) * 128 + 20
        val matrix = ColorMatrix().apply { setSaturation(1.2f) }
        // postConcat applies contrast after saturation.
        matrix.postConcat(
            ColorMatrix(
                floatArrayOf(
                    contrast, 0f, 0f, 0f, offset,
                    0f, contrast, 0f, 0f, offset,
                    0f, 0f, contrast, 0f, offset,
                    0f, 0f, 0f, 1f, 0f
                )
            )
        )
        val result = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
        Canvas(result).drawBitmap(bitmap, 0f, 0f, Paint().apply { colorFilter = ColorMatrixColorFilter(matrix) })
        return result
    }

    /**
     * 黑白：灰度后按局部均值做自适应二值化，光照不均时字迹也能保留
     */
    private fun blackWhite(bitmap: Bitmap): Bitmap {
        val w = bitmap.width
        val h = bitmap.height
        val pixels = IntArray(w * h)
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h)
        val gray = IntArray(w * h)
        for (i in pixels.indices) {
            val c = pixels[i]
            // Integer luma with weights 0.299, 0.587 and 0.114; alpha is ignored.
            gray[i] = (((c shr 16) and 0xFF) * 299 + ((c shr 8) and 0xFF) * 587 + (c and 0xFF) * 114) / 1000
        }
        // 积分图，用于快速求窗口均值
        val integral = LongArray((w + 1) * (h + 1))
        for (y in 1..h) {
            var rowSum = 0L
            for (x in 1..w) {
                rowSum += gray[(y - 1) * w + (x - 1)]
                // Entry (y, x) sums gray over the rows before y and the columns before x; the zero
                // first row and column keep window sums free of bounds checks.
                integral[y * (w + 1) + x] = integral[(y - 1) * (w + 1) + x] + rowSum
            }
        }
        // For example, a 2000x1500 page gives 62, a window up to 125 pixels square, smaller where
        // clipped at edges.
        val radius = (maxOf(w, h) / 32).coerceAtLeast(4)
        for (y in 0 until h) {
            val y0 = (y - radius).coerceAtLeast(0)
            val y1 = (y + radius + 1).coerceAtMost(h)
            for (x in 0 until w) {
                val x0 = (x - radius).coerceAtLeast(0)
                val x1 = (x + radius + 1).coerceAtMost(w)
                val sum = integral[y1 * (w + 1) + x1] - integral[y0 * (w + 1) + x1] -
                        integral[y1 * (w + 1) + x0] + integral[y0 * (w + 1) + x0]
                // Divides by the clipped window's real area, so means near the edges stay true.
                val mean = sum / ((x1 - x0) * (y1 - y0))
                // 比局部均值暗 10% 以上的视为字迹
                val v = if (gray[y * w + x] * 100 < mean * 90) 0 else 255
                pixels[y * w + x] = (0xFF shl 24) or (v shl 16) or (v shl 8) or v
            }
        }
        return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888).copy(Bitmap.Config.ARGB_8888, true)
    }
}
