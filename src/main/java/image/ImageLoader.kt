/*
 * Image loading interface: three calls that load a path into an ImageView, and one that decodes a
 * path into a Bitmap of a given width and height.
 */
package image

import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView

/**
 * 图片加载器（图片选择器等使用），实现见 image.glide.GlideImageLoader。
 */
interface ImageLoader {
    fun loadImage(context: Context, path: String, imageView: ImageView)

    /** 同步解码为 width x height 的 Bitmap，须在后台线程调用 */
    fun loadBitmap(context: Context, path: String, width: Int, height: Int): Bitmap

    fun loadBitmapImage(context: Context, path: String, imageView: ImageView)

    fun displayImage(context: Context, path: String, imageView: ImageView)
}
