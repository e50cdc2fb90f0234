/*
 * Helpers for media files: sorting paths by extension, turning server-relative paths into public
 * download URLs and stripping that prefix back off, writing bitmaps and videos to app storage or
 * the gallery, cropping a document outline, and opening a media picker. Everything sits in the
 * companion object, so callers use it statically. The only shared mutable state is the cropper,
 * which cropImage creates on first use and releaseCropper clears. A download runs downloadImage,
 * then a Glide preload, then GlideLoadCallback, which decodes the file, saves it with
 * saveBitmapToMediaStore and calls onSuccess. A pick runs selectMedia, then PictureSelector, then
 * PickCallback, which hands Uris to the caller.
 */
package app.file

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.PointF
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.fragment.app.Fragment
import app.api.RetrofitClient
import app.math.BitmapUtils
import app.picker.LocalMedia
import app.picker.OnResultCallbackListener
import app.picker.PictureMimeType
import app.picker.PictureSelector
import app.util.CommonUtils
import app.util.CommonUtils.endsWithAny
import app.util.ToastUtils
import app.util2.FileUtils
import app.util2.UriPathResolver
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.sollanix.application.bean.AppMediaType
import com.sollanix.application.bean.MediaBean
import com.galromex.crop.ContourCropper
import com.galromex.jni.ImgProc
import image.glide.GlideImageLoader
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

class MediaUtils {

    /**
     * The companion holds all members, so MediaUtils instances carry no state of their own.
     */
    companion object {

        /**
         * 视频文件格式
         */
        private val videoExtensions = arrayOf(".mp4", ".flv", ".f4v", ".webm", ".m4v", ".mov", ".3gp", ".3g2", ".rm", ".rmvb", ".avi",
            ".asf", ".mpg", ".mpeg", ".mpe", ".ts", ".div", ".dv", ".divx", ".vob", ".dat", ".mkv", ".lavf",
            ".cpk", ".dirac", ".ram", ".qt", ".fli", ".flc", ".mod", ".wav",".flac", ".wma", ".wmv", ".hevc")

        /**
         * 图片文件的格式
         */
        private val imageExtensions = arrayOf(".jpg", ".jpeg", ".png", ".webp", ".heic", ".psd", ".hdr", ".bmp", ".svg",
            ".tif", ".tiff", ".eps", ".raw", ".gif", ".avif", ".apng", ".ico", ".cur", ".jfif",
            ".pjpeg", ".pjp")

        /**
         * Created on the first cropImage call and reused by later calls. Each call replaces its
         * listener, so only the most recent onComplete gets a result. releaseCropper releases it
         * and sets it back to null.
         */
        private var cropper: ContourCropper? = null

        /**
         * 是否是图片
         */
        fun isImagePath(path: String): Boolean {
            // The path is lowercased first, so "IMG.JPG" matches the lowercase list. A path with
            // anything after the extension, such as "a.jpg?x=1", does not match.
            return path.lowercase().endsWithAny(imageExtensions)
        }

        /**
         * 是否是视频
         */
        fun isVideoPath(path: String): Boolean {
            // The list also holds audio extensions such as .wav, .flac and .wma, so those paths
            // count as video here and get video URLs from buildMediaUrl.
            return path.lowercase().endsWithAny(videoExtensions)
        }

        /**
         * 是否是被标记为需要上报的视频
         */
        fun isMarkedVideoPath(path: String): Boolean {
            // The marker is appended to every video extension and the list is rebuilt on each
            // call. "Clip.MP4?im-report-marked" matches after lowercasing, but a plain "clip.mp4"
            // does not.
            return path.lowercase().endsWithAny(videoExtensions.map { "$it?im-report-marked" }.toTypedArray())
        }

        /**
         * 把bitmap转成文件保存
         */
        fun saveBitmapToCache(bitmap: Bitmap, context: Context, quality: Int = 100): String {
            // The file goes into the app's private filesDir and is named by the current
            // millisecond. Two calls in the same millisecond share a name, and the later write
            // replaces the earlier file. also returns the path once the save call returns.
            return File(context.filesDir, "${System.currentTimeMillis()}.jpg").path.also { cachePath ->
                BitmapUtils.saveBitmapToFile(cachePath, bitmap, quality)
            }
        }

        /**
         * 压缩图片，返回全路径
         * @param path 图片文件路径
         * @param context Context
         * @param quality Int 图片质量0~100
         * @return 图片文件路径
         */
        fun compressImageToCache(path: String, context: Context, quality: Int = 100): String {
            // RGB_565 uses 2 bytes per pixel instead of 4 and drops alpha, which is acceptable
            // because the output is JPEG.
            val options = BitmapFactory.Options()
            options.inPreferredConfig = Bitmap.Config.RGB_565
            // If the file cannot be decoded, the original path comes back unchanged, so callers
            // cannot tell from the result whether compression happened.
            val tmpBitmap = BitmapFactory.decodeFile(path, options) ?: return path
            // The decoded bitmap goes through BitmapUtils.scaleBitmap with 1536 before saving. The
            // output always goes to a new timestamped file in filesDir.
            val dstBitmap = BitmapUtils.scaleBitmap(tmpBitmap, 1536)
            val cachePath = File(context.filesDir, "${System.currentTimeMillis()}.jpg").path
            BitmapUtils.saveBitmapToFile(cachePath, dstBitmap, quality)
            // The source bitmap is recycled only after the scaled copy has been written.
            tmpBitmap.recycle()
            return cachePath
        }

        /**
         * 图片边缘检测 并截取保存，返回保存后的文件路径及坐标点
         * @param path 原路径
         * @param appContext Context
         * @param onComplete 回调
         */
        fun cropImage(path: String, appContext: Context, onComplete: (String, points: List<PointF>) -> Unit) {
            // The source is decoded as RGB_565 like in compressImageToCache. A failed decode gives
            // null, which is still passed to the cropper.
            val options = BitmapFactory.Options()
            options.inPreferredConfig = Bitmap.Config.RGB_565
            val tmpBitmap = BitmapFactory.decodeFile(path, options)
            // The cropper is constructed with the context passed here and is then kept in a static
            // field, so an application context is the expected argument.
            if (cropper == null) {
                cropper = ContourCropper(appContext)
            }
            // The listener receives the cropped bitmap and a mutable list of corner points. The
            // result is written to a fresh timestamped JPEG in filesDir.
            cropper?.setOnContourListener { dstBitmap, points ->
                CommonUtils.logMessage(msg = "points=$points bitmap=${dstBitmap?.width}x${dstBitmap?.height}")
                val cachePath = File(appContext.filesDir, "${System.currentTimeMillis()}.jpg").path
                // This needs at least three points. Removing and appending the third point turns
                // [p0, p1, p2, p3] into [p0, p1, p3, p2]. The same reordered list is what
                // onComplete receives.
                val rightPoint = points[2]
                points.remove(rightPoint)
                points.add(rightPoint) // 把第三个点放到数组的最后

                // ImgProc.captureDoc gets the reordered points and the contour bitmap. The
                // returned bitmap is then passed through scaleBitmap with 1536.
                val unppApplyBitmap = ImgProc.captureDoc(points, dstBitmap)
                val scaledBitmap = BitmapUtils.scaleBitmap(unppApplyBitmap, 1536)
                CommonUtils.logMessage(msg = "dstBitmap=${scaledBitmap?.width}x${scaledBitmap?.height}")
                // The crop output is saved at JPEG quality 80. This differs from the default of
                // 100 in the other cache helpers.
                BitmapUtils.saveBitmapToFile(cachePath, scaledBitmap, 80)
                // onComplete runs before the bitmaps below are recycled. It receives only the path
                // and points, so no recycled bitmap reaches the caller.
                onComplete(cachePath, points)
                scaledBitmap.recycle()
                unppApplyBitmap.recycle()
                // The null check covers a source file that failed to decode. isRecycled guards
                // against recycling the same bitmap twice.
                if(tmpBitmap != null && ! tmpBitmap.isRecycled) tmpBitmap.recycle()
                dstBitmap.recycle()
            }
            // setBitmap is called only after the listener is attached, so the listener is already
            // in place when the cropper reports a result.
            cropper?.setBitmap(tmpBitmap)
        }

        /**
         * 把bitmap 保存到指定的path
         */
        fun saveBitmapToPath(bitmap: Bitmap, path: String) {
            // 判断是否可以对SDCard进行读写操作
            if ( Environment.MEDIA_MOUNTED != Environment.getExternalStorageState() ) {
                // The mounted check runs whatever path points to. When storage is not mounted,
                // nothing is written and only a failure is logged.
                CommonUtils.logFailure("saveBitmap failure : sdcard not mounted")
                return
            }
            val localFile = File(path)
            try {
                if (!localFile.exists()) {
                    // Missing parent directories are created first. The result of mkdirs is not
                    // checked, so a missing directory shows up as an IOException from
                    // createNewFile or the stream.
                    localFile.parentFile?.mkdirs()
                    localFile.createNewFile()
                }
                // use closes the stream even if compress throws. The quality is fixed at 80 here.
                FileOutputStream(localFile).use { fos ->
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos)
                    fos.flush()
                }
            } catch (e: IOException) {
                CommonUtils.logFailure("saveBitmap: " + e.message)
                return
            }
            // Reached only when no IOException was thrown.
            CommonUtils.logMessage( "saveBitmap success: " + localFile.absolutePath)
        }

        /**
         * 拼接媒体文件的网络地址
         */
        fun buildMediaUrl(url: String?, thumb: Boolean? = false): String {
            // Cases in order: null gives "" (the safe call yields null, not false). "" or a string
            // without "/" gives "". A string starting with "http" is returned as is. Anything else
            // is appended unencoded to BASE_PREFIX_URL on the video or image endpoint. For
            // example, "dir/clip.mp4" goes to the video endpoint, and "dir/a.jpg" with thumb=true
            // goes to the image endpoint plus "&size=2".
            return if (url?.contains("/") == false) {
                ""
            } else if (url.isNullOrEmpty()) ""
            else if (url.startsWith(prefix = "http")) url
            else {
                if (isVideoPath(url)) {
                    RetrofitClient.BASE_PREFIX_URL + "/api/file-management/media-files-public/video-by-path?filePath=$url"
                } else {
                    // The thumbnail size parameter is added only on the image branch; video URLs
                    // ignore thumb.
                    RetrofitClient.BASE_PREFIX_URL + "/api/file-management/media-files-public/image-by-path?filePath=$url" + if (thumb == true) "&size=2" else ""
                }
            }
        }

        /**
         * 本对象，兼容 MediaUtils.helper.xxx 的写法
         */
        val helper: Companion
            get() = this

        /** 媒体文件的网络地址，同 [buildMediaUrl] */
        fun getFullUrl(url: String?): String = buildMediaUrl(url)

        /**
         * This and the other one-argument aliases down to getCoverUrl never ask for a thumbnail;
         * only getThumb passes true.
         */
        fun buildImageUrl(url: String?): String = buildMediaUrl(url)

        fun getImageUrl(url: String?): String = buildMediaUrl(url)

        fun getMediaUrl(url: String?): String = buildMediaUrl(url)

        fun getFileUrl(url: String?): String = buildMediaUrl(url)

        fun resolveAvatarUrl(url: String?): String = buildMediaUrl(url)

        fun getImagePublicUrl(url: String?): String = buildMediaUrl(url)

        fun convertMediaPath(url: String?): String = buildMediaUrl(url)

        fun previewUrl(url: String?): String = buildMediaUrl(url)

        fun resolveUrl(url: String?): String = buildMediaUrl(url)

        fun resolveMediaUrl(url: String?): String = buildMediaUrl(url)

        fun buildAvatarUrl(url: String?): String = buildMediaUrl(url)

        fun getCoverUrl(url: String?): String = buildMediaUrl(url)

        /** 同 [isImagePath] */
        fun isImage(path: String): Boolean = isImagePath(path)

        /** 缩略图的网络地址 */
        fun getThumb(url: String?): String = buildMediaUrl(url, true)

        /** 提交给服务器的图片路径（去掉服务器前缀），同 [getPreviewUrl] */
        fun formatImageUrl(url: String?): String = getPreviewUrl(url)

        /**
         * Same result as formatImageUrl; both take the default thumb value.
         */
        fun toLocalPath(url: String?): String = getPreviewUrl(url)

        /** 同 [isLocalFileAvailable] */
        fun isLocalFile(url: String?): Boolean = isLocalFileAvailable(url)

        /**
         * 去掉网络地址中的服务器前缀；本地文件已存在时返回空
         */
        fun getPreviewUrl(url: String?, thumb: Boolean? = false): String {
            // null or "" gives "".
            return if (url.isNullOrEmpty()) ""
            else if (url.contains(other = "http")) {
                url.replace (
                    oldValue = "${RetrofitClient.BASE_PREFIX_URL}/api/file-management/media-files-public/image-by-path?filePath=",
                    newValue = ""
                )
            }
            else {
                // For non-http strings, the string is returned unchanged when no file exists
                // there, and "" when a local file does exist.
                if (!File(url).exists()) url
                else ""
            }
        }

        /**
         * 是否是本地可用的文件:存在 或者 是Uri
         */
        fun isLocalFileAvailable(url: String?): Boolean {
            // An existing file passes. The scheme and "/data/user" prefixes are string checks only
            // and do not test whether anything exists.
            if (url.isNullOrEmpty()) {
                return false
            }
            return if (File(url).exists()) true
            else if (url.startsWith("content://")) true
            else if (url.startsWith("file://")) true
            else if (url.startsWith("/data/user")) true
            else false
        }

        /**
         * 保存资源到相册
         * @param context Context
         * @param path String
         */
        fun saveVideoToGallery(context: Context, path: String, onError: () -> Unit, onSuccess: () -> Unit) {
            // fileUri stays null if the MediaStore insert gives nothing. failed records any error
            // during copying or during the final update, and the two together pick the callback at
            // the end.
            var fileUri: Uri? = null
            var failed = false
            // The display name and title both come from FileUtils.parseFileNameFromQuery on the
            // source path.
            val fileName = FileUtils.parseFileNameFromQuery(path)
            val values = ContentValues()
            values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
            values.put(MediaStore.Images.Media.TITLE, fileName)
            // The MIME type is always "video/mp4", whatever the source extension.
            values.put(MediaStore.Images.Media.MIME_TYPE, "video/mp4")
            // On Q and later, the row goes under DCIM in a relative folder and is marked pending,
            // which hides it until IS_PENDING is reset to 0 below. DATE_ADDED is in seconds, so
            // the millisecond clock is divided by 1000.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                values.put(MediaStore.Images.Media.RELATIVE_PATH, "${Environment.DIRECTORY_DCIM}/示例应用/video")
                values.put(MediaStore.Images.Media.DATE_ADDED, System.currentTimeMillis() / 1000)
                values.put(MediaStore.Images.Media.IS_PENDING, 1)
            } else {
                values.put(MediaStore.Images.Media.DATE_ADDED, System.currentTimeMillis() / 1000)
            }
            // Q and later insert into the primary external volume. A null result is handled by the
            // check below.
            fileUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                context.contentResolver.insert(MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY), values)
            } else {
                context.contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values)!!
            }
            if (fileUri != null) {
                val requestUri = fileUri
                // If openFileDescriptor returns null, nothing is copied and failed stays false.
                context.contentResolver.openFileDescriptor(fileUri, "w")?.use {
                    try {
                        FileOutputStream(it.fileDescriptor).use { fos ->
                            FileInputStream(File(path)).use { input ->
                                val buffer = ByteArray(8192)
                                // Copies in 8 KiB chunks until read returns 0 or -1 at end of
                                // file.
                                while (true) {
                                    val read = input.read(buffer)
                                    if (read <= 0) break
                                    fos.write(buffer, 0, read)
                                }
                            }
                        }
                    } catch (e: Exception) {
                        // A copy error only sets the flag. The row stays in place, and the pending
                        // flag is still cleared below.
                        failed = true
                    }
                }
                // values is cleared so the update touches only IS_PENDING. Before Q the update is
                // sent with empty values.
                values.clear()
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    values.put(MediaStore.Images.Media.IS_PENDING, 0)
                }
                try {
                    context.contentResolver.update(requestUri, values, null, null)
                } catch (e: Exception) {
                    failed = true
                }
            }
            // Both callbacks run synchronously on the calling thread.
            if (fileUri == null || failed) onError() else onSuccess()
        }

        /**
         * 保存图片
         */
        fun saveImageToGallery(context: Context, bitmap: Bitmap) {
            // The image is written as a file under the directory from getDcimPath, which may be
            // "". The directory is created with mkdir if it is missing.
            val dcimPath = getDcimPath()
            val appDir = File(dcimPath)
            if (!appDir.exists()) {
                appDir.mkdir()
            }
            // Named by the current millisecond, so two saves in the same millisecond share a file
            // name.
            val fileName = System.currentTimeMillis().toString() + ".jpg"
            val file = File(appDir, fileName)
            try {
                // isSuccess holds the return value of compress. use closes the stream before the
                // bitmap is recycled.
                val isSuccess = FileOutputStream(file).use { fos ->
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos).also { fos.flush() }
                }
                // The bitmap is recycled on every non-throwing path, so the caller must not use it
                // after this call.
                bitmap.recycle()
                val uri = Uri.fromFile(file)
                // The scan broadcast is sent even when compress returned false.
                context.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri)) //通知相册更新
                if (isSuccess) {
                    ToastUtils.showToast("二维码已保存到${file.absolutePath}")
                } else {
                    ToastUtils.showToast("保存失败")
                }
            } catch (e: Exception) {
                // On an exception, the partly written file is deleted and a failure toast is
                // shown.
                e.printStackTrace()
                file.delete()
                ToastUtils.showToast("保存失败")
            }
        }

        /**
         * 下载网络图片并保存到相册，须在后台线程调用
         */
        fun saveImageToGallery(context: Context, url: String) {
            // submit().get() blocks until Glide has loaded the bitmap. The url goes through
            // buildMediaUrl first, so server-relative paths work.
            saveImageToGallery(context, Glide.with(context).asBitmap().load(buildMediaUrl(url)).submit().get())
        }

        /**
         * 获取相册目录，不可用时返回空
         */
        fun getDcimPath(): String {
            // Returns "" when external storage is not mounted.
            if (Environment.MEDIA_MOUNTED != Environment.getExternalStorageState()) {
                return ""
            }
            // Lowercase "dcim" is tried first. If it is missing, "DCIM" is used and created when
            // absent, and "" is returned only if that creation fails.
            val dcimPathSmall = Environment.getExternalStorageDirectory().path + "/dcim"
            if (File(dcimPathSmall).exists()) {
                return dcimPathSmall
            }
            val dcimPathBig = Environment.getExternalStorageDirectory().path + "/DCIM"
            val dcim = File(dcimPathBig)
            return if (!dcim.exists() && !dcim.mkdir()) {
                ""
            } else dcimPathBig
        }

        /**
         * 下载图片
         */
        fun downloadImage(context: Context, url: String, onError: (() -> Unit)? = null, onSuccess: (() -> Unit)? = null) {
            // preload only fetches the file into Glide's cache. Saving happens in
            // GlideLoadCallback.onResourceReady, which then calls onSuccess.
            Glide.with(context).asFile().load(url).listener(GlideLoadCallback(onError, context, onSuccess)).preload()
        }

        /**
         * 保存Bitmap到相册
         */
        fun saveBitmapToMediaStore(context: Context, bitmap: Bitmap) {
            // On Q and later, the row is inserted with empty ContentValues, so name, type and
            // location are left to MediaStore defaults.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val uri = context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentValues())
                if (uri != null) {
                    try {
                        // success is false when openOutputStream returns null. Only
                        // FileNotFoundException is caught here.
                        var success = context.contentResolver.openOutputStream(uri, "rw")?.use { fos ->
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos)
                        } ?: false
                        if (success) {
                            CommonUtils.logMessage( "保存成功")
                        } else {
                            CommonUtils.logMessage( "保存失败")
                        }
                    } catch (e: FileNotFoundException) {
                        e.printStackTrace()
                    }
                }
            } else {
                // Before Q, insertImage returns a URI string. An empty or null result means
                // nothing was saved, and that case is not logged.
                val insertResult = MediaStore.Images.Media.insertImage(context.contentResolver, bitmap, "图片", "示例应用保存的图片")
                if (!TextUtils.isEmpty(insertResult)) {
                    CommonUtils.logMessage("保存成功")
                }
            }
        }

        /**
         * 解析路径
         */
        fun resolveFilePath(context: Context, uri: Uri?, thumb: Boolean = false): String? {
            // A null Uri or one whose string form is empty gives null.
            uri ?: return null
            return if (uri.toString().isEmpty()) null
            else if (uri.toString().startsWith("http")) {
                // Strings starting with "http" never reach UriPathResolver. The raw string is the
                // fallback whenever CommonUtils.valueIf yields null.
                CommonUtils.valueIf(thumb, getPreviewUrl(uri.toString())) ?: uri.toString()
            } else {
                UriPathResolver.resolveUriPath(context, uri)
            }
        }

        /**
         * 把逗号拼接的路径转成MediaBean列表
         */
        fun toMediaBeans(pathJoin: String?): List<MediaBean>? {
            // null gives null. "" gives an empty list, because split returns [""] and the filter
            // removes it.
            pathJoin ?: return null
            // Empty pieces are dropped but spaces are not trimmed. "a.jpg,,b.mp4" gives two beans,
            // while " b.mp4" keeps its leading space in the URL.
            return pathJoin.split(",").filter { it.isNotEmpty() }.map {
                val url = if (isVideoPath(it)) {
                    RetrofitClient.BASE_PREFIX_URL + "/api/file-management/media-files-public/video-by-path?filePath=$it"
                } else {
                    RetrofitClient.BASE_PREFIX_URL + "/api/file-management/media-files-public/image-by-path?filePath=$it"
                }
                // The type is tested on the built URL. It ends with the original path, so a video
                // path still gives AppMediaType.Video.
                MediaBean(url, if (isVideoPath(url)) AppMediaType.Video else AppMediaType.Image)
            }
        }

        /**
         * 获取View的截图
         */
        fun getViewBitmap(v: View): Bitmap? {
            // Focus and pressed state are cleared so that focus or press highlights are not drawn
            // into the capture.
            v.clearFocus()
            v.isPressed = false
            // The cache setting and background colour are saved here and restored after the copy
            // is made.
            val willNotCache = v.willNotCacheDrawing()
            v.setWillNotCacheDrawing(false)
            val color = v.drawingCacheBackgroundColor
            v.drawingCacheBackgroundColor = 0
            // An existing cache drawn with a non-zero background is thrown away, so the rebuild
            // uses the transparent background.
            if (color != 0) {
                v.destroyDrawingCache()
            }
            v.buildDrawingCache()
            // Returns null when the view gives no drawing cache.
            val cacheBitmap = v.drawingCache ?: return null
            // The cache is copied so the returned bitmap stays valid after destroyDrawingCache.
            val bitmap = Bitmap.createBitmap(cacheBitmap)
            bitmap!!.config = Bitmap.Config.ARGB_8888
            v.destroyDrawingCache()
            v.setWillNotCacheDrawing(willNotCache)
            v.drawingCacheBackgroundColor = color
            Log.e("TAG", "getViewBitmap: ==============" + bitmap.byteCount)
            return bitmap
        }

        /**
         * Links downloadImage to the gallery save. The context is kept so that onResourceReady can
         * write to MediaStore.
         */
        class GlideLoadCallback(
            private val onError: (() -> Unit)?,
            private val context: Context,
            private val onSuccess: (() -> Unit)? = null
        ) : RequestListener<File> {

            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<File>, isFirstResource: Boolean): Boolean {
                onError?.invoke()
                CommonUtils.logMessage("下载失败")
                // Returning false lets Glide go on with its normal failure handling.
                return false
            }

            override fun onResourceReady(resource: File, model: Any, target: Target<File>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                CommonUtils.logMessage("下载成功")
                // If the file cannot be decoded, nothing is saved and onError is called.
                val readyBitmap: Bitmap? = BitmapFactory.decodeFile(resource.path)
                if (readyBitmap != null) {
                    saveBitmapToMediaStore(context, readyBitmap)
                    onSuccess?.invoke()
                } else {
                    onError?.invoke()
                }
                // Returning false lets Glide also deliver the file to its target as usual.
                return false
            }
        }

        /**
         * 选择器：isImage 为 true 时只列图片，false 时图片和视频都列
         */
        fun selectMedia(fragment: Fragment, isImage: Boolean = true, maxSelectNum: Int = 9, imageCount: Int = 0, enablePreview: Boolean = false, cropImage: Boolean = false, ratioWidth: Float = 1F, ratioHeight: Float = 1F, isCamera: Boolean = true, onSelected: (List<Uri>) -> Unit) {
            // If the existing count already reaches the limit, the picker does not open and
            // onSelected is never called. For example, with maxSelectNum 9 and imageCount 3, at
            // most 6 more items can be picked.
            if (imageCount >= maxSelectNum) return
            // enablePreview is passed to enableSingle and also to PickCallback, where it decides
            // whether paths or LocalMedia Uris are returned. The file size limit is passed as
            // 30*1024*1024 = 31,457,280.
            PictureSelector.create(fragment, isCamera, GlideImageLoader.getInstance())
                .maxSelectNum(maxSelectNum - imageCount)
                .mimeTypes(*if (isImage) {PictureMimeType.ofImage()} else {PictureMimeType.ofAll()})
                .enableSingle(enablePreview)
                .maxFileSize(30 * 1024 * 1024)
                .isCompress(false) // 是否压缩 true or false
                .enableCrop(cropImage) // 是否裁剪 true or false
                .aspectRatio(ratioWidth, ratioHeight) // 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .isPreviewImage(false) // 是否可预览图片 true or false
                .isOriginal(false) // 是否原图
                .forResult(PickCallback(enablePreview, onSelected))
        }

        /**
         * 释放裁剪资源
         */
        fun releaseCropper() {
            // After this, the next cropImage call creates a new cropper.
            cropper?.release()
            cropper = null
        }

        class PickCallback(
            private val enablePreview: Boolean,
            private val onSelectVideo: (List<Uri>) -> Unit
        ) : OnResultCallbackListener<LocalMedia?>() {

            /**
             * The returned list is built fresh on each result.
             */
            override fun onResult(list: java.util.ArrayList<LocalMedia?>?, paths: ArrayList<String?>?, isOriginal: Boolean) {
                val uris = mutableListOf<Uri>()
                // This uses the constructor flag, not isOriginal. When true, the plain paths become
                // file URIs; when false, each LocalMedia's fileUri is used.
                if (this.enablePreview) {
                    // Null or empty lists add nothing, and null entries are skipped one by one.
                    if (!paths.isNullOrEmpty()) {
                        paths.forEach {
                            if(it != null) {
                                uris.add(Uri.fromFile(File(it)))
                            }
                        }
                    }
                } else {
                    if (!list.isNullOrEmpty()) {
                        list.forEach {
                            if(it != null) {
                                uris.add(it.fileUri)
                            }
                        }
                    }
                }
                // An empty selection does not call the callback, so the caller gets no signal in
                // that case.
                if(uris.isNotEmpty()) {
                    onSelectVideo(uris)
                }
            }
        }
    }
}
