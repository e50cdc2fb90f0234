/*
 * Configures and launches the picker library's gallery or camera from a host Fragment, then
 * converts its results into the app's LocalMedia and hands them to an OnResultCallbackListener.
 * The builder setters only record options in mutable fields, and forResult reads them once when it
 * builds the library callback. After a selection, afterPick either crops a single image through a
 * headless CropResultFragment, compresses images on a background thread, or forwards the list
 * unchanged. Cancelling the picker or the crop produces no callback.
 */
package app.picker

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.ImageView
import androidx.fragment.app.Fragment
import app.file.MediaUtils
import com.bumptech.glide.Glide
import com.luck.picture.lib.config.PictureMimeType as LibMimeType
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.engine.ImageEngine
import com.luck.picture.lib.entity.LocalMedia as LibMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener as LibResultListener
import com.yalantis.ucrop.UCrop
import image.ImageLoader
import image.glide.GlideImageLoader
import java.io.File
import kotlin.concurrent.thread
import com.luck.picture.lib.basic.PictureSelector as LibSelector

/**
 * 图片/视频选择器，在 PictureSelector 相册（或相机）之上按应用的习惯配置，结果以 [LocalMedia] 回调。
 *
 * 用法：PictureSelector.create(fragment).maxSelectNum(9).mimeTypes(*PictureMimeType.ofImage()).forResult(listener)
 */
class PictureSelector private constructor(
    private val fragment: Fragment?,
    private val isCamera: Boolean,
    private val imageLoader: ImageLoader
) {
    /**
     * When true, forResult opens the camera directly, and the gallery-only settings below are not
     * applied; crop and compress still run afterwards.
     */
    private var onlyCamera = false
    private var cameraOnlyImage = false
    private var maxSelectNum = 9
    /**
     * Only the prefixes matter, because chooseMode compares them with "image" and "video".
     */
    private var mimeTypes: Array<out String> = PictureMimeType.ofAll()
    private var single = false
    /**
     * Kept in bytes and divided by 1024 for the library, so any value below 1024 becomes 0, the
     * same as the default.
     */
    private var maxFileSize = 0L
    private var compress = false
    /**
     * Applies only when exactly one image is picked; see afterPick.
     */
    private var crop = false
    /**
     * With ratioHeight this forms the ratio passed to UCrop; the default is 1:1.
     */
    private var ratioWidth = 1F
    private var ratioHeight = 1F
    private var previewImage = true
    private var original = false

    companion object {
        /**
         * @param fragment 宿主，为空时 [forResult] 不做任何事
         * @param isCamera 相册中是否显示拍照入口
         * @param imageLoader 相册缩略图的加载器，默认 Glide
         */
        fun create(fragment: Fragment?, isCamera: Boolean = true, imageLoader: ImageLoader? = null): PictureSelector =
            PictureSelector(fragment, isCamera, imageLoader ?: GlideImageLoader.getInstance()!!)
    }

    /** 直接打开相机而不是相册；onlyImage 为 false 时可拍照也可录像 */
    fun openCamera(onlyImage: Boolean) = apply {
        // Only flags are set here; the camera opens when forResult is called.
        onlyCamera = true
        cameraOnlyImage = onlyImage
    }

    fun maxSelectNum(num: Int) = apply { maxSelectNum = num }

    /** 可选的类型，见 [PictureMimeType] */
    fun mimeTypes(vararg types: String) = apply { mimeTypes = types }

    /** 单选 */
    fun enableSingle(enable: Boolean) = apply { single = enable }

    /** 文件大小上限，字节；0 不限 */
    fun maxFileSize(bytes: Long) = apply { maxFileSize = bytes }

    /** 是否压缩图片 */
    fun isCompress(enable: Boolean) = apply { compress = enable }

    /** 选中一张图片时是否裁剪 */
    fun enableCrop(enable: Boolean) = apply { crop = enable }

    /** 裁剪比例 */
    fun aspectRatio(width: Float, height: Float) = apply {
        ratioWidth = width
        ratioHeight = height
    }

    /** 是否可预览图片 */
    fun isPreviewImage(enable: Boolean) = apply { previewImage = enable }

    /** 是否提供原图选项 */
    fun isOriginal(enable: Boolean) = apply { original = enable }

    /**
     * 打开选择器，选中后回调 listener；取消时不回调
     */
    fun <T : LocalMedia?> forResult(listener: OnResultCallbackListener<T>) {
        // Without a host fragment nothing is launched and the listener is never called.
        val host = fragment ?: return
        val callback = object : LibResultListener<LibMedia> {
            override fun onResult(result: ArrayList<LibMedia>) {
                // Results are converted first, so cropping and compression work with app-side
                // paths and Uris.
                val medias = result.map { it.toLocalMedia() }
                // True if any picked item has the original flag, and it is then reported for the
                // whole list.
                val isOriginal = result.any { it.isOriginal }
                // The final list is copied twice, once as the media list cast to T and once as the
                // file paths, so both lists keep the same order and indexes.
                afterPick(host, medias) { list ->
                    @Suppress("UNCHECKED_CAST")
                    listener.onResult(ArrayList(list) as ArrayList<T>, ArrayList(list.map { it.filePath }), isOriginal)
                }
            }

            override fun onCancel() {
                // 取消选择，不回调
            }
        }
        // Camera mode returns before any gallery setup, so the selection count, size filter and
        // image engine are never applied.
        if (onlyCamera) {
            LibSelector.create(host)
                .openCamera(if (cameraOnlyImage) SelectMimeType.ofImage() else SelectMimeType.ofAll())
                .forResult(callback)
            return
        }
        // Gallery thumbnails load through the injected ImageLoader via LoaderImageEngine, and the
        // camera entry follows the constructor's isCamera flag.
        LibSelector.create(host)
            .openGallery(chooseMode())
            .setImageEngine(LoaderImageEngine(imageLoader))
            .setSelectionMode(if (single) SelectModeConfig.SINGLE else SelectModeConfig.MULTIPLE)
            .setMaxSelectNum(maxSelectNum)
            .isDisplayCamera(isCamera)
            .setFilterMaxFileSize(maxFileSize / 1024) // PictureSelector 按 KB 计
            .isPreviewImage(previewImage)
            .isOriginalControl(original)
            .forResult(callback)
    }

    /** 只有图片或只有视频时只列出该类，否则都列出 */
    private fun chooseMode(): Int = when {
        // An all-image list gives image mode, an all-video list gives video mode, and a mix gives
        // both; an empty array passes the first all() check and so lists images only.
        mimeTypes.all { it.startsWith("image") } -> SelectMimeType.ofImage()
        mimeTypes.all { it.startsWith("video") } -> SelectMimeType.ofVideo()
        else -> SelectMimeType.ofAll()
    }

    /** 按配置裁剪、压缩后交给 onDone */
    private fun afterPick(host: Fragment, medias: List<LocalMedia>, onDone: (List<LocalMedia>) -> Unit) {
        // If the fragment has no context, for example once detached, the results are dropped and
        // onDone never runs.
        val context = host.context ?: return
        // Cropping is only considered for exactly one picked item that is an image; singleOrNull
        // gives null for zero or several items.
        val image = medias.singleOrNull()?.takeIf { LibMimeType.isHasImage(it.type) }
        if (crop && image != null) {
            // This timestamped cache file is the crop output target.
            val output = File(context.cacheDir, "${System.currentTimeMillis()}_crop.jpg")
            val intent = UCrop.of(image.fileUri, Uri.fromFile(output))
                .withAspectRatio(ratioWidth, ratioHeight)
                .getIntent(context)
            // A cancelled or failed crop delivers null and stops here, so the listener receives
            // nothing.
            CropResultFragment.start(host, intent) { cropped ->
                cropped ?: return@start
                // Falls back to the planned output file if the returned Uri has no path.
                val path = cropped.path ?: output.path
                // The cropped item keeps the original mime type and has a duration of 0.
                onDone(listOf(LocalMedia(image.type, 0, path, Uri.fromFile(File(path)))))
            }
        } else if (compress) {
            // Compression reads and writes files, so it runs on a new plain thread while videos
            // pass through unchanged.
            thread {
                val list = medias.map {
                    // A compressed image becomes a new LocalMedia typed image/jpeg, pointing by
                    // file Uri to the cache copy written at quality 80.
                    if (!LibMimeType.isHasImage(it.type)) it
                    else MediaUtils.compressImageToCache(it.filePath, context, 80).let { path ->
                        LocalMedia("image/jpeg", 0, path, Uri.fromFile(File(path)))
                    }
                }
                // If the activity is gone when compression finishes, onDone is skipped.
                host.activity?.runOnUiThread { onDone(list) }
            }
        } else {
            onDone(medias)
        }
    }

    private fun LibMedia.toLocalMedia(): LocalMedia {
        // Prefers realPath and falls back to availablePath.
        val file = realPath ?: availablePath
        val uri = if (LibMimeType.isContent(path)) Uri.parse(path) else Uri.fromFile(File(file))
        // A missing mime type becomes an empty string.
        return LocalMedia(mimeType ?: "", duration, file, uri)
    }

    /**
     * 用应用的 [ImageLoader] 加载相册中的图片
     */
    private class LoaderImageEngine(private val loader: ImageLoader) : ImageEngine {
        override fun loadImage(context: Context, url: String, imageView: ImageView) =
            loader.loadImage(context, url, imageView)

        /**
         * The maximum size hints are ignored and the loader decides the size.
         */
        override fun loadImage(context: Context, imageView: ImageView, url: String, maxWidth: Int, maxHeight: Int) =
            loader.loadImage(context, url, imageView)

        override fun loadAlbumCover(context: Context, url: String, imageView: ImageView) =
            loader.loadBitmapImage(context, url, imageView)

        override fun loadGridImage(context: Context, url: String, imageView: ImageView) =
            loader.displayImage(context, url, imageView)

        /**
         * Pausing and resuming always go to Glide directly, even when a different ImageLoader was
         * injected.
         */
        override fun pauseRequests(context: Context) {
            Glide.with(context).pauseRequests()
        }

        override fun resumeRequests(context: Context) {
            Glide.with(context).resumeRequests()
        }
    }

    /**
     * 无界面的 Fragment，挂在宿主下启动 UCrop 并接收裁剪结果，收到后移除自己
     */
    class CropResultFragment : Fragment() {
        /**
         * Set by start before the fragment is added and held only in memory, so an instance
         * recreated by the system has no callback and delivers nothing.
         */
        private var onCropped: ((Uri?) -> Unit)? = null

        @Deprecated("Deprecated in Java")
        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            @Suppress("DEPRECATION")
            super.onActivityResult(requestCode, resultCode, data)
            // Results for other request codes are ignored, and the fragment stays attached.
            if (requestCode != UCrop.REQUEST_CROP) return
            // Anything other than RESULT_OK with data is reported as null, which afterPick treats
            // as cancelled.
            onCropped?.invoke(if (resultCode == Activity.RESULT_OK && data != null) UCrop.getOutput(data) else null)
            // commitAllowingStateLoss lets the removal go through even after the host has saved
            // its state.
            parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
        }

        companion object {
            fun start(host: Fragment, intent: Intent, onCropped: (Uri?) -> Unit) {
                val fragment = CropResultFragment().also { it.onCropped = onCropped }
                // commitNow attaches the fragment synchronously, so the fragment is already added
                // when startActivityForResult runs; with a plain commit it would not be attached
                // yet.
                host.childFragmentManager.beginTransaction().add(fragment, "picker_crop").commitNow()
                @Suppress("DEPRECATION")
                fragment.startActivityForResult(intent, UCrop.REQUEST_CROP)
            }
        }
    }
}
