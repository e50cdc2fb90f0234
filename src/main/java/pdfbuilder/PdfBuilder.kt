package pdfbuilder

import android.graphics.BitmapFactory
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.pdf.PdfDocument
import android.os.Handler
import android.os.Looper
import java.io.File
import java.io.FileOutputStream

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
        listener.onStart()
        val mainHandler = Handler(Looper.getMainLooper())
        Thread {
            val result = try {
                write(imagePaths, File(dirPath, "${baseName ?: System.currentTimeMillis()}.pdf"), listener)
            } catch (e: Exception) {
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
                val paths = imagePaths.indices.map { pagePath(it) ?: imagePaths[it] }
                write(paths, File(dirPath, "${baseName ?: System.currentTimeMillis()}.pdf"), listener)
            } catch (e: Exception) {
                Result(false, null, ERROR_WRITE)
            }
            mainHandler.post { listener.onResult(result.success, result.path, result.errorCode) }
        }.start()
    }

    private class Result(val success: Boolean, val path: String?, val errorCode: Int)

    private fun write(imagePaths: List<String>, file: File, listener: PdfListener): Result {
        val pageWidth = if (landscape) A4_HEIGHT else A4_WIDTH
        val pageHeight = if (landscape) A4_WIDTH else A4_HEIGHT
        val area = RectF(
            marginLeft.toFloat(), marginTop.toFloat(),
            (pageWidth - marginRight).toFloat(), (pageHeight - marginBottom).toFloat()
        )
        val document = PdfDocument()
        val paint = Paint(Paint.FILTER_BITMAP_FLAG)
        var pages = 0
        try {
            imagePaths.forEachIndexed { index, path ->
                val bitmap = decode(path, area.width().toInt() * 2, area.height().toInt() * 2) ?: return@forEachIndexed
                val page = document.startPage(PdfDocument.PageInfo.Builder(pageWidth, pageHeight, index + 1).create())
                val scale = minOf(area.width() / bitmap.width, area.height() / bitmap.height)
                val w = bitmap.width * scale
                val h = bitmap.height * scale
                val left = area.left + (area.width() - w) / 2
                val top = area.top + (area.height() - h) / 2
                page.canvas.drawBitmap(bitmap, null, RectF(left, top, left + w, top + h), paint)
                document.finishPage(page)
                bitmap.recycle()
                pages++
                listener.onProgress(index + 1)
            }
            if (pages == 0) return Result(false, null, ERROR_EMPTY)
            file.parentFile?.mkdirs()
            FileOutputStream(file).use { document.writeTo(it) }
        } finally {
            document.close()
        }
        return Result(true, file.absolutePath, 0)
    }

    /**
     * 按目标尺寸采样解码，避免大图占用过多内存
     */
    private fun decode(path: String, reqWidth: Int, reqHeight: Int): android.graphics.Bitmap? {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(path, bounds)
        var sample = 1
        while (bounds.outWidth / (sample * 2) >= reqWidth && bounds.outHeight / (sample * 2) >= reqHeight) {
            sample *= 2
        }
        return BitmapFactory.decodeFile(path, BitmapFactory.Options().apply { inSampleSize = sample })
    }
}
