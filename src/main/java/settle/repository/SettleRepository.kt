package settle.repository

import android.graphics.BitmapFactory
import app.api.ApiServiceHolder
import app.base.BaseRepository
import app.file.MediaUtils
import app.util2.ImageUtils
import com.google.gson.JsonObject
import java.io.File
import jl.c0_2
import jl.x_2
import jl.y_2

class SettleRepository : BaseRepository() {
    suspend fun checkIdentity(organizationId: String) =
        request { ApiServiceHolder.apiService.checkOrganizationUserCertificationStatus(organizationId) }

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
        jsonObject.addProperty("legalPersonIDCardImage", legalRepresentativeIDCard)
        // Null optional fields are left out of the body rather than sent as null.
        occupationLabelValue?.let { jsonObject.addProperty("occupationLabelValue", it) }
        otherName?.let { jsonObject.addProperty("otherOccupationLabel", it) }
        // Type 0 registers a study site; every other value registers a company.
        if (type == 0) {
            ApiServiceHolder.apiService.registerStudysite(jsonObject)
        } else {
            ApiServiceHolder.apiService.registerCompany(jsonObject)
        }
    }

    /**
     * 上传文件
     *
     * @param path 文件路径
     */
    suspend fun upload(usedById: String = "", path: String) = request {
        val file = File(path)
        var fileImage: File = file
        // Width and height stay 0 for non-image files and are sent that way.
        var width = 0
        var height = 0
        val isImage = MediaUtils.helper.isImage(path)
        if (isImage) { //压缩过的图片
            // Only the first compressed output is uploaded in place of the original image.
            fileImage = ImageUtils.compressToFiles(path)[0]
            val bitmap = BitmapFactory.decodeFile(fileImage.path)
            width = bitmap.width
            height = bitmap.height
        }
        //文件
        val ssuSaveBody: c0_2 = c0_2.Companion.a(fileImage, x_2.e.b("multipart/form-data"))
        val multipartUploadBody = y_2.a()
            .f(y_2.k)
            .b("file", file.name, ssuSaveBody)
            .a("usedById", usedById)
            .e()
        ApiServiceHolder.apiService.uploadMediaFileWithSize(width, height, false, multipartUploadBody)
    }
}
