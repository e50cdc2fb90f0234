/*
 * Builds multipart upload requests from local file paths and sends them through the API service
 * from ApiServiceHolder, each inside the base class's execute. Images are sent as the first file
 * returned by ImageUtils.pickFiles, along with their decoded pixel size. Videos send a width and
 * height read from their metadata, and any other file sends 0 for both. The progress variant
 * delivers its result only through the UploadCallback it is given, not as a return value. Two
 * other requests send a PDF with a page field and identity details as JSON.
 */
package upload

import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import app.api.ApiServiceHolder
import app.base.BaseRepository
import com.google.gson.JsonObject
import com.sollanix.application.bean.RenleDorBean
import com.sollanix.application.bean.UploadRequestBody
import com.sollanix.application.bean.UserIdentityBean
import com.sollanix.application.bean.UserIdentityResultBean
import app.util2.ImageUtils
import java.io.File
import app.file.MediaUtils
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.ResponseBody

/***
 * 上传相关接口
 */
open class UploadRepository : BaseRepository() {

    /**
     * 上传文件
     * @param usedById 使用者id
     * @param filePath 文件路径
     * @param isNotAudit 是否无需审核，不传则默认为false，类型为Boolean
     */
    suspend fun upload(
        usedById: String = "",
        filePath: String,
        isNotAudit: Boolean = false
    ): ResponseBody = execute {
        // The form part is named after this original file even when the bytes sent come from the
        // file that pickFiles returns.
        val file =
            File(filePath)
        var fileKey = File(filePath)
        // These are vals, so every branch of the when below must assign each of them exactly once.
        val width: Int
        val height: Int
        when {
            MediaUtils.helper.isImagePath(filePath) -> {
                fileKey = ImageUtils.pickFiles(filePath)[0]
                // The whole bitmap is decoded only to read its size and is recycled right after.
                // If the file cannot be decoded, the result is null and both sizes fall back to 0.
                val options = BitmapFactory.decodeFile(fileKey.path)
                width = options?.width ?: 0
                height = options?.height ?: 0
                options?.recycle()
            }

            MediaUtils.helper.isVideoPath(filePath) -> {
                val metaRetriever = MediaMetadataRetriever()
                try {
                metaRetriever.setDataSource(filePath)
                //视频拍摄旋转角度
                val rotationStr =
                    metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION)
                // A missing or non-numeric rotation counts as 0, which means the width and height
                // are not swapped.
                val rotation =
                    rotationStr?.toIntOrNull() ?: 0
                //视频高度
                val videoHeightStr =
                    metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)
                val videoHeight =
                    videoHeightStr?.toIntOrNull() ?: 0
                //视频宽度
                val videoWidthStr =
                    metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)
                val videoWidth =
                    videoWidthStr?.toIntOrNull() ?: 0
                // Integer division decides the swap. For 90, 90/90 = 1 is odd, so a 1920x1080
                // stream is reported as 1080x1920. For 180, the result 2 is even, so the size
                // stays as stored. A value like 45 gives 0 and is treated as unrotated.
                if (rotation.div(90) % 2 == 0){
                    width = videoWidth
                    height = videoHeight
                }else{
                    width = videoHeight
                    height = videoWidth
                }

                } finally {
                    // Releasing in finally frees the retriever even when setDataSource or a
                    // metadata read throws.
                    metaRetriever.release()
                }
            }

            else -> {
                width = 0
                height = 0
            }
        }
        val requestBody = fileKey.asRequestBody(
            "multipart/form-data".toMediaType()
        )
        val multipartBody = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart("file", file.name,  requestBody)
            .addFormDataPart("usedById", usedById)
            .build()
        return@execute ApiServiceHolder.getApiService().uploadMediaFileWithSize(width, height, isNotAudit, multipartBody)
    }



    /**
     * Same as [upload] without the audit flag, for callers that name the file path `path`.
     */
    suspend fun upload(usedById: String = "", path: String): ResponseBody = upload(usedById, path, false)

    /**
     * Same as [upload].
     */
    suspend fun uploadFile(usedById: String = "", filePath: String): ResponseBody = upload(usedById, filePath, false)

    /**
     * 上传 pdf
     * @param pageSet 页面
     * @param key 文件路径
     */
    suspend fun uploadPdf(
        pageSet: String,
        key: String
    ): RenleDorBean = execute {
        val file =
            File(key)
        val fileKey = File(key)
        var fileName = file.name
        // The name keeps only the text before the first ".pdf". For example, "report.pdf" becomes
        // "report" and "x.pdf.pdf" becomes "x".
        if(fileName.endsWith(".pdf")) fileName = fileName.split(".pdf")[0]


        val requestBody = fileKey.asRequestBody(
            "multipart/form-data".toMediaType()
        )
        val multipartBody = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart("file", fileName,  requestBody)
            .addFormDataPart("pageSize", pageSet)
            .build()
        return@execute ApiServiceHolder.getApiService().createUserMediaFile(multipartBody)
    }

    /**
     * 带进度的上传方法
     * @param usedById 使用者id
     * @param key 文件路径
     * @param onProgress 进度回调
     */
    suspend fun uploadWithProgress(
        usedById: String = "",
        key: String,
        onProgress: UploadCallback<ResponseBody>
    ) {
        // The value of execute is discarded, so this function returns Unit. The outcome reaches
        // onProgress through enqueue, where onResponse sends non-successful responses to
        // onFailure.
        execute {
            val file = File(key)
            val fileKey = if (MediaUtils.helper.isImagePath(key)) {
                ImageUtils.pickFiles(key)[0]
            } else {
                File(key)
            }

            // 创建带进度的RequestBody
            val requestBody = fileKey.asRequestBody(
                "multipart/form-data".toMediaType()
            )
            // The same callback object is given to the wrapped body here and to enqueue below.
            val progressBody = UploadRequestBody(requestBody, onProgress)

            val multipartBody = MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", file.name,  progressBody)
                .addFormDataPart("usedById", usedById)
                .build()
            // enqueue is asynchronous, so this returns before the upload finishes.
            ApiServiceHolder.getApiService().uploadMediaFile(multipartBody).enqueue(onProgress)
        }
    }

    /**
     * 用户身份信息
     */
    suspend fun userIdentity(bean: UserIdentityBean): UserIdentityResultBean = execute {
        // The bean fields other and name are sent under the JSON keys otherOccupationLabel and
        // fullName.
        val jsonObject = JsonObject().also {
            it.addProperty("organizationId",bean.organizationId)
            it.addProperty("occupationLabelValue",bean.occupationLabelValue)
            it.addProperty("otherOccupationLabel",bean.other)
            it.addProperty("fullName",bean.name)
            it.addProperty("workCardImage",bean.workCardImage)
        }
        ApiServiceHolder.getApiService().registerOrganizationUser(
            json = jsonObject
        )
    }

}
