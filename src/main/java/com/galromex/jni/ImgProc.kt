/*
 * Straightens a document region into a rectangular bitmap. The corners are sorted into positions
 * with PointUtils.toPointMap. The output size comes from the longer edge of each pair of opposite
 * sides. A perspective Matrix from setPolyToPoly maps the quadrilateral onto that rectangle while
 * the source bitmap is drawn into it.
 */
package com.galromex.jni

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PointF
import com.galromex.crop.PointUtils
import kotlin.math.hypot
import kotlin.math.max

/**
 * 文档图像处理
 */
object ImgProc {

    /**
     * 按四个顶点把文档区域透视校正为矩形图片
     * @param points 四个顶点（顺序不限，内部按位置区分左上、右上、左下、右下）
     */
    @JvmStatic
    fun captureDoc(points: List<PointF>, bitmap: Bitmap): Bitmap {
        val map = PointUtils.toPointMap(points)
        // With fewer than four points, an ARGB_8888 copy of the whole bitmap is returned instead.
        val tl = map[0] ?: return bitmap.copy(Bitmap.Config.ARGB_8888, false)
        val tr = map[1] ?: return bitmap.copy(Bitmap.Config.ARGB_8888, false)
        val bl = map[2] ?: return bitmap.copy(Bitmap.Config.ARGB_8888, false)
        val br = map[3] ?: return bitmap.copy(Bitmap.Config.ARGB_8888, false)
        // For example, a top edge of 800 and a bottom edge of 760 give width 800. coerceAtLeast(1)
        // keeps createBitmap from getting 0 when corners coincide.
        val width = max(distance(tl, tr), distance(bl, br)).toInt().coerceAtLeast(1)
        val height = max(distance(tl, bl), distance(tr, br)).toInt().coerceAtLeast(1)
        // src and dst both run clockwise from top-left, so setPolyToPoly pairs each corner with
        // its target.
        val src = floatArrayOf(tl.x, tl.y, tr.x, tr.y, br.x, br.y, bl.x, bl.y)
        val dst = floatArrayOf(0f, 0f, width.toFloat(), 0f, width.toFloat(), height.toFloat(), 0f, height.toFloat())
        val matrix = Matrix()
        matrix.setPolyToPoly(src, 0, dst, 0, 4)
        val result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        // FILTER_BITMAP_FLAG smooths the resampling when the matrix stretches or shrinks the
        // source.
        Canvas(result).drawBitmap(bitmap, matrix, Paint(Paint.FILTER_BITMAP_FLAG or Paint.ANTI_ALIAS_FLAG))
        return result
    }

    private fun distance(a: PointF, b: PointF): Float = hypot(a.x - b.x, a.y - b.y)
}
