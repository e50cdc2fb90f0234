/*
 * Finds the four corners of a document in a Bitmap. findPoints copies the pixels, gives
 * DocExtractor.detect a luminance reader over that copy, and falls back to the corners of the
 * whole image when nothing is found. Results are delivered synchronously, either to the Callback
 * (detectPoints) or to the lambda listener (setBitmap). release clears both, so later calls
 * deliver nothing.
 */
package com.galromex.crop

import android.content.Context
import android.graphics.Bitmap
import android.graphics.PointF
import com.galromex.jni.DocExtractor

/**
 * 在图片上检测文档四边，结果为顺时针的 左上、右上、右下、左下 四点（图片坐标）；
 * 检测不到时返回整张图的四个角
 */
class ContourCropper(context: Context) {

    /**
     * 检测结果回调
     */
    interface Callback {
        fun onPointsDetected(bitmap: Bitmap, points: List<PointF>)
    }

    private var callback: Callback? = null
    private var onContourListener: ((dstBitmap: Bitmap, points: MutableList<PointF>) -> Unit)? = null

    fun setCallback(callback: Callback?) {
        this.callback = callback
    }

    fun setOnContourListener(listener: ((dstBitmap: Bitmap, points: MutableList<PointF>) -> Unit)?) {
        onContourListener = listener
    }

    /**
     * 检测并通过 [Callback] 返回，在调用线程同步执行
     */
    fun detectPoints(bitmap: Bitmap) {
        // When no Callback is set, the safe call skips findPoints entirely, so no detection work
        // is done.
        callback?.onPointsDetected(bitmap, findPoints(bitmap))
    }

    /**
     * 检测并通过 setOnContourListener 设置的监听返回；bitmap 为 null 时不处理
     */
    fun setBitmap(bitmap: Bitmap?) {
        // Recycled bitmaps are skipped because getPixels throws on them.
        if (bitmap == null || bitmap.isRecycled) return
        // As with detectPoints, a null listener means findPoints is never run.
        onContourListener?.invoke(bitmap, findPoints(bitmap))
    }

    fun release() {
        callback = null
        onContourListener = null
    }

    private fun findPoints(bitmap: Bitmap): MutableList<PointF> {
        val w = bitmap.width
        val h = bitmap.height
        val pixels = IntArray(w * h)
        // All pixels are copied up front as w × h ints. For example, a 4000 × 3000 image needs 12
        // million ints.
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h)
        // detect downsamples, so this reader is called only at the sampled grid points.
        val found = DocExtractor.detect(w, h, DETECT_SCORE) { x, y ->
            val c = pixels[y * w + x]
            // 亮度 Y = 0.299R + 0.587G + 0.114B
            (((c shr 16) and 0xFF) * 299 + ((c shr 8) and 0xFF) * 587 + (c and 0xFF) * 114) / 1000
        }
        // The fallback uses the same clockwise order as detect: top-left, top-right, bottom-right,
        // bottom-left.
        return found?.toMutableList() ?: mutableListOf(
            PointF(0f, 0f), PointF(w.toFloat(), 0f), PointF(w.toFloat(), h.toFloat()), PointF(0f, h.toFloat())
        )
    }

    private companion object {
        /**
         * Passed as detect's area ratio: the bright region must fill at least 65% of the
         * quadrilateral spanned by its corners.
         */
        const val DETECT_SCORE = 0.65f
    }
}
