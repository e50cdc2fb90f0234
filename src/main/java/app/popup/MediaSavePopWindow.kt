/*
 * A full-screen popup that saves a media URL to the device gallery. Pressing save normalises the
 * URL, picks the video or image route from the resulting path, starts it and closes the popup at
 * once. The loading dialog opened by the chosen route stays up until that route's callbacks
 * dismiss it through DialogHelper. Videos are cached under cacheDir/video and reused if already
 * present; otherwise FileDownloader fetches them first. Images go through MediaUtils.downloadImage
 * inside an IO coroutine.
 */
package app.popup

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import app.file.DialogHelper
import app.file.MediaUtils
import app.popup2.BasePopupWindow
import app.util2.UriPathResolver as UriUtils
import app.util.ToastUtils
import app.util2.FileUtils
import app.util2.InputValidators
import com.sollanix.application.R
import com.sollanix.lylib.common.clickWithDebounce
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener
import com.liulishuo.filedownloader.FileDownloader
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class MediaSavePopWindow(val context: Context, private val url: String) :
    BasePopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT) {

    init {
        contentView = LayoutInflater.from(context).inflate(R.layout.popwindow_save_media, null)
        initViews()
    }

    private fun initViews() {
        val mTvSave = contentView.findViewById<TextView>(R.id.tv_save)
        val mTvCancel = contentView.findViewById<TextView>(R.id.tv_cancel)

        mTvSave.clickWithDebounce {
            // Web URLs are kept as they are. Local URIs are resolved to a file path, falling back
            // to an empty string when resolution yields null. Anything else is expanded by
            // MediaUtils.buildMediaUrl.
            val safeUrl = when {
                InputValidators.isUrl(url) -> url
                InputValidators.isLocalUri(url) -> {
                    UriUtils.getPath(context, Uri.parse(url))
                        ?: ""
                }
                else -> MediaUtils.buildMediaUrl(url)
            }
            // Either the marked or the plain video check sends the URL down the video route;
            // everything else is treated as an image.
            if (MediaUtils.isMarkedVideoPath(safeUrl) || MediaUtils.isVideoPath(safeUrl)) {
                saveVideo(safeUrl)
            } else {
                saveImage(safeUrl)
            }
            // The popup closes right after the save starts; the download carries on independently
            // and reports through toasts.
            dismiss()
        }
        mTvCancel.clickWithDebounce {
            dismiss()
        }
    }

    /**
     * 下载视频到缓存目录下的 video 目录：
     * 1. 文件已存在，直接保存到相册
     * 2. 文件不存在，下载完成后再保存到相册
     */
    private fun downloadVideo(url: String) {
        // 由 URL 解析文件名
        val fileName =
            FileUtils.parseFileNameFromQuery(
                if (MediaUtils.isMarkedVideoPath(
                        url
                    )
                ) url.replace("?im-report-marked", "") else url
            )
        // The name is parsed after stripping the "?im-report-marked" text, so the marked and
        // unmarked forms of one URL share a single cache file.
        val videoDir = File(context.cacheDir.toString() + "/video", fileName)
        // On a cache hit no download happens; both gallery callbacks close the loading dialog that
        // saveVideo opened.
        if (videoDir.exists()) {
            MediaUtils.saveVideoToGallery(
                context,
                videoDir.path,
                {
                    DialogHelper.dismiss()
                    ToastUtils.showToast("保存视频失败")
                },
                {
                    DialogHelper.dismiss()
                    ToastUtils.showToast("保存视频到相册成功")
                }
            )
            return
        }
        FileDownloader.setup(context)
        // The download writes straight to the cache path, so a later save of the same URL takes
        // the cache-hit branch above.
        FileDownloader.getImpl().create(url).setPath(videoDir.path)
            .setListener(object : FileDownloadListener() {
                override fun blockComplete(task: BaseDownloadTask?) {}
                // Runs the same gallery save as the cache-hit branch, now that the file exists at
                // videoDir.path.
                override fun completed(task: BaseDownloadTask?) {
                    MediaUtils.saveVideoToGallery(
                        context,
                        videoDir.path,
                        {
                            DialogHelper.dismiss()
                            ToastUtils.showToast("保存视频失败")
                        },
                        {
                            DialogHelper.dismiss()
                            ToastUtils.showToast("保存视频到相册成功")
                        }
                    )
                }

                override fun connected(
                    task: BaseDownloadTask?,
                    contentType: String?,
                    fromBreakpoint: Boolean,
                    current: Int,
                    total: Int
                ) {
                }

                // Only completed and error close the loading dialog; the other callbacks are
                // empty, so the dialog stays visible through pending, progress, pause and retry
                // events.
                override fun error(task: BaseDownloadTask?, e: Throwable?) {
                    DialogHelper.dismiss()
                    ToastUtils.showToast("下载失败，请重试")
                }

                override fun paused(task: BaseDownloadTask?, dltCurrent: Int, progress: Int) {}
                override fun pending(task: BaseDownloadTask?, totalSize: Int, downloadedSize: Int) {}
                override fun progress(task: BaseDownloadTask?, totalSize: Int, downloadedSize: Int) {}
                override fun retry(task: BaseDownloadTask?, t: Throwable?, totalSize: Int, downloadedSize: Int) {}
                override fun warn(task: BaseDownloadTask?) {}
            }).start()
    }

    private fun saveImage(url: String) {
        DialogHelper.showLoading(context, "下载图片中...")
        // downloadImage runs on the IO dispatcher; the download ends later, and its outcome's
        // toast is posted back to Main.
        GlobalScope.launch(Dispatchers.IO) {
            // Shared by both outcomes, so each one shows its own message and closes the loading
            // dialog opened above.
            val done = { text: String ->
                GlobalScope.launch(Dispatchers.Main) {
                    ToastUtils.showToast(text)
                    DialogHelper.dismiss()
                }
            }
            MediaUtils.downloadImage(context, url, onError = { done("下载图片失败") },
                onSuccess = { done("保存图片到相册成功") })
        }
    }

    /**
     * Opens the loading dialog before the download starts; only downloadVideo's callbacks close
     * it.
     */
    private fun saveVideo(url: String) {
        DialogHelper.showLoading(context, "下载视频中...")
        downloadVideo(url)
    }
}
