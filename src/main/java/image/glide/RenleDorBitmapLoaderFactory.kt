package image.glide

import android.content.Context
import android.graphics.Bitmap
import u.o_2
import u.p_2
import u.s_2

class RenleDorBitmapLoaderFactory(var context: Context) : p_2<RenleDorBitmapModel, Bitmap> {

    /**
     * Each call returns a new loader bound to the stored context.
     */
    override fun d(multiFactory: s_2): o_2<RenleDorBitmapModel, Bitmap> {
        return RenleDorBitmapLoader(context)
    }
}
