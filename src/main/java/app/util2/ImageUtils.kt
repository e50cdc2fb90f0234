/*
 * Bitmap and file helpers built on a few drawing steps: create a new bitmap, wrap it in a Canvas,
 * then draw the source through a Paint or a Matrix. pickFiles and getHttpCacheDir read the Context
 * from AppContextHolder, so AppContextHolder.init must run before either of them. resizeBitmap
 * recycles its input, while the other bitmap helpers leave their source untouched.
 */
package app.util2

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import top.zibin.luban.Luban
import java.io.File

/**
 * 图片处理工具
 */
class ImageUtils {
    companion object ImageOps {
        /**
         * The whole area is filled with color and the original is drawn over it, so the color
         * shows only through transparent pixels. The same paint is used for the bitmap draw, so
         * the alpha of color also fades the image.
         */
        fun tintBitmap(
            color: Int,
            orginBitmap: Bitmap,
        ): Bitmap? {
            // 绘制新图
            val paint = Paint()
            paint.color = color

            val resultBitmap = Bitmap.createBitmap(
                orginBitmap.width,
                orginBitmap.height,
                orginBitmap.config
            )

            val canvas = Canvas(resultBitmap)
            canvas.drawRect(
                0f,
                0f,
                orginBitmap.width.toFloat(),
                orginBitmap.height.toFloat(),
                paint
            )
            canvas.drawBitmap(orginBitmap, 0f, 0f, paint)

            return resultBitmap
        }

        /**
         * 获取文件列表
         * @param filePath 文件路径
         * @return 文件列表
         */
        fun pickFiles(filePath: String): List<File> {
            // 通过Luban获取文件列表
            val listFiles = Luban.with(AppContextHolder.getAppContext())
                .load(filePath)
                .ignoreBy(200)
                .get()

            // When compression yields nothing, a one-element list holding the original path is
            // returned, so callers get at least one file.
            return if (listFiles.isNullOrEmpty()) {
                // 没有结果时返回原文件
                listOf(File(filePath))
            } else listFiles
        }

        /**
         * 根据指定宽度和高度，缩放图片
         * @param src 原图位图
         * @param width 宽度
         * @param height 高度
         * @param color 背景颜色
         */
        fun scaleBitmap(src: Bitmap, width: Int, height: Int, color: Int = Color.WHITE): Bitmap {
            // 创建一个指定宽高的位图
            val result = Bitmap.createBitmap(width, height, src.config)
            // 创建画板
            val canvas = Canvas(result)
            // 指定画板背景颜色
            canvas.drawColor(color)
            // 创建一个变形矩阵用来缩放图片
            val scaleX = width.toFloat() / src.width
            // Each axis is scaled on its own, so the aspect ratio is not kept: a 100x50 source
            // drawn at 200x200 uses scaleX 2 and scaleY 4.
            val scaleY = height.toFloat() / src.height
            val matrix = Matrix()
            matrix.setScale(scaleX, scaleY)
            // 在画布上画图
            canvas.drawBitmap(src, matrix, Paint(Paint.FILTER_BITMAP_FLAG))
            return result
        }

        /** 将Drawable转为Bitmap */
        fun drawableToBitmap(drawable: Drawable): Bitmap {
            val w = drawable.intrinsicWidth
            val h = drawable.intrinsicHeight
            // A translucent drawable needs ARGB_8888 to keep its alpha. An opaque one uses
            // RGB_565, which takes 2 bytes per pixel instead of 4.
            val config =
                if (drawable.opacity != PixelFormat.OPAQUE) Bitmap.Config.ARGB_8888 else Bitmap.Config.RGB_565
            val bitmap = Bitmap.createBitmap(w, h, config)
            val canvas = Canvas(bitmap)
            drawable.setBounds(0, 0, w, h)
            drawable.draw(canvas)
            return bitmap
        }

        /** 缩放图片 */
        fun resizeBitmap(bitmap: Bitmap?, targetWidth: Int): Bitmap? {
            // A null bitmap throws here. Height scales by the same factor as width: 400x300 with
            // targetWidth 200 gives scale 0.5 and a 200x150 result.
            val width = bitmap!!.width
            val height = bitmap.height
            val matrix = Matrix()
            val scale = targetWidth.toFloat() / width
            matrix.postScale(scale, scale)
            val resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true)
            // createBitmap can return the input itself when the scale is 1, and this check keeps
            // that bitmap from being recycled. Otherwise callers must not use the input after this
            // call.
            if (bitmap != resizedBitmap && !bitmap.isRecycled) {
                bitmap.recycle()
            }
            return resizedBitmap
        }

        // 缓存地址
        fun getHttpCacheDir(): File {
            // Only the path is built; the directory is not created here.
            val cacheDir = AppContextHolder.getAppContext().cacheDir
            return File(cacheDir, "http-cache")
        }
    }
}
