/*
 * Blurs BlurView's bitmaps with a box blur run three times, which comes close to a Gaussian blur.
 * blur makes sure it has a mutable bitmap and truncates the float radius to whole pixels. BoxBlur
 * then copies the pixels into an array and runs a horizontal pass and a vertical pass three times,
 * using a scratch array. It writes the result back into the same bitmap.
 */
package app.blur

import android.content.Context
import android.graphics.Bitmap
import eightbitlab.com.blurview.BlurAlgorithm

/**
 * BlurView 使用的模糊算法：三次盒式模糊（近似高斯模糊），在原位图上修改
 */
class DefaultBlurAlgorithm(context: Context) : BlurAlgorithm {

    override fun blur(bitmap: Bitmap, blurRadius: Float): Bitmap {
        // setPixels needs a mutable bitmap, so an immutable input is blurred in an ARGB_8888 copy
        // and that copy is returned.
        val target = if (bitmap.isMutable) bitmap else bitmap.copy(Bitmap.Config.ARGB_8888, true)
        // A radius such as 0.9 truncates to 0, and BoxBlur then leaves the bitmap unchanged.
        BoxBlur.blur(target, blurRadius.toInt())
        return target
    }

    override fun destroy() {}
}

/**
 * 盒式模糊：横竖方向各做三遍滑动平均
 */
object BoxBlur {

    /**
     * 模糊 bitmap（需可修改），radius 为像素半径，小于 1 时不处理
     */
    fun blur(bitmap: Bitmap, radius: Int) {
        if (radius < 1) return
        val w = bitmap.width
        val h = bitmap.height
        val pixels = IntArray(w * h)
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h)
        val temp = IntArray(w * h)
        // Each vertical pass writes back into pixels, so pixels holds the result after every
        // round.
        repeat(3) {
            pass(pixels, temp, w, h, radius, horizontal = true)
            pass(temp, pixels, w, h, radius, horizontal = false)
        }
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h)
    }

    private fun pass(src: IntArray, dst: IntArray, w: Int, h: Int, r: Int, horizontal: Boolean) {
        val lines = if (horizontal) h else w
        val length = if (horizontal) w else h
        val window = r * 2 + 1
        for (line in 0 until lines) {
            // Clamping repeats the edge pixel for positions outside the line.
            fun index(i: Int): Int {
                val p = i.coerceIn(0, length - 1)
                return if (horizontal) line * w + p else p * w + line
            }
            var alpha = 0; var red = 0; var green = 0; var blue = 0
            for (i in -r..r) {
                val c = src[index(i)]
                alpha += c ushr 24; red += (c shr 16) and 0xFF; green += (c shr 8) and 0xFF; blue += c and 0xFF
            }
            for (i in 0 until length) {
                // Integer division truncates: with r=1, alphas 255, 255 and 0 sum to 510, which
                // gives 170.
                dst[index(i)] = ((alpha / window) shl 24) or ((red / window) shl 16) or ((green / window) shl 8) or (blue / window)
                // Sliding the window drops the pixel at i-r and adds the one at i+r+1, so each
                // output costs constant work.
                val out = src[index(i - r)]
                val inc = src[index(i + r + 1)]
                alpha += (inc ushr 24) - (out ushr 24)
                red += ((inc shr 16) and 0xFF) - ((out shr 16) and 0xFF)
                green += ((inc shr 8) and 0xFF) - ((out shr 8) and 0xFF)
                blue += (inc and 0xFF) - (out and 0xFF)
            }
        }
    }
}
