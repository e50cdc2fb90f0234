/*
 * Settlement data access for organizations and companies: a certification status check, a
 * registration submission and a file upload. Each call runs its API work inside the request block
 * inherited from BaseRepository.
 */
package settle.repository

import android.graphics.BitmapFactory
import app.api.ApiServiceHolder
import app.base.BaseRepository
import app.file.MediaUtils
import app.util2.ImageUtils
import com.google.gson.JsonObject
import java.io.File
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody

class SettleRepository : BaseRepository() {
    suspend fun checkIdentity(organizationId: String) =
        request { ApiServiceHolder.apiService.checkOrganizationUserCertificationStatus(organizationId) }

    /**
     * A type of 0 registers a study site, and any other value registers a company.
     */
    suspend fun orgOrCompanySettle(
        type: Int,
        organizationId: String,
        businessLicenseImage: String,
        legalRepresentativeIDCard: String,
        occupationLabelValue: String?, // occupationLabelValue
        otherName: String?,
    ) = request {
        val jsonObject = JsonObject()
        jsonObject.addProperty("organizationId", organizationId)
        jsonObject.addProperty("businessLicenseImage", businessLicenseImage)
        // The parameter legalRepresentativeIDCard is sent under the key legalPersonIDCardImage.
        jsonObject.addProperty("legalPersonIDCardImage", legalRepresentativeIDCard)
        // A null optional value leaves its key out of the JSON entirely, rather than sending it as
        // JSON null.
        occupationLabelValue?.let { jsonObject.addProperty("occupationLabelValue", it) }
        // otherName is sent under the key otherOccupationLabel.
        otherName?.let { jsonObject.addProperty("otherOccupationLabel", it) }
        if (type == 0) {
            ApiServiceHolder.apiService.registerStudysite(jsonObject)
        } else {
            ApiServiceHolder.apiService.registerCompany(jsonObject)
        }
    }

    /**
     * 上传文件
     *
     * @param filePath 文件路径
     */
    suspend fun upload(usedById: String = "", filePath: String) = request {
        // The original file's name is used for the form part even when an image is replaced by its
        // compressed copy.
        val file = File(filePath)
        var fileImage: File = file
        // Width and height stay 0 for files that are not images.
        var width = 0
        var height = 0
        val isImage = MediaUtils.helper.isImage(filePath)
        if (isImage) { //压缩过的图片
            // Only the first file returned by pickFiles is uploaded, and its decoded bitmap
            // supplies the width and height.
            fileImage = ImageUtils.pickFiles(filePath)[0]
            val bitmap = BitmapFactory.decodeFile(fileImage.path)
            width = bitmap.width
            height = bitmap.height
        }
        //文件
        val ssuSaveBody: RequestBody = fileImage.asRequestBody("multipart/form-data".toMediaType())
        // The form always carries two parts: the file body and usedById, which is an empty string
        // when no id is given.
        val multipartUploadBody = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart("file", file.name, ssuSaveBody)
            .addFormDataPart("usedById", usedById)
            .build()
        // For example, an image that decodes at 1080 by 720 is sent with width 1080 and height
        // 720, while a non-image is sent with 0 and 0.
        ApiServiceHolder.apiService.uploadMediaFileWithSize(width, height, false, multipartUploadBody)
    }
}
