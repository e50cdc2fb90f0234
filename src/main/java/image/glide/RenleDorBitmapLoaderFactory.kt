/*
 * Glide calls this factory to create a RenleDorBitmapLoader that maps RenleDorBitmapModel to
 * Bitmap with the stored context. It ignores multiFactory, so no other loaders are combined in.
 */
package image.glide

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory

class RenleDorBitmapLoaderFactory(var context: Context) : ModelLoaderFactory<RenleDorBitmapModel, Bitmap> {

    override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<RenleDorBitmapModel, Bitmap> {
        return RenleDorBitmapLoader(context)
    }

    /** The loaders hold nothing that needs releasing. */
    override fun teardown() {
    }
}
