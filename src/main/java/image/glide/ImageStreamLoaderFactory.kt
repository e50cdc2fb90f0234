package image.glide

import android.content.Context
import java.io.InputStream
import u.o_2
import u.p_2
import u.s_2

class ImageStreamLoaderFactory(var context: Context) : p_2<ImageStreamModel, InputStream> {


    /**
     * Each call returns a new loader bound to the stored context.
     */
    override fun d(multiFactory: s_2): o_2<ImageStreamModel, InputStream> {
        return ImageStreamLoader(context)
    }

}
