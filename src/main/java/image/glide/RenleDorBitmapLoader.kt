package image.glide

import android.content.Context
import android.graphics.Bitmap
import java.io.File
import u.o_2

class RenleDorBitmapLoader(val context: Context) : o_2<RenleDorBitmapModel, Bitmap> {

    /**
     * Returns true only when the crop image file exists on disk.
     */
    override fun a(model: RenleDorBitmapModel): Boolean {
        val file = File(model.bean.cropOrignal)
        return file.exists()
    }

    override fun b(
        model: RenleDorBitmapModel,
        width: Int,
        height: Int,
        options: o.i
    ): o_2.a<Bitmap>? {
        return o_2.a(i0.d(model), RenleDorBitmapFetcher(model, context))
    }

}
