/*
 * Converts a YUV_420_888 camera Image to ARGB one pixel at a time and copies the result into a
 * Bitmap the caller supplies. The int buffer is kept between calls and reallocated only when the
 * frame size changes. convert is synchronized because every call writes that shared buffer.
 */
package com.galromex.camera

import android.content.Context
import android.graphics.Bitmap
import android.media.Image

/**
 * 把相机的 YUV_420_888 帧转换为 ARGB 位图
 */
class YuvToBitmapConverter(context: Context) {

    /**
     * Reused pixel buffer with width × height entries. It is empty until the first convert.
     */
    private var argb: IntArray = IntArray(0)

    /**
     * 转换 image 并写入 output，output 的尺寸须与 image 一致
     */
    @Synchronized
    fun convert(image: Image, output: Bitmap) {
        val width = image.width
        val height = image.height
        if (argb.size != width * height) argb = IntArray(width * height)
        val yPlane = image.planes[0]
        val uPlane = image.planes[1]
        val vPlane = image.planes[2]
        val yBuf = yPlane.buffer
        val uBuf = uPlane.buffer
        val vBuf = vPlane.buffer
        for (y in 0 until height) {
            for (x in 0 until width) {
                // Offsets use each plane's rowStride and pixelStride, so both packed and
                // interleaved chroma layouts are read. "and 0xFF" turns the signed byte into
                // 0..255.
                val yy = (yBuf.get(y * yPlane.rowStride + x * yPlane.pixelStride).toInt() and 0xFF)
                // Chroma is subsampled 2×2, so pixel (5, 3) reads U and V from chroma row 1,
                // column 2.
                val uvRow = y / 2
                val uvCol = x / 2
                val u = (uBuf.get(uvRow * uPlane.rowStride + uvCol * uPlane.pixelStride).toInt() and 0xFF) - 128
                val v = (vBuf.get(uvRow * vPlane.rowStride + uvCol * vPlane.pixelStride).toInt() and 0xFF) - 128
                // These are full-range BT.601 YUV-to-RGB formulas. Each channel is clamped because
                // the sums can fall outside 0..255.
                val r = (yy + 1.402f * v).toInt().coerceIn(0, 255)
                val g = (yy - 0.344136f * u - 0.714136f * v).toInt().coerceIn(0, 255)
                val b = (yy + 1.772f * u).toInt().coerceIn(0, 255)
                argb[y * width + x] = (0xFF shl 24) or (r shl 16) or (g shl 8) or b
            }
        }
        // setPixels throws if output is immutable or smaller than the frame.
        output.setPixels(argb, 0, width, 0, 0, width, height)
    }
}
