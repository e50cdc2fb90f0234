/*
 * Loads images into an ImageView through Glide from bitmaps, files, URIs and URLs, with
 * placeholder, error image, caching and cropping options. Most URL variants wrap the address in a
 * GlideUrl that carries an Authorization header when a token is given. Many functions accept
 * several alternative parameter names, merged by an elvis chain in which the first non-null value
 * wins. The short aliases, the top-level forms taking the ImageView as first argument and most
 * members of the ImageLoader object forward to loadUrlWithAuth, loadUrl, loadUri or loadUrlScaled.
 * Each request ends with into(this), so a new load on a view replaces the previous one there.
 */
package app.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.widget.ImageView
import androidx.annotation.RequiresApi
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import com.bumptech.glide.Glide
import com.sollanix.lylib.R
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CenterInside
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.BitmapImageViewTarget
import com.bumptech.glide.request.target.Target
import java.io.File

// 加载本地Bitmap图片
fun ImageView.loadBitmap(
    bitmap: Bitmap,
    placeholder: Int = R.drawable.icon_image_placeholder
) {
    // No cache or crop options are set, so Glide's defaults and the view's scaleType decide how
    // the bitmap appears.
    Glide.with(context).load(bitmap)
        .dontAnimate()
        .placeholder(placeholder)
        .into(this)
}

// 加载本地文件路径图片
fun ImageView.loadFile(
    path: String,
    placeholder: Int = R.drawable.icon_image_placeholder,
    isCache: Boolean = true
) {
    // With isCache false both the memory and disk caches are skipped, so the file is decoded again
    // on every call and its current contents show even when the path is reused.
    Glide.with(context).load(File(path))
        .dontAnimate()
        .placeholder(placeholder)
        .skipMemoryCache(!isCache)
        .diskCacheStrategy(if (isCache) DiskCacheStrategy.ALL else DiskCacheStrategy.NONE)
        .into(this)
}

// 通用的URL图片加载
fun ImageView.loadUrl(
    context: Context,
    path: Any? = null,
    isFade: Boolean = true,
    isCache: Boolean = true,
    placeholder: Int? = R.drawable.icon_image_placeholder,
    url: String? = null,
    token: String? = null,
    placeholderImg: Int? = null, placeHolder: Int? = null, errorResId: Int? = null
) {
    // Callers name the url and placeholder differently; with a token the image loads with it.
    val path = path ?: url
    // The first non-null value wins: with placeHolder = 5 and the default placeholder, 5 is used.
    // The result is null only when the caller passes placeholder = null and leaves the three
    // aliases unset.
    val placeholder = placeholderImg ?: placeHolder ?: errorResId ?: placeholder
    if (token != null) {
        // On this path isFade, isCache and the view-size override are not applied. path goes
        // through toString, so a Uri or File becomes its string form, and the token is sent as the
        // Authorization header. The placeholder also serves as the error image there.
        loadUrlWithAuth(context, path?.toString(), token, placeholderRes = placeholder)
        return
    }
    // The size is read from the view when the request is built, not after a later layout.
    val requestBuilder = Glide.with(context).load(path)
        .dontAnimate()
        .diskCacheStrategy(if (isCache) DiskCacheStrategy.ALL else DiskCacheStrategy.NONE)
        .override(this.width, this.height)
    // A null placeholder skips both calls. Otherwise the same resource goes to both placeholder and error.
    placeholder?.let {
        // Glide's option methods change this builder in place, so their return values need not be
        // kept.
        requestBuilder.placeholder(it)
            .error(it)
    }
    // isFade only adds centre-cropping; animation stays off in every case because of dontAnimate.
    if (isFade) {
        requestBuilder.centerCrop()
    }
    requestBuilder.into(this)
}

// 通用的URL图片加载
fun ImageView.loadUrlWithError(
    context: Context,
    path: String?,
    isFade: Boolean = true,
    isCache: Boolean = true,
    placeholder: Int? = R.drawable.icon_image_placeholder,
    errorDrawable: Int = R.drawable.icon_image_placeholder,
    errorId: Int? = null, fallback: Int? = null, error: Int? = null
) {
    // The result is always non-null, so every request gets an error image. errorId wins over
    // fallback, then error, then errorDrawable.
    val errorDrawable = errorId ?: fallback ?: error ?: errorDrawable
    val requestBuilder =
        Glide.with(context).load(path).dontAnimate().diskCacheStrategy(if (isCache) DiskCacheStrategy.ALL else DiskCacheStrategy.NONE).error(errorDrawable)
    // A null placeholder only skips the loading image; the error image set above still applies.
    placeholder?.let { requestBuilder.placeholder(it) }
    if (isFade) {
        requestBuilder.centerCrop()
    }
    requestBuilder.into(this)
}

// 加载圆角URL图片
@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
fun ImageView.loadCircleUrl(
    context: Context,
    url: String?,
    radius: Int = 20,
    placeholder: Int = R.drawable.icon_image_placeholder
) {
    // radius goes to RoundedCorners in pixels, not dp, and the corners are rounded after a centre
    // crop, so the result is a rounded rectangle: radius 20 gives 20 px corners at any density.
    // The placeholder doubles as the error image.
    Glide.with(context).load(url)
        .placeholder(placeholder)
        .dontAnimate()
        .apply(
            RequestOptions()
                .transform(RoundedCorners(radius))
                .transform(CenterCrop(), RoundedCorners(radius))

        )
        .error(placeholder)
        .into(this)
}

// 加载URI图片
/**
 * uri may be a Uri, a path or a File. The parameters after error are the other names callers use:
 * cropFace centre-crops like isFade, corner rounds the corners by 8dp, circleCrop crops to a
 * circle, isFitCenter fits the whole image, and clearDiskCache / clearMemoryCache skip that cache.
 */
fun ImageView.loadUri(
    context: Context,
    uri: Any?,
    isCache: Boolean = true,
    isFade: Boolean = false,
    placeholder: Int = R.drawable.icon_image_placeholder,
    error: Int = R.drawable.icon_image_placeholder,
    defaultResId: Int? = null, placeHolderResId: Int? = null,
    cropFace: Boolean = false, corner: Boolean = false, circleCrop: Boolean = false, isFitCenter: Boolean = false,
    clearDiskCache: Boolean? = null, clearMemoryCache: Boolean? = null
) {
    // The first non-null of defaultResId, placeHolderResId and placeholder wins; the error image
    // is always error and is unaffected by these aliases.
    val placeholder = defaultResId ?: placeHolderResId ?: placeholder
    // When given, clearDiskCache and clearMemoryCache replace !isCache for their own cache:
    // isCache true with clearDiskCache true skips the disk cache but keeps the memory cache.
    Glide.with(context).load(uri).diskCacheStrategy(if (clearDiskCache ?: !isCache) DiskCacheStrategy.NONE else DiskCacheStrategy.ALL)
        .skipMemoryCache(clearMemoryCache ?: !isCache)
        .dontAnimate()
        .placeholder(placeholder)
        .error(error)
        .also { if (isFade || cropFace) it.centerCrop() }
        .also { if (isFitCenter) it.fitCenter() }
        .also { if (corner) it.transform(CenterCrop(), RoundedCorners(dpToPx(context, 20f))) }
        .also { if (circleCrop) it.circleCrop() }
        .into(this)
}

/**
 * 使用 Glide 加载带有授权头的圆角图片。
 *
 * @param context 上下文，用于获取 Glide 和其他资源。
 * @param url 要加载的图片 URL。
 * @param cornerRadius 圆角半径，单位为 dp，默认为 20dp。
 * @param needCenterCrop 是否需要中心裁剪，默认为 true。
 * @param placeholderRes 占位图资源 ID，默认为 R.drawable.icon_image_placeholder。
 */
fun ImageView.loadRoundedUrl(
    context: Context,
    url: String?,
    authorization: String? = null,
    cornerRadius: Float = 20f,
    needCenterCrop: Boolean = true,
    placeholderRes: Int? = R.drawable.icon_image_placeholder,
    errorRes: Int? = null,
    onComplete: () -> Unit
) {
    // With no URL, errorRes is preferred over placeholderRes. onComplete is called only here and
    // from the target below.
    if (url.isNullOrEmpty()) {
        setImageResource(errorRes ?: placeholderRes ?: R.drawable.icon_image_placeholder)
        onComplete()
        return
    }

    // The header is added only for a non-null authorization; with null the URL carries no extra
    // headers.
    val headers = LazyHeaders.Builder().apply {
        authorization?.let {
            addHeader("Authorization", it)
        }
    }

    // Glide keys its caches on the URL string of a GlideUrl, not on its headers, so the same URL
    // loaded with different tokens shares cached images.
    val glideUrl = GlideUrl(url, headers.build())

    // Binding to the view rather than to the context ties the request to whatever hosts the view.
    // asBitmap makes the target below receive a Bitmap that it can round.
    val request = Glide.with(this)
        .asBitmap()
        .load(glideUrl)
        .apply {
            if (needCenterCrop) {
                // The crop happens in Glide before the target rounds the bitmap, so the corners
                // sit on the cropped edges.
                apply(RequestOptions().transform(CenterCrop()))
            }
            placeholderRes?.let {
                placeholder(it)
                error(it)
            }
            // errorRes is passed to error after placeholderRes, so when both are given, errorRes is
            // the last value error receives.
            errorRes?.let {
                error(it)
            }
        }

    request.into(object : BitmapImageViewTarget(this) {
        override fun setResource(resource: Bitmap?) {
            super.setResource(resource)
            // Glide also calls setResource with null when a load starts or is cleared; returning
            // here keeps onComplete for a bitmap that was actually delivered.
            if (resource == null) return
            // super.setResource runs first, so the rounded drawable set afterwards is the one left on the
            // view.
            val roundedBitmapDrawable = RoundedBitmapDrawableFactory.create(resources, resource)
            // cornerRadius is in dp: 20 at density 3 becomes 60 px.
            roundedBitmapDrawable.cornerRadius = dpToPx(context, cornerRadius).toFloat()
            setImageDrawable(roundedBitmapDrawable)
            onComplete()
        }

        override fun onLoadFailed(errorDrawable: Drawable?) {
            super.onLoadFailed(errorDrawable)
            // onComplete also runs on failure, after the error image has been shown.
            onComplete()
        }
    })
}

/**
 * 加载 URL 图片，支持授权头和各种加载状态的处理。
 *
 * @param context 上下文，用于获取 Glide 等资源。
 * @param url 要加载的图片 URL，如果为 null 或空字符串，则显示默认图片。
 * @param authorization 可选的授权头字符串，用于加载受保护的图片资源。
 * @param needCenterCrop 是否需要中心裁剪图片，默认为 true。
 * @param placeholderRes 占位图资源 ID，默认为 R.drawable.icon_image_placeholder。
 * @param errorRes 加载失败时显示的资源 ID，可选。
 */
fun ImageView.loadUrlWithAuth(
    context: Context,
    url: String?,
    authorization: String? = null,
    needCenterCrop: Boolean = true,
    dontTransform: Boolean = false,
    placeholderRes: Int? = R.drawable.icon_image_placeholder,
    errorRes: Int? = null,
    token: String? = null, authToken: String? = null,
    placeholder: Int? = null, placeHolder: Int? = null, placeholderResId: Int? = null,
    defaultImg: Int? = null, defaultIconRes: Int? = null, defaultImage: Int? = null, defaultDrawableId: Int? = null,
    defaultPic: Int? = null, headOptions: Int? = null,
    failRes: Int? = null, errorImgId: Int? = null, errorResId: Int? = null,
    override: Boolean = false
) {
    // Callers name the token, placeholder and error image differently; a given one wins. override
    // sizes the request to the view once it has been laid out.
    val authorization = authorization ?: token ?: authToken
    // The first non-null alias wins, and placeholderRes itself is used only when all nine aliases
    // are null: defaultImg = 7 with the default placeholderRes gives 7.
    val placeholderRes = placeholder ?: placeHolder ?: placeholderResId ?: defaultImg ?: defaultIconRes
        ?: defaultImage ?: defaultDrawableId ?: defaultPic ?: headOptions ?: placeholderRes
    // The errorRes parameter itself wins over failRes, then errorImgId, then errorResId.
    val errorRes = errorRes ?: failRes ?: errorImgId ?: errorResId
    // With no URL nothing is requested, and errorRes takes precedence over placeholderRes:
    // errorRes = 3 with placeholderRes = 5 shows 3.
    if (url.isNullOrEmpty()) {
        setImageResource(errorRes ?: placeholderRes ?: R.drawable.icon_image_placeholder)
        return
    }

    val headers = LazyHeaders.Builder().apply {
        authorization?.let {
            addHeader("Authorization", it)
        } // 添加授权头
    }

    val glideUrl = GlideUrl(url, headers.build()) // 使用 headers 加载图片

    // needCenterCrop sets the view's scaleType instead of adding a Glide transform. Glide's into
    // for an ImageView picks its default transform from that scaleType, so the image is
    // centre-cropped unless dontTransform has set CenterInside, which takes priority. With
    // needCenterCrop false the view keeps whatever scaleType it had.
    Glide.with(context).load(glideUrl).dontAnimate().apply {
        if (needCenterCrop) {
            this@loadUrlWithAuth.scaleType = ImageView.ScaleType.CENTER_CROP // 设置 ImageView 的 scaleType 为中心裁剪
        }
        if (dontTransform) {
            apply(RequestOptions.bitmapTransform(CenterInside()))
        }
        placeholderRes?.let {
            placeholder(it)
            // The placeholder also serves as the error image unless errorRes replaces it on the
            // next line.
            error(it)
        }
        errorRes?.let { error(it) }
        // The size is forced only when both sides are positive, so a 300 x 200 view requests 300 x
        // 200. Before layout both are 0, and Glide keeps its default sizing.
        if (override && width > 0 && height > 0) override(width, height)
    }.into(this)
}

fun ImageView.loadUrlWithFallback(
    context: Context,
    url: String?,
    authorization: String? = null,
    needCenterCrop: Boolean = true,
    needFitCenterOnFailed: Boolean = true,
    dontTransform: Boolean = false,
    placeholderRes: Int? = R.drawable.icon_image_placeholder,
    errorRes: Int? = null,
    token: String? = null,
    centerCrop: Boolean? = null,
    transform: BitmapTransformation? = null,
    fallback: Int? = null, fallbackRes: Int? = null, fallbackId: Int? = null, fallbackDrawable: Int? = null
) {
    // Callers name the token, crop flag and fallback image differently; the fallback image is the
    // placeholder, which also shows on failure. A non-null transform loads the image the
    // ordinary way with that transformation.
    val authorization = authorization ?: token
    // A non-null centerCrop overrides needCenterCrop.
    val needCenterCrop = centerCrop ?: needCenterCrop
    // Alias order: fallback, fallbackRes, fallbackId, fallbackDrawable, then placeholderRes.
    val placeholderRes = fallback ?: fallbackRes ?: fallbackId ?: fallbackDrawable ?: placeholderRes
    // This branch ignores needFitCenterOnFailed, both crop flags and errorRes. An empty URL skips
    // it and falls through to the default image below.
    if (transform != null && !url.isNullOrEmpty()) {
        val headers = LazyHeaders.Builder().apply { authorization?.let { addHeader("Authorization", it) } }
        Glide.with(context).load(GlideUrl(url, headers.build())).transform(transform).apply {
            placeholderRes?.let { placeholder(it).error(it) }
        }.into(this)
        return
    }
    if (url.isNullOrEmpty()) {
        // Unlike loadUrlWithAuth, errorRes is not consulted when the URL is missing.
        setImageResource(placeholderRes ?: R.drawable.icon_image_placeholder)
        return
    }

    val headers = LazyHeaders.Builder().apply {
        authorization?.let {
            addHeader("Authorization", it)
        }
    }

    val glideUrl = GlideUrl(url, headers.build())

    // In this branch needCenterCrop and dontTransform are ignored. The view starts as CENTER_CROP,
    // switches to FIT_CENTER only once onResourceReady fires, and stays CENTER_CROP when onLoadFailed fires.
    if (needFitCenterOnFailed) {
        // 第一步，先尝试 centerCrop 加载
        this.scaleType = ImageView.ScaleType.CENTER_CROP
        Glide.with(context).load(glideUrl)
            .listener(object : RequestListener<Drawable> {
                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    // 加载成功后切换到 fitCenter
                    this@loadUrlWithFallback.scaleType = ImageView.ScaleType.FIT_CENTER
                    return false // 交由 Glide 继续设置图片
                }
                // Returning false lets Glide show the error image set below.
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean = false
            })
            .dontAnimate()
            .apply {
                placeholderRes?.let {
                    placeholder(it)
                    error(it)
                }
                // When given, errorRes replaces the placeholder as the error image.
                errorRes?.let { error(it) }
            }
            .into(this)
    } else {
        // 否则按常规方式加载图片
        val glideRequest = Glide.with(context).load(glideUrl)

        // Glide's into picks its default transform from this scaleType, so CENTER_CROP crops the
        // image unless the CenterInside transform below is applied. Without needCenterCrop the
        // view keeps its current scaleType.
        if (needCenterCrop) {
            this@loadUrlWithFallback.scaleType = ImageView.ScaleType.CENTER_CROP
        }

        if (dontTransform) {
            glideRequest.apply(RequestOptions.bitmapTransform(CenterInside()))
        }

        placeholderRes?.let {
            glideRequest.placeholder(it).error(it)
        }

        errorRes?.let {
            glideRequest.error(it)
        }

        glideRequest.into(this)
    }
}

fun ImageView.loadUrlScaled(
    context: Context,
    url: String,
    authorization: String? = null,
    scaleType: ImageView.ScaleType = ImageView.ScaleType.FIT_XY,
    placeholderRes: Int = R.drawable.icon_image_placeholder
) {
    // With an empty URL only the placeholder is set, and scaleType is left as it was.
    if (url.isNotEmpty()) {
        this.scaleType = scaleType

        val headers = LazyHeaders.Builder().apply {
            authorization?.let {
                addHeader("Authorization", it)
            }
        }

        val glideUrl = GlideUrl(url, headers.build())

        // Glide centre-crops to the view's measured size first; the view's scaleType then places
        // that result.
        Glide.with(context)
            .load(glideUrl)
            .dontAnimate()
            .placeholder(placeholderRes)
            .error(placeholderRes)
            .centerCrop()
            .into(this)
    } else {
        // URL为空时使用默认图片
        setImageResource(placeholderRes)
    }
}

/**
 * 以 loadUrlWithAuth(imageView, context, url, ..) 形式调用的 loadUrlWithAuth。
 */
fun loadUrlWithAuth(
    imageView: ImageView,
    context: Context,
    url: String?,
    token: String? = null,
    placeholderRes: Int? = null,
    placeholder: Int? = null, defaultImg: Int? = null, defaultIconRes: Int? = null, headOptions: Int? = null,
    override: Boolean = false
) = imageView.loadUrlWithAuth(context, url, token, override = override,
    placeholderRes = placeholderRes ?: placeholder ?: defaultImg ?: defaultIconRes ?: headOptions
        ?: R.drawable.icon_image_placeholder)

/**
 * url 为字符串时同 loadUrlWithAuth，isCorners 时为 20dp 圆角；为 Uri 等其他类型时同 loadUri。
 * The parameters after isCorners are the other names callers give the placeholder and error
 * image.
 */
fun ImageView.loadUrlWithPlaceholder(
    context: Context,
    url: Any? = null,
    token: String? = null,
    placeholder: Int? = null,
    isCorners: Boolean = false,
    placeholderRes: Int? = null, placeHolder: Int? = null,
    errorImageResId: Int? = null, errorResId: Int? = null, failedImage: Int? = null
) {
    // placeholder is never null here, so every branch gets a loading image.
    val placeholder = placeholder ?: placeholderRes ?: placeHolder ?: R.drawable.icon_image_placeholder
    val error = errorImageResId ?: errorResId ?: failedImage
    // A non-null url that is not a String, such as a Uri or a File, goes to loadUri, which ignores
    // token. A String or null goes to the rounded or the plain authorised loader. For example, a
    // Uri with isCorners true gets 20dp corners through loadUri.
    when {
        // error falls back to placeholder because loadUri needs a non-null error image.
        url != null && url !is String -> loadUri(context, url, placeholder = placeholder, error = error ?: placeholder,
            isFade = true, corner = isCorners)
        // The cast cannot fail because the first branch took every non-null value that is not a
        // String. The completion callback is empty.
        isCorners -> loadRoundedUrl(context, url as String?, token, placeholderRes = placeholder, errorRes = error) {}
        else -> loadUrlWithAuth(context, url as String?, token, placeholderRes = placeholder, errorRes = error)
    }
}

// 以下名称都是 loadUrlWithAuth 的别名，用于头像、logo、封面等

fun ImageView.loadAvatar(context: Context, url: String?, placeholder: Int? = null, placeholderRes: Int? = null,
                         errorResId: Int? = null) =
    loadUrlWithAuth(context, url, placeholderRes = placeholder ?: placeholderRes ?: R.drawable.icon_image_placeholder,
        errorRes = errorResId)

fun ImageView.loadUrlWithDefault(context: Context, url: String?, defaultResId: Int? = null, defaultDrawableId: Int? = null) =
    loadUrlWithAuth(context, url, placeholderRes = defaultResId ?: defaultDrawableId ?: R.drawable.icon_image_placeholder)

/**
 * Only defaults are used: no token, the default placeholder and no error image, so the placeholder
 * also shows on failure.
 */
fun ImageView.loadUrlWithDefaults(context: Context, url: String?) = loadUrlWithAuth(context, url)

fun ImageView.loadLogo(context: Context, url: String?, defaultLogoRes: Int = R.drawable.icon_image_placeholder) =
    loadUrlWithAuth(context, url, placeholderRes = defaultLogoRes)

fun ImageView.displayImage(context: Context, url: String?, placeholder: Int = R.drawable.icon_image_placeholder) =
    loadUrlWithAuth(context, url, placeholderRes = placeholder)

fun ImageView.loadCoverImage(context: Context, url: String?, placeholder: Int = R.drawable.icon_image_placeholder) =
    loadUrlWithAuth(context, url, placeholderRes = placeholder)

fun ImageView.loadUrlWithToken(context: Context, url: String?, token: String?,
                               placeholder: Int = R.drawable.icon_image_placeholder) =
    loadUrlWithAuth(context, url, token, placeholderRes = placeholder)

fun ImageView.loadAuthenticatedUrl(context: Context, url: String?, token: String?,
                                   placeholderRes: Int = R.drawable.icon_image_placeholder) =
    loadUrlWithAuth(context, url, token, placeholderRes = placeholderRes)

fun ImageView.ext_loadImgWithAuth(context: Context, url: String?, token: String?,
                                  defaultImage: Int = R.drawable.icon_image_placeholder) =
    loadUrlWithAuth(context, url, token, placeholderRes = defaultImage)

fun ImageView.load(context: Context, url: String?, token: String? = null,
                   placeholder: Int = R.drawable.icon_image_placeholder) =
    loadUrlWithAuth(context, url, token, placeholderRes = placeholder)

/**
 * 加载本地路径或网络地址的图片，同 loadUrl。
 */
fun ImageView.loadPath(context: Context, path: String?) = loadUrl(context, path)

/**
 * Through loadUrl's defaults the image is centre-cropped, cached and sized to the view.
 */
fun ImageView.setImage(context: Context, path: String?) = loadUrl(context, path)

/**
 * 以 loadUri(imageView, context, uri, ..) 形式调用的 loadUri。
 */
fun loadUri(imageView: ImageView, context: Context, uri: Any?, isCache: Boolean = true, isFade: Boolean = false,
            defaultResId: Int? = null) =
    imageView.loadUri(context, uri, isCache, isFade, defaultResId = defaultResId)

/**
 * 以 ImageLoader.loadX(imageView, context, ..) 形式调用的入口，都转到上面的 ImageView 扩展函数。
 */
object ImageLoader {

    // Forwards to loadImage in app.binding, passing placeholder and placeHolder as separate
    // arguments.
    fun loadImage(imageView: ImageView, context: Context, url: String?, token: String? = null,
                  placeholder: Int? = null, placeHolder: Int? = null, defaultContentRes: Int? = null) =
        app.binding.loadImage(imageView, context, url, token, placeholder, placeHolder, defaultContentRes = defaultContentRes)

    fun load(imageView: ImageView, context: Context, url: String?, token: String? = null, placeholder: Int? = null) =
        app.binding.loadImage(imageView, context, url, token, placeholder)

    fun loadUrl(imageView: ImageView, context: Context, url: String?) = imageView.loadUrl(context, url)

    // When placeholder, defaultImg and defaultIconRes are all null, the top-level loadUrlWithAuth
    // falls back to the default placeholder drawable.
    fun loadUrlWithAuth(imageView: ImageView, context: Context, url: String?, token: String? = null,
                        placeholder: Int? = null, defaultImg: Int? = null, defaultIconRes: Int? = null,
                        override: Boolean = false) =
        app.util.loadUrlWithAuth(imageView, context, url, token, placeholder = placeholder, defaultImg = defaultImg,
            defaultIconRes = defaultIconRes, override = override)

    fun loadUrlWithPlaceholder(imageView: ImageView, context: Context, url: String?, failedImage: Int? = null) =
        imageView.loadUrlWithPlaceholder(context, url, failedImage = failedImage)

    fun loadUri(imageView: ImageView, context: Context, uri: Any?, isCache: Boolean = true, isFade: Boolean = false,
                clearDiskCache: Boolean? = null, clearMemoryCache: Boolean? = null): Unit =
        imageView.loadUri(context, uri, isCache, isFade, clearDiskCache = clearDiskCache, clearMemoryCache = clearMemoryCache)

    // token is sent as the Authorization header; an empty url shows only the placeholder.
    fun loadUrlScaled(imageView: ImageView, context: Context, url: String, token: String? = null) =
        imageView.loadUrlScaled(context, url, token)
}
