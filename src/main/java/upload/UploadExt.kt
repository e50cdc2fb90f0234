package upload

import okhttp3.ResponseBody

/**
 * 带进度的上传，同 [UploadRepository.uploadWithProgress]；文件路径由 path 或 filePath 给出
 */
suspend fun UploadRepository.uploadWithProgress(
    path: String? = null,
    filePath: String? = null,
    callback: UploadCallback<ResponseBody>
) = uploadWithProgress("", (path ?: filePath).orEmpty(), callback)

/**
 * 按文件路径上传，同 [UploadRepository.upload]
 */
suspend fun UploadRepository.doUpload(filePath: String?): ResponseBody = upload("", filePath.orEmpty())
