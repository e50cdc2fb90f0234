/*
 * Handles a RenleDorBitmapModel only when its crop image file exists on disk, so Glide skips this
 * loader otherwise. Each accepted model gets a RenleDorBitmapFetcher keyed by the model through
 * ObjectKey.
 */
package image.glide

import android.content.Context
import android.graphics.Bitmap
import java.io.File
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.signature.ObjectKey

class RenleDorBitmapLoader(val context: Context) : ModelLoader<RenleDorBitmapModel, Bitmap> {

    override fun handles(model: RenleDorBitmapModel): Boolean {
        val file = File(model.bean.cropOrignal)
        return file.exists()
    }

    override fun buildLoadData(
        model: RenleDorBitmapModel,
        width: Int,
        height: Int,
        options: Options
    ): ModelLoader.LoadData<Bitmap>? {
        return ModelLoader.LoadData(ObjectKey(model), RenleDorBitmapFetcher(model, context))
    }

}
