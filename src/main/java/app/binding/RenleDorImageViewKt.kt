/*
 * Loads pictures into an ImageView through Glide. Scan pages choose a filter image by filterType,
 * falling back to the crop file or a RenleDorLoadModel. The other loaders fold alias parameters
 * into one url and one placeholder, then load with Glide, hand off to loadUrlWithAuth or loadFile,
 * or just set the placeholder. The rounded loader calls back once loading ends, whether it
 * succeeds or fails.
 */
package app.binding

import android.content.Context
import android.content.res.Resources
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import app.util.dpToPx
import app.util.loadFile
import app.util.loadUrlWithAuth
import com.sollanix.application.bean.RenleDorBean
import com.sollanix.application.bean.RenleDorImageBean
import com.sollanix.lylib.R
import filter.ScanFilterManager
import image.glide.ImageStreamModel as ImageUrlModel
import image.glide.RenleDorBitmapModel as RenleDorLoadModel
import java.io.File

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
        ScanFilterManager.FILTER_BLACK -> imageBean.blackFilterOrignal
        ScanFilterManager.FILTER_COLOR -> imageBean.colorFilterOrignal
        else -> null
    }
    // A non-null filter path is loaded as a file even if it does not exist. Only a null path falls
    // back to RenleDorLoadModel.
    val resUrl = filterPath?.let { File(it) } ?: RenleDorLoadModel(renleDorBean, imageBean)
    // The placeholder bitmap uses the filter file only if it exists; e.g. FILTER_BLACK whose
    // blackFilterOrignal file was deleted still loads that path as resUrl, but decodes cropOrignal
    // for the placeholder.
    val placeHolderResUrl = if (filterPath.isNullOrEmpty() || !File(filterPath).exists()) {
        imageBean.cropOrignal
    } else {
        filterPath
    }
    // Both memory and disk caching follow enableCache; override requests the view's current width
    // and height in pixels.
    val request = Glide.with(context)
        .load(resUrl)
        .skipMemoryCache(!enableCache)
        .diskCacheStrategy(if (enableCache) DiskCacheStrategy.ALL else DiskCacheStrategy.NONE)
        .placeholder(placeDrawable ?: BitmapDrawable(Resources.getSystem(),
            BitmapFactory.decodeFile(placeHolderResUrl)))
        .override(width, height)
    if (skipMemoryCache) {
        request.dontAnimate()
    }
    request.into(this)
}

/**
 * The parameters after placeholder are the other names callers give the url and the placeholder;
 * a given one wins. The image is always centre-cropped, so isCenterCrop changes nothing.
 */
fun ImageView.loadImage(
    context: Context,
    url: String? = null,
    type: ImageView.ScaleType = ImageView.ScaleType.CENTER_CROP,
    placeholder: Int? = R.drawable.icon_image_placeholder,
    pic: String? = null,
    isCenterCrop: Boolean = true,
    defaultImg: Int? = null, holder: Int? = null, defaultImageResId: Int? = null, defaultResId: Int? = null,
    placeHolder: Int? = null, default: Int? = null, errorResId: Int? = null, defaultContentRes: Int? = null
) {
    // With neither url nor pic the url is empty, and the placeholder is set without Glide.
    val url = url ?: pic.orEmpty()
    // The first non-null alias wins, and placeholder itself, which defaults to the stock image,
    // counts only when no alias is given; e.g. holder = X and placeHolder = Y gives X.
    val placeholder = defaultImg ?: holder ?: defaultImageResId ?: defaultResId ?: placeHolder ?: default
        ?: errorResId ?: defaultContentRes ?: placeholder ?: R.drawable.icon_image_placeholder
    scaleType = type
    if (url.isNotEmpty()) {
        // Network loads here bypass both caches, and the same resource is shown while loading and
        // on failure.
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

/**
 * Loads a scan page the way [loadRenleDor] does.
 * @param placeholderRes shown until the page is ready
 * @param scaleCrop fills the view with CENTER_CROP
 * @param withUrl false loads the best local file directly (filter file if present, else the crop)
 * @param preview turns off the load animation, for small previews
 */
fun ImageView.loadScanDoc(
    renleDorBean: RenleDorBean,
    imageBean: RenleDorImageBean,
    placeholderRes: Int? = null,
    scaleCrop: Boolean = false,
    withUrl: Boolean = true,
    preview: Boolean = false
) {
    if (scaleCrop) scaleType = ImageView.ScaleType.CENTER_CROP
    if (withUrl) {
        // preview travels as skipMemoryCache, which loadRenleDor uses only to drop the animation;
        // caching stays on through enableCache's default.
        loadRenleDor(renleDorBean, imageBean, placeholderRes, skipMemoryCache = preview)
        return
    }
    val filterPath = when (imageBean.filterType) {
        ScanFilterManager.FILTER_BLACK -> imageBean.blackFilterOrignal
        ScanFilterManager.FILTER_COLOR -> imageBean.colorFilterOrignal
        else -> null
    }
    // Unlike loadRenleDor, a filter path whose file is missing falls back to cropOrignal; e.g.
    // FILTER_COLOR with no file at colorFilterOrignal loads the crop.
    val path = filterPath?.takeIf { File(it).exists() } ?: imageBean.cropOrignal
    val request = Glide.with(context).load(File(path))
    placeholderRes?.let { request.placeholder(it) }
    if (preview) request.dontAnimate()
    request.into(this)
}

/**
 * 带登录凭证加载网络图片，即 app.util.loadUrlWithAuth；token 为空时不带 Authorization 头。
 */
fun ImageView.loadImage(
    context: Context,
    url: String? = null,
    token: String?,
    centerCrop: Boolean = true,
    placeholder: Int? = null,
    pic: String? = null,
    defaultResId: Int? = null, defImg: Int? = null
) = loadUrlWithAuth(context, url ?: pic, token, needCenterCrop = centerCrop,
    placeholderRes = placeholder ?: defaultResId ?: defImg ?: R.drawable.icon_image_placeholder)

/**
 * 以 loadImage(imageView, context, url, ..) 形式调用的 loadImage；有 token 时带登录凭证加载，本地文件路径从文件加载。
 */
fun loadImage(
    imageView: ImageView,
    context: Context,
    url: String?,
    token: String? = null,
    placeholder: Int? = null,
    placeHolder: Int? = null, defImg: Int? = null, defaultContentRes: Int? = null
) {
    // Resolution order is placeholder, placeHolder, defImg, defaultContentRes, then the stock
    // image.
    val res = placeholder ?: placeHolder ?: defImg ?: defaultContentRes ?: R.drawable.icon_image_placeholder
    // A non-null token, even an empty one, takes the auth path before the file check, so a local
    // path given with a token still goes to loadUrlWithAuth.
    if (token != null) {
        imageView.loadUrlWithAuth(context, url, token, placeholderRes = res)
    } else if (url != null && File(url).isFile) {
        // A picture the app saved (the splash ad's) is read from its file.
        imageView.loadFile(url, res)
    } else {
        // This resolves to the url-and-placeholder overload; a null url becomes empty, which shows
        // res without a request.
        imageView.loadImage(context, url.orEmpty(), placeholder = res)
    }
}

/**
 * 加载圆角图片（radius 为 dp），加载完成或失败后执行 onLoaded。
 */
fun ImageView.loadImage(
    context: Context,
    imageUrl: String?,
    radius: Float,
    placeholder: Int? = null,
    onLoaded: () -> Unit
) {
    val placeholder = placeholder ?: R.drawable.icon_image_placeholder
    // The radius is converted from dp to pixels and raised to at least 1, since Glide's
    // RoundedCorners rejects a radius of 0.
    Glide.with(context)
        .load(imageUrl)
        .transform(CenterCrop(), RoundedCorners(dpToPx(context, radius).coerceAtLeast(1)))
        .placeholder(placeholder)
        .error(placeholder)
        .dontAnimate()
        .listener(object : RequestListener<Drawable> {
            // onLoaded is posted to the view's queue so it runs after Glide's callback returns;
            // returning false lets Glide still put the drawable or error image into the view.
            override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?,
                                         dataSource: DataSource, isFirstResource: Boolean): Boolean {
                post { onLoaded() }
                return false
            }

            // A failed load also ends in onLoaded, so callers cannot tell failure from success
            // here.
            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>,
                                      isFirstResource: Boolean): Boolean {
                post { onLoaded() }
                return false
            }
        })
        .into(this)
}
