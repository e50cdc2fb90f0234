/*
 * Downloads a project's intention survey study site spreadsheet, saves it as fileName.xlsx, or
 * projectId.xlsx when fileName is null, and posts the saved path to messageResult. It first
 * deletes any existing file with that name in the lygo folder under Downloads, and then fetches
 * the response body from the repository. On Android 11 (API 30) and later, the bytes are written
 * through FileUtils.saveToMediaStore with the xlsx MIME type. Earlier versions use
 * FileUtils.saveToLygoDownloads instead.
 */
package com.sollanix.application.ui.tools.person.project

import android.content.Context
import android.os.Build
import android.os.Environment
import app.util2.FileUtils
import java.io.File

suspend fun MyProjectViewModel.downloadIntentionSurveyStudysiteExcel(
    fileName: String?,
    projectId: String,
    context: Context
) {
    // 先删除已存在的同名文件
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        val file = File(
            Environment.getExternalStorageDirectory(),
            "${Environment.DIRECTORY_DOWNLOADS}/lygo/${fileName ?: projectId}.xlsx"
        )
        if (file.exists()) file.delete()
    } else {
        val file = File(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
            "lygo/${fileName ?: projectId}.xlsx"
        )
        if (file.exists()) file.delete()
    }
    val responseBody = repository.downloadIntentionSurveyStudysiteExcel(projectId)
    // Calling bytes() reads the whole response body into memory before either save helper writes
    // it.
    val filePath = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        FileUtils.saveToMediaStore(
            context = context,
            bytes = responseBody.bytes(),
            fileName = "${fileName ?: projectId}.xlsx",
            mimeType = "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
        )
    } else {
        FileUtils.saveToLygoDownloads(
            bytes = responseBody.bytes(),
            fileName = "${fileName ?: projectId}.xlsx"
        )
    }
    messageResult.value = filePath
}
