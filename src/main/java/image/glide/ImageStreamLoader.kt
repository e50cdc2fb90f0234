/*
 * Accepts every ImageStreamModel and pairs it with an ImageStreamFetcher. The model wrapped in
 * ObjectKey is the cache key, so its equals and hashCode decide cache hits.
 */
package image.glide

import android.content.Context
import java.io.InputStream
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.signature.ObjectKey

class ImageStreamLoader(val context: Context) : ModelLoader<ImageStreamModel, InputStream> {
    override fun handles(model: ImageStreamModel): Boolean {
        return true
    }

    override fun buildLoadData(
        model: ImageStreamModel,
        width: Int,
        height: Int,
        options: Options
    ): ModelLoader.LoadData<InputStream>? {
        return ModelLoader.LoadData(ObjectKey(model), ImageStreamFetcher(model, context))
    }

}
