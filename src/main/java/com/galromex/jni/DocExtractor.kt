/*
 * Finds a document as the largest bright region of a luminance image. detect shrinks the image to
 * at most 256 px on the long side and picks a threshold with Otsu's method. It then flood-fills
 * 4-connected bright regions, keeps the largest, and takes that region's extreme pixels as
 * corners. It rejects regions that are too small or that fill too little of their quadrilateral.
 * The singleton adds a path for camera YUV frames: initialize stores the ratio and returns a
 * nonzero timestamp that inferWithYUVInfo requires, and release turns that path off.
 */
package com.galromex.jni

import android.content.Context
import android.graphics.PointF
import android.graphics.Rect
import java.nio.ByteBuffer

/**
 * 文档四边检测：在亮度图上找出最大的亮色区域（纸张），取其四个极值点作为顶点
 */
class DocExtractor private constructor() {

    /** 区域面积与四边形面积之比低于此值时认为不是文档 */
    private var scoreThreshold = 0.65f
    /**
     * inferWithYUVInfo returns at once until initialize sets this.
     */
    private var initialized = false

    companion object {
        /** 检测前把图缩到长边不超过这个尺寸 */
        private const val DETECT_SIZE = 256

        @Volatile
        private var instance: DocExtractor? = null

        @JvmStatic
        fun getInstance(context: Context): DocExtractor {
            // Double-checked locking on the @Volatile field, so concurrent first calls share one
            // instance.
            return instance ?: synchronized(this) {
                instance ?: DocExtractor().also { instance = it }
            }
        }

        /**
         * 在亮度数据上检测文档，返回顺时针的 左上、右上、右下、左下 四点（原图坐标），
         * 检测不到返回 null
         * @param luma 读取 (x, y) 处亮度 0~255
         */
        @JvmStatic
        fun detect(width: Int, height: Int, scoreThreshold: Float, luma: (x: Int, y: Int) -> Int): List<PointF>? {
            if (width <= 0 || height <= 0) return null
            // scale never goes below 1, so images are never enlarged. For example, 4000 × 3000
            // gives scale 15.625 and a 256 × 192 grid, while 200 × 100 keeps scale 1.
            val scale = maxOf(1f, maxOf(width, height) / DETECT_SIZE.toFloat())
            val w = (width / scale).toInt().coerceAtLeast(1)
            val h = (height / scale).toInt().coerceAtLeast(1)
            val gray = IntArray(w * h)
            val histogram = IntArray(256)
            for (y in 0 until h) {
                // Nearest-neighbour sampling. coerceAtMost keeps the rounded source position from
                // passing the last row or column.
                val sy = (y * scale).toInt().coerceAtMost(height - 1)
                for (x in 0 until w) {
                    // Masking keeps each value in the histogram's 0..255 range, including the
                    // signed bytes read by inferWithYUVInfo.
                    val v = luma((x * scale).toInt().coerceAtMost(width - 1), sy) and 0xFF
                    gray[y * w + x] = v
                    histogram[v]++
                }
            }
            // Only pixels strictly above this threshold count as bright.
            val threshold = otsu(histogram, w * h)
            // 最大的亮色连通区域
            val label = IntArray(w * h)
            // An explicit stack of w × h entries. push labels each pixel as it enters, so no pixel
            // is pushed twice and the stack cannot overflow.
            val stack = IntArray(w * h)
            var bestLabel = 0
            var bestSize = 0
            var current = 0
            for (start in gray.indices) {
                // Dark pixels and pixels already in a region do not start a new fill.
                if (gray[start] <= threshold || label[start] != 0) continue
                current++
                var size = 0
                var top = 0
                stack[top++] = start
                label[start] = current
                while (top > 0) {
                    val p = stack[--top]
                    size++
                    val px = p % w
                    val py = p / w
                    // Uses the 4-neighbourhood. The px and py checks stop the left and right steps
                    // from wrapping into the next row.
                    if (px > 0) top = push(p - 1, gray, label, stack, top, threshold, current)
                    if (px < w - 1) top = push(p + 1, gray, label, stack, top, threshold, current)
                    if (py > 0) top = push(p - w, gray, label, stack, top, threshold, current)
                    if (py < h - 1) top = push(p + w, gray, label, stack, top, threshold, current)
                }
                // The strict > means that on a size tie the region found first in row-major order
                // is kept.
                if (size > bestSize) {
                    bestSize = size
                    bestLabel = current
                }
            }
            // 太小的区域不算文档
            if (bestSize < w * h / 10) return null
            // Corners are the region pixels with extreme x+y and x−y. In a filled rectangle from
            // (2,3) to (9,7): tl=(2,3) with sum 5, br=(9,7) with sum 16, tr=(9,3) with diff 6,
            // bl=(2,7) with diff −5.
            var tl = 0; var tr = 0; var br = 0; var bl = 0
            var minSum = Int.MAX_VALUE; var maxSum = Int.MIN_VALUE
            var minDiff = Int.MAX_VALUE; var maxDiff = Int.MIN_VALUE
            for (p in label.indices) {
                if (label[p] != bestLabel) continue
                val x = p % w
                val y = p / w
                // Strict comparisons keep the first pixel in row-major order among ties.
                if (x + y < minSum) { minSum = x + y; tl = p }
                if (x + y > maxSum) { maxSum = x + y; br = p }
                if (x - y > maxDiff) { maxDiff = x - y; tr = p }
                if (x - y < minDiff) { minDiff = x - y; bl = p }
            }
            // Grid indices are mapped back to source coordinates, so the precision is one grid
            // cell, for example 15.625 px.
            val corners = listOf(tl, tr, br, bl).map { PointF((it % w) * scale, (it / w) * scale) }
            // The region area is scaled back to source pixels and compared with the
            // quadrilateral's area. For example, a quad of 100000 px² with threshold 0.65 needs at
            // least 65000 px² of region.
            if (bestSize * scale * scale < quadArea(corners) * scoreThreshold) return null
            return corners
        }

        private fun push(p: Int, gray: IntArray, label: IntArray, stack: IntArray, top: Int, threshold: Int, current: Int): Int {
            // Labelling on push rather than on pop is what keeps every pixel on the stack at most
            // once.
            if (gray[p] <= threshold || label[p] != 0) return top
            label[p] = current
            stack[top] = p
            return top + 1
        }

        /**
         * 大津法求二值化阈值
         */
        private fun otsu(histogram: IntArray, total: Int): Int {
            var sum = 0.0
            for (i in 0..255) sum += i * histogram[i].toDouble()
            var sumB = 0.0
            var weightB = 0
            var best = 0.0
            // Returned when all pixels share one value, because no split is ever evaluated in that
            // case.
            var threshold = 127
            for (i in 0..255) {
                weightB += histogram[i]
                // Leading empty bins leave the background class empty, so they are skipped.
                if (weightB == 0) continue
                val weightF = total - weightB
                // Once every pixel is in the background class no split is left to try.
                if (weightF == 0) break
                sumB += i * histogram[i].toDouble()
                val meanB = sumB / weightB
                val meanF = (sum - sumB) / weightF
                // Between-class variance without normalisation. The strict > keeps the lowest
                // level among equal maxima.
                val between = weightB.toDouble() * weightF * (meanB - meanF) * (meanB - meanF)
                if (between > best) {
                    best = between
                    threshold = i
                }
            }
            return threshold
        }

        private fun quadArea(points: List<PointF>): Float {
            var area = 0f
            for (i in points.indices) {
                val a = points[i]
                val b = points[(i + 1) % points.size]
                area += a.x * b.y - b.x * a.y
            }
            // Shoelace formula. abs makes the area positive whichever way the corners wind.
            return kotlin.math.abs(area) / 2
        }
    }

    /**
     * 初始化检测
     * @param threshold 区域面积与四边形面积之比的下限
     * @return 初始化时间戳，之后每次检测时传入
     */
    fun initialize(threshold: Float): Long {
        scoreThreshold = threshold
        initialized = true
        // The timestamp serves only as a nonzero value that inferWithYUVInfo checks.
        return System.currentTimeMillis()
    }

    /**
     * 对一帧 YUV 数据做检测，结果写入 points（四个点，裁剪区域内的坐标）；检测不到时不改动 points
     */
    fun inferWithYUVInfo(
        points: MutableList<PointF>,
        yuvBytes: Array<ByteBuffer?>,
        rowStrides: IntArray,
        pixelStrides: IntArray,
        width: Int,
        height: Int,
        cropRect: Rect,
        timestamp: Long
    ) {
        if (!initialized || timestamp == 0L) return
        val yPlane = yuvBytes.getOrNull(0) ?: return
        // Only the Y plane is read. The U and V buffers are ignored.
        val rowStride = rowStrides[0]
        val pixelStride = pixelStrides[0]
        // Clamps the crop rectangle to the frame. For example, a 640 × 480 frame with crop (600,
        // 0, 700, 100) gives left 600 and width 40.
        val left = cropRect.left.coerceIn(0, width)
        val top = cropRect.top.coerceIn(0, height)
        val cropWidth = cropRect.width().coerceAtMost(width - left)
        val cropHeight = cropRect.height().coerceAtMost(height - top)
        // detect masks the signed byte read here to 0..255.
        val found = detect(cropWidth, cropHeight, scoreThreshold) { x, y ->
            yPlane.get((top + y) * rowStride + (left + x) * pixelStride).toInt()
        } ?: return
        // Existing PointF objects are reused and only missing ones are appended. The coordinates
        // are relative to the top-left of the crop.
        found.forEachIndexed { i, p ->
            if (i < points.size) points[i].set(p.x, p.y) else points.add(p)
        }
    }

    fun release() {
        // Only the flag is cleared. scoreThreshold keeps its last value.
        initialized = false
    }
}
