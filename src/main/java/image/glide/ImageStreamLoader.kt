package image.glide

import android.content.Context
import java.io.InputStream
import u.o_2

class ImageStreamLoader(val context: Context) : o_2<ImageStreamModel, InputStream> {
    /**
     * Returns true for every model, whatever its URL.
     */
    override fun a(model: ImageStreamModel): Boolean {
        return true
    }

    override fun b(
        model: ImageStreamModel,
        width: Int,
        height: Int,
        options: o.i
    ): o_2.a<InputStream>? {
        return o_2.a(i0.d(model), ImageStreamFetcher(model, context))
    }

}
