/*
 * Glide calls this factory to build an ImageStreamLoader that maps ImageStreamModel to
 * InputStream, passing on the stored context; multiFactory is not used.
 */
package image.glide

import android.content.Context
import java.io.InputStream
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory

class ImageStreamLoaderFactory(var context: Context) : ModelLoaderFactory<ImageStreamModel, InputStream> {


    override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<ImageStreamModel, InputStream> {
        return ImageStreamLoader(context)
    }

    /** The loaders hold nothing that needs releasing. */
    override fun teardown() {
    }

}
