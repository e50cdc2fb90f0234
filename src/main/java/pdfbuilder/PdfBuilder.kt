/*
 * Turns an ordered list of image files into a PDF, one image per A4 page, written by hand as PDF
 * 1.4 objects on a worker thread. A caller sets margins and orientation, then calls generate, and
 * the settings are read when write runs. write down-samples each file through decode, fits it into
 * the margin area and keeps it as JPEG bytes. It then emits the catalog, the page tree, three
 * objects per page and the xref table. Progress reaches the listener on the worker thread, and the
 * Result is posted to the main looper.
 */
package pdfbuilder

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.RectF
import android.os.Handler
import android.os.Looper
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.util.Locale

/**
 * 图片合成 PDF 的回调
 */
interface PdfListener {
    /** 开始生成，在调用 generate 的线程回调 */
    fun onStart()

    /** 已写完第 index 页（从 1 开始），在后台线程回调 */
    fun onProgress(index: Int)

    /**
     * 生成结束，在主线程回调
     * @param path 成功时为 PDF 文件路径
     * @param errorCode 成功为 0，见 [PdfBuilder.ERROR_WRITE]、[PdfBuilder.ERROR_EMPTY]
     */
    fun onResult(isSuccess: Boolean, path: String?, errorCode: Int)
}

/**
 * 把多张图片按顺序合成一个 PDF，每张图片一页，等比缩放居中放入页面（去掉页边距后的区域）
 */
class PdfBuilder private constructor() {

    companion object {
        /** 没有可用的图片 */
        const val ERROR_EMPTY = 1

        /** 写文件失败 */
        const val ERROR_WRITE = 2

        /** A4 纸尺寸（pt） */
        private const val A4_WIDTH = 595
        private const val A4_HEIGHT = 842

        /**
         * Each call makes a new builder, so margins and orientation set by one caller never reach
         * another.
         */
        @JvmStatic
        fun getInstance(): PdfBuilder = PdfBuilder()
    }

    private var marginLeft = 0
    private var marginTop = 0
    private var marginRight = 0
    private var marginBottom = 0
    private var landscape = false

    fun setMargins(left: Int, top: Int, right: Int, bottom: Int): PdfBuilder = apply {
        marginLeft = left
        marginTop = top
        marginRight = right
        marginBottom = bottom
    }

    /**
     * @param pageSize "A4" 竖版，"A4_LANDSCAPE" 横版
     */
    fun setPageSize(pageSize: String): PdfBuilder = apply {
        landscape = pageSize == "A4_LANDSCAPE"
    }

    /**
     * 在后台线程生成 dirPath/baseName.pdf
     * @param imagePaths 图片路径，按顺序每张一页
     */
    fun generate(imagePaths: List<String>, baseName: String?, dirPath: String, listener: PdfListener) {
        // Runs on the calling thread before the worker starts, so it always comes before
        // onProgress and onResult.
        listener.onStart()
        val mainHandler = Handler(Looper.getMainLooper())
        Thread {
            val result = try {
                // A null baseName names the file after System.currentTimeMillis().
                write(imagePaths, File(dirPath, "${baseName ?: System.currentTimeMillis()}.pdf"), listener)
            } catch (e: Exception) {
                // Any exception from decoding, compressing or writing ends here as ERROR_WRITE
                // with no path.
                Result(false, null, ERROR_WRITE)
            }
            mainHandler.post { listener.onResult(result.success, result.path, result.errorCode) }
        }.start()
    }

    /**
     * Same as [generate], except that the image of page i (from 0) is asked from [pagePath] on the
     * background thread, so preparing a page's file does not block the caller; a null answer keeps
     * imagePaths[i].
     */
    fun generate(imagePaths: List<String>, baseName: String?, dirPath: String, listener: PdfListener, pagePath: (Int) -> String?) {
        listener.onStart()
        val mainHandler = Handler(Looper.getMainLooper())
        Thread {
            val result = try {
                // pagePath is asked for every index before any page is decoded, and an exception
                // from it also ends as ERROR_WRITE.
                val paths = imagePaths.indices.map { pagePath(it) ?: imagePaths[it] }
                write(paths, File(dirPath, "${baseName ?: System.currentTimeMillis()}.pdf"), listener)
            } catch (e: Exception) {
                Result(false, null, ERROR_WRITE)
            }
            mainHandler.post { listener.onResult(result.success, result.path, result.errorCode) }
        }.start()
    }

    private class Result(val success: Boolean, val path: String?, val errorCode: Int)

    /** One page: its picture as JPEG ([pixelWidth] × [pixelHeight]) and where it lies on the page, in pt from the bottom left. */
    private class Page(val jpeg: ByteArray, val pixelWidth: Int, val pixelHeight: Int, val area: RectF)

    /**
     * Writes the PDF itself (each page one JPEG image, PDF 1.4) rather than through android.graphics.pdf.PdfDocument,
     * whose native Skia PDF backend the Robolectric host lacks; the file is the same kind on a phone.
     */
    private fun write(imagePaths: List<String>, file: File, listener: PdfListener): Result {
        val pageWidth = if (landscape) A4_HEIGHT else A4_WIDTH
        val pageHeight = if (landscape) A4_WIDTH else A4_HEIGHT
        /**
         * The area is in pt, measured from the page's top left. Margins of 20 on portrait A4 give
         * 20,20 to 575,822, which is 555 by 802.
         */
        val area = RectF(
            marginLeft.toFloat(), marginTop.toFloat(),
            (pageWidth - marginRight).toFloat(), (pageHeight - marginBottom).toFloat()
        )
        val pages = mutableListOf<Page>()
        imagePaths.forEachIndexed { index, path ->
            val bitmap = decode(path, area.width().toInt() * 2, area.height().toInt() * 2) ?: return@forEachIndexed
            // Fits the whole picture, enlarging small ones too. A 1000×500 bitmap in a 555×802
            // area gets scale 0.555, so w = 555 and h = 277.5.
            val scale = minOf(area.width() / bitmap.width, area.height() / bitmap.height)
            val w = bitmap.width * scale
            val h = bitmap.height * scale
            val left = area.left + (area.width() - w) / 2
            // PDF y runs upward, so the centred top-down position is flipped. Continuing the
            // example: 842 − (20 + 262.25) − 277.5 = 282.25.
            val bottom = pageHeight - (area.top + (area.height() - h) / 2) - h
            val jpeg = ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }.toByteArray()
            pages += Page(jpeg, bitmap.width, bitmap.height, RectF(left, bottom, left + w, bottom + h))
            bitmap.recycle()
            listener.onProgress(index + 1)
        }
        /**
         * No file is created when the list was empty or no image could be decoded.
         */
        if (pages.isEmpty()) return Result(false, null, ERROR_EMPTY)
        file.parentFile?.mkdirs()
        FileOutputStream(file).buffered().use { out ->
            val offsets = mutableListOf<Int>()
            var size = 0
            fun put(bytes: ByteArray) { out.write(bytes); size += bytes.size }
            // Objects are numbered 1, 2, 3… in the order obj is called, and the fixed references
            // below depend on that: catalog 1, page tree 2, then page 3+3i, content 4+3i and image
            // 5+3i, so the second page uses 6, 7 and 8.
            fun obj(dictionary: String, stream: ByteArray? = null) {
                offsets += size
                put("${offsets.size} 0 obj\n$dictionary\n".toByteArray())
                stream?.let { put("stream\n".toByteArray()); put(it); put("\nendstream\n".toByteArray()) }
                put("endobj\n".toByteArray())
            }
            put("%PDF-1.4\n".toByteArray())
            obj("<< /Type /Catalog /Pages 2 0 R >>")
            obj("<< /Type /Pages /Count ${pages.size} /Kids [${pages.indices.joinToString(" ") { "${3 + it * 3} 0 R" }}] >>")
            pages.forEachIndexed { i, page ->
                val n = 3 + i * 3
                obj("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 $pageWidth $pageHeight] " +
                    "/Resources << /XObject << /Im0 ${n + 2} 0 R >> >> /Contents ${n + 1} 0 R >>")
                val r = page.area
                // cm stretches the unit-square image to w by h at its lower-left corner. r.top
                // holds that lower y, because the rect was built with bottom in its top slot.
                // Locale.ROOT keeps the decimal point a dot.
                val content = String.format(Locale.ROOT, "q %.2f 0 0 %.2f %.2f %.2f cm /Im0 Do Q", r.width(), r.height(), r.left, r.top)
                    .toByteArray()
                obj("<< /Length ${content.size} >>", content)
                obj("<< /Type /XObject /Subtype /Image /Width ${page.pixelWidth} /Height ${page.pixelHeight} " +
                    "/ColorSpace /DeviceRGB /BitsPerComponent 8 /Filter /DCTDecode /Length ${page.jpeg.size} >>", page.jpeg)
            }
            val xref = size
            // Entry 0 is the required free entry. Each object entry is exactly 20 bytes, and /Size
            // counts the objects plus that entry.
            put(("xref\n0 ${offsets.size + 1}\n0000000000 65535 f \n" + offsets.joinToString("") { String.format(Locale.ROOT, "%010d 00000 n \n", it) } +
                "trailer\n<< /Size ${offsets.size + 1} /Root 1 0 R >>\nstartxref\n$xref\n%%EOF\n").toByteArray())
        }
        return Result(true, file.absolutePath, 0)
    }

    /**
     * 按目标尺寸采样解码，避免大图占用过多内存
     */
    private fun decode(path: String, reqWidth: Int, reqHeight: Int): Bitmap? {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(path, bounds)
        var sample = 1
        // Doubles the sample while both halved sides still reach the request. A 4000×6000 file
        // against 1110×1604 stops at 2 and decodes 2000×3000.
        while (bounds.outWidth / (sample * 2) >= reqWidth && bounds.outHeight / (sample * 2) >= reqHeight) {
            sample *= 2
        }
        return BitmapFactory.decodeFile(path, BitmapFactory.Options().apply { inSampleSize = sample })
    }
}
