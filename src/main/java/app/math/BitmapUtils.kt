/*
 * Collects bitmap helpers used across the app: rotating, bounded scaling, sampled decoding, JPEG
 * saving, Base64 PNG encoding and drawable conversion. It also holds string-id helpers that hash
 * an image address or trim a user id. Several functions only forward to another one here, so the
 * behaviour lives in rotate, scaleBitmap and saveBitmapToFile. Every function is static and the
 * object keeps no state.
 */
package app.math

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.Base64
import image.RotateEvent
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.security.MessageDigest

/**
 * 位图处理及图片/用户标识工具
 */
object BitmapUtils {

    /**
     * 由图片地址生成固定的标识（MD5），同一地址得到同一标识，用作富文本中图片节点的 id
     */
    @JvmStatic
    fun generateId(source: String?): String {
        // A null source hashes the same bytes as an empty string, so all null addresses share one
        // id; toByteArray encodes the text as UTF-8.
        val digest = MessageDigest.getInstance("MD5").digest((source ?: "").toByteArray())
        // Each of the 16 digest bytes becomes two lowercase hex digits, negative bytes included,
        // so the id is always "img" followed by 32 characters.
        return "img" + digest.joinToString("") { "%02x".format(it) }
    }

    /**
     * 会话成员标识，与 [normalizeId] 一致
     */
    @JvmStatic
    fun getImageId(userId: String?): String = normalizeId(userId)

    /**
     * 统一用户标识：去掉首尾空白，null 视为空串
     */
    @JvmStatic
    fun normalizeId(userId: String?): String = userId?.trim() ?: ""

    /**
     * 按角度顺时针旋转
     */
    @JvmStatic
    fun rotate(bitmap: Bitmap, degrees: Int): Bitmap {
        // A positive angle turns clockwise in Android's y-down coordinates, and a negative angle
        // turns counter-clockwise.
        val matrix = Matrix().apply { postRotate(degrees.toFloat()) }
        // The result is sized to the rotated bounds, so 90 or 270 degrees swap the sides, e.g.
        // 400x300 becomes 300x400; filter=true smooths the resampled pixels.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }

    /**
     * Forwards the event's angle to rotate.
     */
    @JvmStatic
    fun rotateBitmap(bitmap: Bitmap, rotation: RotateEvent): Bitmap = rotate(bitmap, rotation.angle)

    /**
     * 等比缩放，使长边不超过 maxSize，本身较小时原样返回
     */
    @JvmStatic
    fun scaleBitmap(bitmap: Bitmap, maxSize: Int): Bitmap {
        val longSide = maxOf(bitmap.width, bitmap.height)
        // When no scaling is needed the caller receives the very same instance, so recycling the
        // result also recycles the input.
        if (longSide <= maxSize) return bitmap
        // Example: 4000x3000 with maxSize 1000 gives ratio 0.25 and a 1000x750 result;
        // coerceAtLeast(1) keeps a very thin side from truncating to 0, which createScaledBitmap
        // rejects.
        val ratio = maxSize.toFloat() / longSide
        return Bitmap.createScaledBitmap(
            bitmap,
            (bitmap.width * ratio).toInt().coerceAtLeast(1),
            (bitmap.height * ratio).toInt().coerceAtLeast(1),
            true
        )
    }

    @JvmStatic
    fun scaleToMax(bitmap: Bitmap, maxSize: Int): Bitmap = scaleBitmap(bitmap, maxSize)

    /**
     * 以 JPEG 保存到 path
     */
    @JvmStatic
    fun saveBitmapToFile(path: String, bitmap: Bitmap, quality: Int) {
        // Missing parent directories are created first, and an existing file at path is
        // overwritten.
        File(path).parentFile?.mkdirs()
        // use closes the stream even if compress throws; quality goes to the JPEG encoder on its 0
        // to 100 scale.
        FileOutputStream(path).use {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, it)
        }
    }

    @JvmStatic
    fun save(path: String, bitmap: Bitmap, quality: Int) = saveBitmapToFile(path, bitmap, quality)

    /**
     * PNG 格式的 Base64 字符串
     */
    @JvmStatic
    fun toBase64(bitmap: Bitmap): String {
        val out = ByteArrayOutputStream()
        // PNG is lossless, so the encoder ignores the quality value.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP)
    }

    /**
     * 只读取图片尺寸
     */
    @JvmStatic
    fun decodeBounds(path: String): BitmapFactory.Options {
        val options = BitmapFactory.Options()
        // With inJustDecodeBounds set, decodeFile allocates no pixels and only fills the size
        // fields, which is how decodeScaled picks a sample size cheaply.
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(path, options)
        return options
    }

    /**
     * 按目标尺寸采样解码，再缩放到 width x height
     */
    @JvmStatic
    fun decodeScaled(path: String, width: Int, height: Int): Bitmap {
        val bounds = decodeBounds(path)
        var sample = 1
        // The sample size doubles while one more halving still covers the target on both sides.
        // Example: a 4000x3000 file for 500x500 stops at sample 4, because 4000/8 is 500 but
        // 3000/8 is only 375, so the decode is about 1000x750.
        while (bounds.outWidth / (sample * 2) >= width && bounds.outHeight / (sample * 2) >= height) {
            sample *= 2
        }
        val options = BitmapFactory.Options().apply { inSampleSize = sample }
        val decoded = BitmapFactory.decodeFile(path, options)
            ?: return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        if (decoded.width == width && decoded.height == height) return decoded
        // The image is stretched to exactly width x height, so a different aspect ratio distorts
        // it (1000x750 to 500x500 in the example above).
        val scaled = Bitmap.createScaledBitmap(decoded, width, height, true)
        // The intermediate decode is freed only when createScaledBitmap produced a new bitmap.
        if (scaled != decoded) decoded.recycle()
        return scaled
    }

    @JvmStatic
    fun drawableToBitmap(drawable: Drawable): Bitmap {
        if (drawable is BitmapDrawable && drawable.bitmap != null) {
            // A bitmap-backed drawable is copied rather than returned, so the caller owns a
            // separate, immutable ARGB_8888 bitmap.
            return drawable.bitmap.copy(Bitmap.Config.ARGB_8888, false)
        }
        // Other drawables are rendered at their intrinsic size; colour and shape drawables report
        // -1, which coerceAtLeast turns into a 1x1 bitmap.
        val bitmap = Bitmap.createBitmap(
            drawable.intrinsicWidth.coerceAtLeast(1),
            drawable.intrinsicHeight.coerceAtLeast(1),
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        // The bounds must match the canvas before draw, or the drawable paints into whatever
        // bounds it had before.
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bitmap
    }

    @JvmStatic
    fun decodeResource(context: Context, resId: Int): Bitmap = BitmapFactory.decodeResource(context.resources, resId)
}
