/*
 * Closes the loading dialog, then toasts a failure message for a null or empty download path, or
 * the saved file's location otherwise.
 */
package com.sollanix.application.ui.tools.org.researcher

import app.file.DialogHelper
import app.util.ToastUtils

object DownloadResultHandler : (String?) -> Unit {
    override fun invoke(path: String?) {
        DialogHelper.dismiss()
        if (path.isNullOrEmpty()) {
            ToastUtils.showToast("下载失败")
        } else {
            ToastUtils.showToast("文件已下载到$path")
        }
    }

}
