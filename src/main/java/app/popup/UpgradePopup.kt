/*
 * Shows an upgrade dialog that downloads an APK from url into the update file from FileUtils. It
 * reports progress on a DownloadProgressButton. Clicking the button starts the download. The
 * listener callbacks set the button's state and progress, and updateButtonState turns that state
 * into button text. Once the download completes, the same button's click is rebound to onUpgrade,
 * so handling the downloaded file is left to the owner.
 */
package app.popup

import android.content.Context
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import com.sollanix.application.R
import com.sollanix.lylib.common.throttleClick
import com.sollanix.lylib.view.DownloadProgressButton
import download.DownloadListener
import download.DownloadManager
import download.DownloadTask
import app.util.showToast
import app.util2.FileUtils

class UpgradePopup(
    private val context: Context,
    private var url: String,
    private var version: String?,
    private var content: String?,
    private var cancelHidden: Boolean,
    private val onUpgrade: () -> Unit
) : PopupWindow(
    LinearLayout.LayoutParams.MATCH_PARENT,
    LinearLayout.LayoutParams.MATCH_PARENT
) {

    /**
     * Assigned in init. The download listener and updateButtonState read and change its state,
     * progress and click handler.
     */
    private lateinit var btUpdate: DownloadProgressButton

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_upgrade, null)
        val tvVersion = view.findViewById<TextView>(R.id.tv_version)
        tvVersion.text = version ?: ""
        val tvContent = view.findViewById<TextView>(R.id.tv_content)
        tvContent.text = content
        val ivCancel = view.findViewById<ImageView>(R.id.iv_cancel)
        // When cancelHidden is true, the close icon is removed, leaving no icon to dismiss the
        // popup.
        ivCancel.visibility = if (cancelHidden) View.GONE else View.VISIBLE
        btUpdate = view.findViewById(R.id.bt_update)
        btUpdate.throttleClick { downloadApk() }
        ivCancel.throttleClick { dismiss() }
        contentView = view
        // Disabling clipping lets the window extend beyond the screen edges. setIsClippedToScreen
        // exists only from API 29, hence the check for versions above P.
        isClippingEnabled = false
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            setIsClippedToScreen(false)
        }
    }

    private fun downloadApk() {
        // Any earlier file at the update path is deleted, so no leftover copy stays where the new
        // download is written.
        val file = FileUtils.getUpdateApkFile(context)
        if (file.exists()) {
            file.delete()
        }
        DownloadManager.setup(context)
        DownloadManager.getInstance()
            .create(url)
            .setPath(file.path)
            .setListener(object : DownloadListener {
                override fun started(task: DownloadTask?) {

                }

                override fun completed(task: DownloadTask?) {
                    // Progress is forced to 100 so the bar shows full before updateButtonState
                    // handles the finish state.
                    btUpdate.progress = 100f
                    btUpdate.state = DownloadProgressButton.STATE_FINISH
                    updateButtonState()
                }

                override fun connected(
                    task: DownloadTask?,
                    name: String?,
                    resumed: Boolean,
                    current: Int,
                    total: Int
                ) {
                    // Connecting resets the shown progress to 0.
                    btUpdate.state = DownloadProgressButton.STATE_DOWNLOADING
                    btUpdate.progress = 0f
                    updateButtonState()
                }

                override fun error(task: DownloadTask?, error: Throwable?) {
                    // Only the finish state rebinds the click, so after an error the retry label
                    // still calls downloadApk again.
                    btUpdate.state = DownloadProgressButton.STATE_ERROR
                    updateButtonState()
                    showToast("下载失败，请重试")
                }

                override fun paused(task: DownloadTask?, current: Int, total: Int) {

                }

                override fun pending(task: DownloadTask?, current: Int, total: Int) {

                }

                override fun progress(task: DownloadTask?, current: Int, total: Int) {
                    btUpdate.state = DownloadProgressButton.STATE_DOWNLOADING
                    // The math is done in Float to avoid integer truncation: current 1 of total 3
                    // gives 33.33 rather than 33, and 512 of 2048 gives 25.
                    btUpdate.progress = current.toFloat() * 100 / total
                    updateButtonState()
                }

                override fun retry(task: DownloadTask?, error: Throwable?, current: Int, total: Int) {

                }

                override fun warn(task: DownloadTask?) {

                }

            }).start()
    }

    /**
     * The setters only store values. url is read again on each downloadApk call, while version,
     * content and cancelHidden were applied to the views in init.
     */
    fun setContent(content: String?) {
        this.content = content
    }

    fun setCancelHidden(cancelHidden: Boolean) {
        this.cancelHidden = cancelHidden
    }

    fun setUrl(url: String) {
        this.url = url
    }

    fun setVersion(version: String?) {
        this.version = version
    }

    // Updates the button's text and click action from its download state
    private fun updateButtonState() {
        // STATE_FINISH comes from completed. The click is rebound to onUpgrade, and the state is reset
        // to STATE_NORMAL so later calls do not rebind it again.
        if (btUpdate.state == DownloadProgressButton.STATE_FINISH) {
            btUpdate.throttleClick { onUpgrade() }
            btUpdate.state = DownloadProgressButton.STATE_NORMAL
            btUpdate.setCurrentText("打开")
        } else if (btUpdate.state == DownloadProgressButton.STATE_DOWNLOADING) {
            // Shows the downloading label together with the progress value set by the listener.
            btUpdate.setProgressText("下载中", btUpdate.progress)
        } else if (btUpdate.state == DownloadProgressButton.STATE_ERROR) {
            btUpdate.setCurrentText("重试")
        } else if (btUpdate.state == DownloadProgressButton.STATE_PAUSE) {
            btUpdate.setCurrentText("继续")
        }
    }
}
