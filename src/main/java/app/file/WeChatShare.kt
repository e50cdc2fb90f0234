/*
 * Builds WeChat share requests for images and webpages through the Open SDK, keeping one shared
 * IWXAPI, a singleton instance and an optional popup in the companion object. create (or
 * getInstance) must run before any share call, because every send path dereferences api with !!. A
 * webpage share either uses a bundled drawable as its thumbnail and sends at once, or fetches a
 * preview image through an AsyncTask or a Glide target and sends from that callback through
 * sendThumbMessage. Every thumbnail that gets set passes through toSquareJpeg, which crops,
 * JPEG-encodes and recycles the bitmaps it is given.
 */
package app.file

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.AsyncTask
import android.view.Gravity
import android.view.View
import app.popup.UserHomeMorePopWindow
import app.util2.ImageUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.sollanix.application.R
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.io.ByteArrayOutputStream
import kotlin.math.min

// 微信分享
class WeChatShare {
    @JvmField
    val wxSdkInt = 654314752

    /**
     * 分享弹窗按钮回调接口
     */
    interface ShareCallback {
        /**
         * These methods are invoked by the popup buttons wired up in create, and each call is
         * followed by dismissing the popup.
         */
        fun onSuccess()
        fun onFailure()
        fun onCancel()
    }

    // 取左上角的正方形区域并压缩为 JPEG
    private fun toSquareJpeg(bitmap: Bitmap, recycle: Boolean): ByteArray {
        // The square side is the shorter edge, and the crop starts at the top-left corner rather
        // than the centre: a 300x200 bitmap keeps only its left 200x200 region.
        val size = if (bitmap.height > bitmap.width) bitmap.width else bitmap.height
        // RGB_565 has no alpha channel, which matches JPEG output.
        return Bitmap.createBitmap(size, size, Bitmap.Config.RGB_565).let { canvasBitmap ->
            Canvas(canvasBitmap).apply {
                drawBitmap(
                    bitmap,
                    Rect(0, 0, size, size),
                    Rect(0, 0, size, size),
                    null
                )
            }
            // The source is recycled only after it has been drawn; when recycle is true, the
            // caller must not touch the bitmap afterwards.
            if (recycle) bitmap.recycle()
            ByteArrayOutputStream().use { output ->
                canvasBitmap.compress(Bitmap.CompressFormat.JPEG, 100, output)
                // Once compressed, the pixels live in the stream, so the intermediate bitmap can
                // be freed before its bytes are returned.
                canvasBitmap.recycle()
                output.toByteArray()
            }
        }
    }

    /**
     * Scales the bitmap to fit inside the canvas while keeping its aspect ratio, then centres it
     * on white. For example, a 300x150 image into 150x150 gives scale min(0.5, 1) = 0.5, drawn at
     * 150x75 with top = (150-75)/2 = 37. Small images are scaled up as well: 50x50 becomes
     * 150x150. The source bitmap is not recycled here.
     */
    fun fitBitmapToCanvas(
        bitmap: Bitmap,
        canvasWidth: Int,
        canvasHeight: Int
    ): Bitmap {
        // 计算缩放比例
        val scale = min(
            canvasWidth.toFloat() / bitmap.width,
            canvasHeight.toFloat() / bitmap.height
        )

        // 计算缩放后的尺寸
        val scaledWidth = (bitmap.width * scale).toInt()
        // toInt truncates, so a fractional size can leave a one-pixel white strip.
        val scaledHeight = (bitmap.height * scale).toInt()

        // 创建画布并应用白色背景
        val resultBitmap = Bitmap.createBitmap(canvasWidth, canvasHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(resultBitmap).apply {
            drawColor(Color.WHITE)  // 白色背景
        }

        // 计算居中位置
        val left = (canvasWidth - scaledWidth) / 2
        val top = (canvasHeight - scaledHeight) / 2

        // 创建抗锯齿画笔
        val paint = Paint().apply {
            isAntiAlias = true
            isDither = true
            isFilterBitmap = true
        }

        // 绘制缩放后的图像
        canvas.drawBitmap(
            bitmap,
            null,
            Rect(left, top, left + scaledWidth, top + scaledHeight),
            paint
        )

        return resultBitmap
    }

    @SuppressLint("StaticFieldLeak")
    fun loadThumbAsync(
        context: Context,
        imgUrl: String,
        msg: WXMediaMessage,
        scene: Int,
    ) {
        // 后台获取一张略缩图（自己在后台线程里执行）并发送数据给微信
        object : AsyncTask<Any, Any, Bitmap?>() {
            /**
             * Runs on the AsyncTask worker thread, since Glide's submit().get() blocks until the
             * image is ready. The image is requested at 150x150 and the memory cache is skipped.
             */
            override fun doInBackground(vararg params: Any): Bitmap? {
                var bmp: Bitmap?
                try {
                    bmp = Glide.with(context)
                        .asBitmap()
                        .load((imgUrl))
                        .skipMemoryCache(true)
                        .submit(150, 150)
                        .get()
                } catch (e: Exception) {
                    // Any load failure, including interruption, yields null, and onPostExecute
                    // then falls back to the default drawable.
                    e.printStackTrace()
                    bmp = null
                }
                return bmp
            }

            override fun onPostExecute(bitmap: Bitmap?) {
                // Runs on the main thread. With no bitmap, scene 0 uses the white-background
                // drawable and other scenes use the other one; otherwise the bitmap goes through
                // ImageUtils.tintBitmap with Color.WHITE.
                val newBitmap = if (bitmap == null) ImageUtils.drawableToBitmap(context.resources.getDrawable(if (scene == 0) R.drawable.weshare_white_bg else R.drawable.weshare_bg))
                else ImageUtils.tintBitmap(Color.WHITE, bitmap)
                // sendThumbMessage JPEG-encodes newBitmap and recycles it.
                sendThumbMessage(newBitmap, msg, scene)
                // The bitmap that was originally loaded is recycled only after the message has
                // been sent.
                bitmap?.recycle()
            }
        }.execute()
    }

    /**
     * Callback-based alternative to loadThumbAsync. CustomTarget with no size arguments asks Glide
     * for the original image size, and the bitmap is reduced to 150x150 afterwards.
     */
    private fun loadThumbWithGlide(
        context: Context,
        url: String,
        message: WXMediaMessage,
        scene: Int
    ) {
        Glide.with(context)
            .asBitmap()
            .load(url)
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    // 适配到 150x150 的 Canvas 中，空白区域为白色
                    val canvasWidth = 150
                    val canvasHeight = 150
                    // The fitted result is already square, so the crop in toSquareJpeg keeps all
                    // of it.
                    val fittedBitmap = fitBitmapToCanvas(
                        resource,
                        canvasWidth, canvasHeight
                    )

                    // 发送到微信
                    sendThumbMessage(fittedBitmap, message, scene)
                }

                // On failure the request is still sent, with the same scene-based default drawable
                // as the AsyncTask path.
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                    // 加载失败时使用默认图片
                    val bitmap = ImageUtils.drawableToBitmap(context.resources.getDrawable(if (scene == 0) R.drawable.weshare_white_bg else R.drawable.weshare_bg))
                    sendThumbMessage(bitmap, message, scene)
                }

                // Nothing to release here, because the resource is copied into a new bitmap inside
                // onResourceReady and is not kept.
                override fun onLoadCleared(placeholder: Drawable?) {
                }
            })
    }

    /**
     * 判断微信是否安装
     *
     * @return true 已安装，false 未安装
     */
    fun isWeChatInstalled(): Boolean {
        // Throws NullPointerException if create has not been called yet.
        return api!!.isWXAppInstalled
    }

    /**
     * Sends with no title or description; the thumb is consumed (recycled) by toSquareJpeg.
     */
    private fun shareMediaWithThumb(
        mediaObject: WXMediaMessage.IMediaObject?,
        thumb: Bitmap,
        scene: Int
    ): Boolean {
        return shareMediaMessage(mediaObject, null, thumb, null, scene)
    }

    private fun shareMediaMessage(
        mediaObject: WXMediaMessage.IMediaObject?,
        title: String?,
        thumb: Bitmap?,
        description: String?,
        scene: Int
    ): Boolean {
        // Null title or description are left at the SDK's message defaults instead of being
        // assigned.
        val message = WXMediaMessage(mediaObject)
        if (title != null) {
            message.title = title
        }
        if (description != null) {
            message.description = description
        }
        if (thumb != null) {
            message.thumbData = toSquareJpeg(thumb, true)
        }

        // 创建请求
        val req = SendMessageToWX.Req().apply {
            // A millisecond timestamp serves as the transaction id of the request.
            transaction = System.currentTimeMillis().toString()
            this.message = message
            this.scene = scene
        }

        // 发送请求到微信
        return api!!.sendReq(req)
    }

    /**
     * 发送图片
     *
     * @param scene: WXSceneSession 或 WXSceneTimeline
     */
    fun shareImage(bmp: Bitmap, scene: Int): Boolean {
        // The image object and the thumbnail are both built before bmp is recycled on the next
        // lines.
        val imageObject = WXImageObject(bmp)
        // The aspect ratio is ignored, so a 600x400 image is stretched to 300x300.
        val thumb = Bitmap.createScaledBitmap(bmp, 300, 300, true)
        // The caller's bitmap is unusable after this call.
        bmp.recycle()
        return shareMediaWithThumb(imageObject, thumb, scene)
    }

    /**
     * 发送网页分享请求
     *
     * @param webpageUrl 网页链接
     * @param title 分享标题
     * @param context 上下文对象
     * @param thumbPath 分享图片路径
     * @param description 分享描述
     * @param scene 分享场景 0：聊天界面，1：朋友圈，2：收藏
     * @param useGlide 是否使用Glide加载图片
     * @param thumbRes 缩略图路径为空时使用的图片资源
     */
    fun shareWebpage(
        webpageUrl: String?, // 网页链接
        title: String?, // 分享标题
        context: Context, // 上下文对象
        thumbPath: String?,
        description: String?,
        scene: Int,
        useGlide: Boolean = false, // 是否使用 Glide 加载图片
        thumbRes: Int? = null,
    ) {
        // 创建网页分享对象
        val webpageObject = WXWebpageObject().apply {
            this.webpageUrl = webpageUrl
        }

        // 封装为微信的消息对象
        val message = WXMediaMessage(webpageObject).apply {
            // Unlike shareMediaMessage, the title is assigned even when it is null.
            this.title = title

            // A 60-character description becomes its first 50 characters plus "...", 53 in total;
            // a description of 50 or fewer characters is kept as is.
            if (description != null) {
                // 设置消息描述，最长 50 个字
                this.description = if (description.length > 50) {
                    "${description.substring(0, 50)}..."
                } else {
                    description
                }
            }
        }

        // 判断缩略图路径是否为空
        if (thumbPath.isNullOrEmpty()) {
            // 如果缩略图路径为空，使用默认图标，提供一个图标到微信分享中
            val originBitmap = ImageUtils.drawableToBitmap(
                context.resources.getDrawable(
                    if (scene == 0) (thumbRes ?: R.drawable.weshare_white_bg) else (thumbRes ?: R.drawable.weshare_bg)
                )
            )
            // A non-null thumbRes overrides both scene defaults. The original is recycled right
            // after scaling, and the scaled copy is recycled by toSquareJpeg.
            val scaledBitmap = ImageUtils.scaleBitmap(originBitmap, 150, 150)
            originBitmap.recycle()
            message.thumbData = toSquareJpeg(scaledBitmap, true)
            // 发送请求到微信
            val req = SendMessageToWX.Req().apply {
                this.transaction = System.currentTimeMillis().toString()
                this.message = message
                this.scene = scene
            }
            // The send result is discarded. Only this branch sends before shareWebpage returns;
            // the other two send later from their load callbacks.
            api!!.sendReq(req)
        } else {
            // 否则加载缩略图后再分享
            if (useGlide) {
                loadThumbWithGlide(
                    context,
                    WebUrlUtils.helper.getPreviewUrl(thumbPath),
                    message,
                    scene
                )
            } else {
                // This AsyncTask path is the default, because useGlide is false unless it is
                // passed explicitly.
                loadThumbAsync(
                    context,
                    WebUrlUtils.helper.getPreviewUrl(thumbPath),
                    message,
                    scene
                )
            }
        }
    }

    /**
     * A null bitmap leaves thumbData unset, but the message is still sent.
     */
    private fun sendThumbMessage(bitmap: Bitmap?, message: WXMediaMessage, scene: Int) {
        bitmap?.let {
            message.thumbData = toSquareJpeg(it, true)
        }

        // 创建请求
        val req = SendMessageToWX.Req().apply {
            transaction = System.currentTimeMillis().toString()
            this.message = message
            this.scene = scene
        }

        // 发送请求到微信
        api!!.sendReq(req)
    }

    /**
     * Does nothing when no popup exists, which is the case when create was never given a callback.
     * Otherwise it shows the popup at the bottom of the view's window, or hides it if it is
     * already showing.
     */
    fun toggleSharePopup(view: View) {
        // 显示弹窗
        if (popupWindow != null) {
            if (!popupWindow!!.isShowing) {
                popupWindow!!.showAtLocation(view, Gravity.BOTTOM, 0, 0)
            } else {
                popupWindow!!.dismiss()
            }
        }
    }

    /**
     * 分享网页，参数见上面的 shareWebpage
     * @param url 网页链接
     * @param thumbUrl 缩略图地址
     */
    fun shareWebpage(
        url: String?,
        title: String?,
        context: Context,
        thumbUrl: String?,
        description: String?,
        scene: Int
    ) = shareWebpage(
        webpageUrl = url,
        title = title,
        context = context,
        thumbPath = thumbUrl,
        description = description,
        scene = scene,
        useGlide = false
    )

    /**
     * This state is shared by all callers: api is public and is replaced on every create call.
     */
    companion object {
        var api: IWXAPI? = null

        private var instance: WeChatShare? = null

        // Replaced only when create receives a callback; a call without one keeps the previous
        // popup and the context it holds.
        private var popupWindow: UserHomeMorePopWindow? = null

        /**
         * 初始化微信接口并返回单例
         *
         * @param context 上下文对象
         * @param shareCallback 分享弹窗回调，为空时不创建弹窗
         */
        fun create(
            context: Context,
            shareCallback: ShareCallback? = null,
        ): WeChatShare? {
            // 初始化WeChatShare单例
            if (instance == null) {
                // The instance is created once and reused, while api is rebuilt for each context
                // passed in.
                instance = WeChatShare()
            }

            // IWXAPI 是第三方 App 和微信通信的 openapi 接口
            api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true)

            // 将应用的 appId 注册到微信
            api!!.registerApp("YOUR_WECHAT_APP_ID")

            // Each button runs its callback first and then dismisses the popup through the
            // companion field.
            if (shareCallback != null) {
                // 初始化弹窗
                popupWindow = UserHomeMorePopWindow(
                    context,
                    onWechatFriendClick = {
                        shareCallback.onFailure()
                        popupWindow!!.dismiss()
                    },
                    onMomentsClick = {
                        shareCallback.onSuccess()
                        popupWindow!!.dismiss()
                    },
                    onCopyLinkClick = {
                        shareCallback.onCancel()
                        popupWindow!!.dismiss()
                    }
                )
            }

            return instance
        }

        /** The name most callers use for [create]. */
        fun getInstance(context: Context, shareCallback: ShareCallback? = null): WeChatShare? =
            create(context, shareCallback)
    }

}
