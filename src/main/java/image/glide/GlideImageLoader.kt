/*
 * Implements ImageLoader on top of Glide. Three methods load a path asynchronously into an
 * ImageView, two of them with a cross-fade, and loadBitmap blocks until a decoded Bitmap is ready.
 * A companion object holds one shared instance, created eagerly, behind a double-checked getter.
 */
package image.glide

import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import image.ImageLoader

/**
 * Glide 图片加载器
 */
class GlideImageLoader : ImageLoader {
    override fun loadImage(context: Context, path: String, imageView: ImageView) {
        Glide.with(context)
            .load(path)
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(imageView)
    }
    /**
     * submit(width, height).get() waits for the decode on the calling thread, so call this only
     * off the main thread.
     */
    override fun loadBitmap(context: Context, path: String, width: Int, height: Int): Bitmap {
        return Glide.with(context)
            .asBitmap()
            .load(path)
            .submit(width, height).get()
    }

    /**
     * asBitmap makes Glide decode to a Bitmap, and no cross-fade transition is applied on this
     * path.
     */
    override fun loadBitmapImage(context: Context, path: String, imageView: ImageView) {
        Glide.with(context).asBitmap().load(path).into(imageView)
    }

    override fun displayImage(context: Context, path: String, imageView: ImageView) {
        Glide.with(context)
            .asDrawable()
            .load(path)
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(imageView)
    }

    companion object {
        /**
         * Created when the class loads, so getInstance normally returns this object without taking
         * the lock.
         */
        private var instance: GlideImageLoader? = GlideImageLoader()

        fun getInstance(): GlideImageLoader? {
            if (instance == null) {
                synchronized(GlideImageLoader::class.java) {
                    if (instance == null) {
                        instance = GlideImageLoader()
                    }
                }
            }
            return instance
        }
    }

}
