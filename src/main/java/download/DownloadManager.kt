/*
 * Wraps FileDownloader: a lazily created DownloadManager turns a URL into a DownloadRequest, whose
 * setPath, setListener and start configure and run one library task. setListener adapts the
 * library's callback onto DownloadListener, whose default methods let a caller override either the
 * short or the on-prefixed names. create relies on FileDownloader having been initialised through
 * setup.
 */
package download

import android.content.Context
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener
import com.liulishuo.filedownloader.FileDownloader

/**
 * 下载任务
 */
typealias DownloadTask = BaseDownloadTask

/**
 * 下载回调，所有方法都有空实现，按需重写。
 * 两套命名（pending/onPending 等）是同一回调：未重写的 xxx 会转给 onXxx。
 */
interface DownloadListener {
    /**
     * If neither name is overridden, nothing happens; if the short one is, the on-name runs only
     * if that override calls it. started, connected and retry have no on-name pair.
     */
    fun pending(task: DownloadTask?, current: Int, total: Int) = onPending(task, current, total)

    fun onPending(downloadTask: DownloadTask?, soFarBytes: Int, totalBytes: Int) {}

    fun started(task: DownloadTask?) {}

    fun connected(task: DownloadTask?, name: String?, resumed: Boolean, current: Int, total: Int) {}

    fun progress(task: DownloadTask?, current: Int, total: Int) = onProgress(task, current, total)

    fun onProgress(downloadTask: DownloadTask?, soFarBytes: Int, totalBytes: Int) {}

    fun retry(task: DownloadTask?, error: Throwable?, current: Int, total: Int) {}

    fun completed(task: DownloadTask?) = onCompleted(task)

    fun onCompleted(downloadTask: DownloadTask?) {}

    fun paused(task: DownloadTask?, current: Int, total: Int) = onPaused(task, current, total)

    fun onPaused(downloadTask: DownloadTask?, soFarBytes: Int, totalBytes: Int) {}

    fun error(task: DownloadTask?, error: Throwable?) = onError(task, error)

    fun onError(downloadTask: DownloadTask?, e: Throwable?) {}

    fun warn(task: DownloadTask?) = onWarn(task)

    fun onWarn(downloadTask: DownloadTask?) {}
}

/**
 * 文件下载，基于 FileDownloader
 */
class DownloadManager private constructor() {

    companion object {
        private val instance by lazy { DownloadManager() }

        /**
         * 使用前调用，可重复调用
         */
        fun setup(context: Context) {
            // applicationContext is passed so no activity context is handed to the library.
            FileDownloader.setup(context.applicationContext)
        }

        /**
         * Java callers see this as getInstance64; Kotlin callers still write getInstance().
         */
        @JvmName("getInstance64")
        fun getInstance(): DownloadManager = instance
    }

    /**
     * Each call wraps a new task created by the library for url.
     */
    fun create(url: String): DownloadRequest = DownloadRequest(FileDownloader.getImpl().create(url))

    /**
     * 一次下载请求：设置保存路径、回调后 start
     */
    class DownloadRequest(private val task: BaseDownloadTask) {

        // Returns this so the setters chain before start.
        fun setPath(path: String): DownloadRequest {
            task.setPath(path)
            return this
        }

        // Arguments pass through by position. In connected, the etag arrives as name and
        // isContinue as resumed; in retry, the retry count arrives as current and soFarBytes as
        // total.
        fun setListener(listener: DownloadListener): DownloadRequest {
            task.setListener(object : FileDownloadListener() {
                override fun pending(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) =
                    listener.pending(task, soFarBytes, totalBytes)

                override fun started(task: BaseDownloadTask) = listener.started(task)

                override fun connected(task: BaseDownloadTask, etag: String?, isContinue: Boolean, soFarBytes: Int, totalBytes: Int) =
                    listener.connected(task, etag, isContinue, soFarBytes, totalBytes)

                override fun progress(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) =
                    listener.progress(task, soFarBytes, totalBytes)

                override fun retry(task: BaseDownloadTask, ex: Throwable?, retryingTimes: Int, soFarBytes: Int) =
                    listener.retry(task, ex, retryingTimes, soFarBytes)

                override fun completed(task: BaseDownloadTask) = listener.completed(task)

                override fun paused(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) =
                    listener.paused(task, soFarBytes, totalBytes)

                override fun error(task: BaseDownloadTask, e: Throwable?) = listener.error(task, e)

                override fun warn(task: BaseDownloadTask) = listener.warn(task)
            })
            return this
        }

        /**
         * 开始下载
         * @return 任务 id
         */
        fun start(): Int = task.start()
    }
}
