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
import q.j
import q.q_2
import u.h_2
import x.i
import x.k_2
import x.z_2
import java.io.File

// 加载本地Bitmap图片
fun ImageView.loadBitmap(
    bitmap: Bitmap,
    placeholder: Int = R.drawable.icon_image_placeholder
) {
    Glide.v(context).load(bitmap)
        .g()
        .V(placeholder)
        .into(this)
}

// 加载本地文件路径图片
fun ImageView.loadFile(
    path: String,
    placeholder: Int = R.drawable.icon_image_placeholder,
    isCache: Boolean = true
) {
    Glide.v(context).load(File(path))
        .g()
        .V(placeholder)
        .h0(!isCache)
        .f(if (isCache) j.a_4 else j.b)
        .into(this)
}

// 通用的URL图片加载
fun ImageView.loadUrl(
    context: Context,
    path: String,
    isFade: Boolean = true,
    isCache: Boolean = true,
    placeholder: Int? = R.drawable.icon_image_placeholder,
) {
    val gRb = Glide.v(context).load(path)
        .g()
        .f(if (isCache) j.a_4 else j.b)
        .U(this.width, this.height)
    // A null placeholder skips both calls. Otherwise the same resource goes to both V and i.
    placeholder?.let {
        gRb.V(it)
            .i(it)
    }
    if (isFade) {
        gRb.c()
    }
    gRb.into(this)
}

// 通用的URL图片加载
fun ImageView.loadUrlWithError(
    context: Context,
    path: String,
    isFade: Boolean = true,
    isCache: Boolean = true,
    placeholder: Int? = R.drawable.icon_image_placeholder,
    errorDrawable: Int = R.drawable.icon_image_placeholder
) {
    val gRb =
        Glide.v(context).load(path).g().f(if (isCache) j.a_4 else j.b).i(errorDrawable)
    placeholder?.let { gRb.V(it) }
    if (isFade) {
        gRb.c()
    }
    gRb.into(this)
}

// 加载圆角URL图片
@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
fun ImageView.loadCircleUrl(
    context: Context,
    url: String,
    radius: Int = 20,
    placeholder: Int = R.drawable.icon_image_placeholder
) {
    Glide.v(context).load(url)
        .V(placeholder)
        .g()
        .a(
            f0.i()
                .k0(z_2(radius))
                .n0(i(), z_2(radius))

        )
        .i(placeholder)
        .into(this)
}

// 加载URI图片
fun ImageView.loadUri(
    context: Context,
    uri: Uri,
    isCache: Boolean = true,
    isFade: Boolean = false,
    placeholder: Int = R.drawable.icon_image_placeholder,
    error: Int = R.drawable.icon_image_placeholder
) {
    Glide.v(context).load(uri).f(if (isCache) j.a_4 else j.b)
        .h0(!isCache)
        .g()
        .V(placeholder)
        .i(error)
        .also { if (isFade) it.c() }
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
    // from q below.
    if (url.isNullOrEmpty()) {
        setImageResource(errorRes ?: placeholderRes ?: R.drawable.icon_image_placeholder)
        onComplete()
        return
    }

    // The Authorization header is added only when authorization is non-null; otherwise the headers
    // stay empty.
    val headers = u.k_2.a().apply {
        authorization?.let {
            a("Authorization", it)
        }
    }

    val glideUrl = h_2(url, headers.c())

    val request = Glide.with(this)
        .c()
        .I0(glideUrl)
        .apply {
            if (needCenterCrop) {
                a(f0.i().k0(i()))
            }
            placeholderRes?.let {
                V(it)
                i(it)
            }
            // errorRes is passed to i after placeholderRes, so when both are given, errorRes is
            // the last value i receives.
            errorRes?.let {
                i(it)
            }
        }

    request.y0(object : g0.b(this) {
        override fun q(resource: Bitmap) {
            super.q(resource)
            // super.q runs first, so the rounded drawable set afterwards is the one left on the
            // view.
            val roundedBitmapDrawable = RoundedBitmapDrawableFactory.create(resources, resource)
            // cornerRadius is in dp. For example, 20dp at density 3 gives 60px.
            roundedBitmapDrawable.cornerRadius = dpToPx(context, cornerRadius).toFloat()
            setImageDrawable(roundedBitmapDrawable)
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
    errorRes: Int? = null
) {
    // An empty URL shows errorRes first, then placeholderRes, then the default image.
    if (url.isNullOrEmpty()) {
        setImageResource(errorRes ?: placeholderRes ?: R.drawable.icon_image_placeholder)
        return
    }

    val headers = u.k_2.a().apply {
        authorization?.let {
            a("Authorization", it)
        } // 添加授权头
    }

    val glideUrl = h_2(url, headers.c()) // 使用 headers 加载图片

    Glide.v(context).z(glideUrl).g().apply {
        if (needCenterCrop) {
            // This only changes the view's scaleType; no crop transform is added to the request.
            this@loadUrlWithAuth.scaleType = ImageView.ScaleType.CENTER_CROP // 设置 ImageView 的 scaleType 为中心裁剪
        }
        if (dontTransform) {
            a(f0.i.p0(k_2()))
        }
        placeholderRes?.let {
            V(it)
            i(it)
        }
        errorRes?.let { i(it) }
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
    errorRes: Int? = null
) {
    if (url.isNullOrEmpty()) {
        // Unlike loadUrlWithAuth, an empty URL ignores errorRes and shows only the placeholder.
        setImageResource(placeholderRes ?: R.drawable.icon_image_placeholder)
        return
    }

    val headers = u.k_2.a().apply {
        authorization?.let {
            a("Authorization", it)
        }
    }

    val glideUrl = h_2(url, headers.c())

    // In this branch needCenterCrop and dontTransform are ignored. The view starts as CENTER_CROP,
    // switches to FIT_CENTER only once b fires, and stays CENTER_CROP when c fires.
    if (needFitCenterOnFailed) {
        // 第一步，先尝试 centerCrop 加载
        this.scaleType = ImageView.ScaleType.CENTER_CROP
        Glide.v(context).z(glideUrl)
            .D0(object : f0.h_2<Drawable> {
                override fun b(
                    resource: Drawable,
                    model: Any,
                    target: g0.k_2<Drawable>?,
                    dataSource: o.a,
                    isFirstResource: Boolean
                ): Boolean {
                    // 加载成功后切换到 fitCenter
                    this@loadUrlWithFallback.scaleType = ImageView.ScaleType.FIT_CENTER
                    return false // 交由 Glide 继续设置图片
                }
                override fun c(
                    e: q_2?,
                    model: Any?,
                    target: g0.k_2<Drawable>,
                    isFirstResource: Boolean
                ): Boolean = false
            })
            .g()
            .apply {
                placeholderRes?.let {
                    V(it)
                    i(it)
                }
                errorRes?.let { i(it) }
            }
            .into(this)
    } else {
        // 否则按常规方式加载图片
        val glideRequest = Glide.v(context).z(glideUrl)

        if (needCenterCrop) {
            this@loadUrlWithFallback.scaleType = ImageView.ScaleType.CENTER_CROP
        }

        if (dontTransform) {
            glideRequest.a(f0.i.p0(k_2()))
        }

        placeholderRes?.let {
            glideRequest.V(it).i(it)
        }

        errorRes?.let {
            glideRequest.i(it)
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
    // With an empty URL the view keeps its existing scaleType; the scaleType argument is applied
    // only when loading.
    if (url.isNotEmpty()) {
        this.scaleType = scaleType

        val headers = u.k_2.a().apply {
            authorization?.let {
                a("Authorization", it)
            }
        }

        val glideUrl = h_2(url, headers.c())

        Glide.v(context)
            .z(glideUrl)
            .g()
            .V(placeholderRes)
            .i(placeholderRes)
            .c()
            .into(this)
    } else {
        // URL为空时使用默认图片
        setImageResource(placeholderRes)
    }
}
