package app.binding

import android.content.Context
import android.content.res.Resources
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.sollanix.application.bean.RenleDorBean
import com.sollanix.application.bean.RenleDorImageBean
import com.sollanix.lylib.R
import image.glide.ImageUrlModel
import image.glide.RenleDorLoadModel
import java.io.File

/**
 * Loads a scan page, preferring the filtered file for filter types 2 and 5. Until it arrives, a
 * placeholder is shown, taken from the best local file.
 */
fun ImageView.loadRenleDor(
    renleDorBean: RenleDorBean,
    imageBean: RenleDorImageBean,
    placeHolder: Int? = null,
    skipMemoryCache: Boolean = false,
    enableCache: Boolean = true
) {
    val placeDrawable = placeHolder?.let{ context.getDrawable(it) }
    // 2：黑白滤镜，5：彩色滤镜，其余使用裁剪原图
    val filterPath = when(imageBean.filterType) {
        2 -> imageBean.blackFilterOrignal
        5 -> imageBean.colorFilterOrignal
        else -> null
    }
    // A non-null filter path is loaded as a file even if it does not exist. Only a null path falls
    // back to RenleDorLoadModel.
    val resUrl = filterPath?.let { File(it) } ?: RenleDorLoadModel(renleDorBean, imageBean)
    // The placeholder uses the cropped original when the filter file is absent or the path is
    // empty, so a placeholder image is still shown.
    val placeHolderResUrl = if (filterPath.isNullOrEmpty() || !File(filterPath).exists()) {
        imageBean.cropOrignal
    } else {
        filterPath
    }
    // Without placeHolder, the file is decoded on the calling thread. A failed decode gives an
    // empty drawable. Width and height are read now, before the request.
    val request = Glide.with(context)
        .load(resUrl)
        .skipMemoryCache(!enableCache)
        .diskCacheStrategy(if (enableCache) DiskCacheStrategy.ALL else DiskCacheStrategy.NONE)
        .placeholder(placeDrawable ?: BitmapDrawable(Resources.getSystem(),
            BitmapFactory.decodeFile(placeHolderResUrl)))
        .override(width, height)
    // This flag only turns off animation. Caching is governed by enableCache alone.
    if (skipMemoryCache) {
        request.dontAnimate()
    }
    request.into(this)
}

fun ImageView.loadImage(
    context: Context,
    url: String,
    type: ImageView.ScaleType = ImageView.ScaleType.CENTER_CROP,
    placeholder: Int = R.drawable.icon_image_placeholder
) {
    scaleType = type
    // An empty url never starts a request and shows the placeholder directly.
    if (url.isNotEmpty()) {
        // Memory and disk caches are both skipped, so every call fetches again.
        Glide.with(context)
            .load(ImageUrlModel(url))
            .skipMemoryCache(true)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .centerCrop()
            .error(placeholder)
            .placeholder(placeholder)
            .dontAnimate()
            .into(this)
    } else {
        setImageResource(placeholder)
    }
}
