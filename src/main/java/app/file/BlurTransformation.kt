/*
 * A Glide transformation for cover backgrounds. It draws the source shrunk by sampling into a
 * pooled ARGB_8888 bitmap, then blurs that bitmap in place with BoxBlur. radius and sampling feed
 * the disk cache key, equals and hashCode, so each parameter pair is cached separately.
 */
package app.file

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import app.blur.BoxBlur
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

/**
 * Glide 模糊变换：先按 sampling 缩小再模糊，用于封面背景
 * @param radius 模糊半径(缩小后的像素)
 * @param sampling 缩小倍数
 */
class BlurTransformation(
    context: Context,
    private val radius: Int = 25,
    private val sampling: Int = 1
) : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        // For example, 1080x720 with sampling 4 gives 270x180; tiny sources still get at least one
        // pixel.
        val width = (toTransform.width / sampling).coerceAtLeast(1)
        val height = (toTransform.height / sampling).coerceAtLeast(1)
        val bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // This scale makes the full-size draw fit the smaller bitmap.
        canvas.scale(1f / sampling, 1f / sampling)
        canvas.drawBitmap(toTransform, 0f, 0f, Paint(Paint.FILTER_BITMAP_FLAG))
        // The radius counts downscaled pixels, and the reduced-size bitmap is returned instead of
        // outWidth by outHeight.
        BoxBlur.blur(bitmap, radius)
        return bitmap
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update("$ID$radius$sampling".toByteArray(Key.CHARSET))
    }

    override fun equals(other: Any?): Boolean =
        other is BlurTransformation && other.radius == radius && other.sampling == sampling

    override fun hashCode(): Int = ID.hashCode() + radius * 1000 + sampling * 10

    private companion object {
        const val ID = "app.file.BlurTransformation"
    }
}
