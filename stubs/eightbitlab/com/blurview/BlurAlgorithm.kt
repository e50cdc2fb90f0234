// Stand-in for eightbitlab BlurView (the library is not served here): the blur a BlurView applies to
// the picture of what lies behind it.
package eightbitlab.com.blurview

import android.graphics.Bitmap

interface BlurAlgorithm {
    /** Blurs [bitmap] with [blurRadius] (px of the bitmap); may return [bitmap] itself, blurred in place. */
    fun blur(bitmap: Bitmap, blurRadius: Float): Bitmap

    /** Frees what the algorithm holds. */
    fun destroy()
}
