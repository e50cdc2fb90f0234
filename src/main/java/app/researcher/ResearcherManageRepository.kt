/*
 * Wraps the researcher endpoints of the API service: paged listing, Excel template download, bulk
 * import by multipart upload, profile update and binding to an identity user. Every method runs
 * its service call inside the request block inherited from CommonRepository and returns what that
 * block yields, so that block's handling applies to each call. The methods share no state and can
 * be called in any order.
 */
package app.researcher

import app.api.ApiServiceHolder
import app.binding.CommonRepository
import com.google.gson.JsonObject
import com.sollanix.application.bean.BaseListBean
import com.sollanix.application.bean.ResearcherBean
import com.sollanix.application.bean.UploadExcelResBean
import java.io.File
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.ResponseBody

open class ResearcherManageRepository : CommonRepository() {

    //获取研究者列表
    suspend fun queryResearchers(
        organizationId: String,
        hospitalDepartmentId: String? = null,
        researcherName: String? = null,
        isSettled: Boolean? = null,
        sorting: String? = null,
        recordType: Int? = null,
        other: Boolean? = null,
        limit: Int = 0,
        pageSize: Int = 20
    ): BaseListBean<ResearcherBean> {
        // limit is the offset of the first record. With the defaults, a call that passes only
        // organizationId asks for 20 records starting at offset 0.
        return request {
            // pageSize maps to maxResultCount and limit to skipCount, so the second page of 20 is
            // fetched with limit 20 and the third with limit 40.
            ApiServiceHolder.getApiService().getInvestigatorsListForPage(
                id = organizationId,
                hospitalDepartmentId = hospitalDepartmentId,
                name = researcherName,
                isSettled = isSettled,
                sorting = sorting,
                recordType = recordType,
                other = other,
                maxResultCount = pageSize,
                skipCount = limit
            )
        }
    }


    //批量导入研究者
    suspend fun uploadExcel(
        id: String,
        path: String
    ): UploadExcelResBean {
        return request {
            val file = File(path)
            // The body reads the file only when it is written out, so a missing or unreadable path
            // fails during the upload rather than here.
            val requestFile = file.asRequestBody("multipart/form-data".toMediaType()) //将 File 自动封成 RequestBody 对象
            // The form holds one part named file that carries the file's own name, while the
            // target id travels as a separate argument of the call.
            var body =
                MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("file", file.name, requestFile)
                    .build()
            ApiServiceHolder.getApiService().bulkBindInvestigators(id, body)
        }
    }

    /**
     * Returns the raw response body rather than a parsed bean, and the caller reads the template
     * bytes from it.
     */
    suspend fun downloadExcel(
        id: String
    ): ResponseBody {
        return request {
            ApiServiceHolder.getApiService().exportInvestigatorsTemplate(id)
        }
    }

    suspend fun saveResearcherInfo(
        id: String,
        avatar: String?,
        identityUserId: String?,
        phone: String?,
        email: String?,
        hospitalDepartmentId: String?,
        specialty: String?,
        personalProfile: String?
    ): ResearcherBean {
        return request {
            // Only non-null arguments become keys, so a null leaves that field out of the update
            // body, while an empty string is still sent as a value.
            val json = JsonObject()
            if (avatar != null) {
                json.addProperty("avatar", avatar)
            }
            if (identityUserId != null) {
                json.addProperty("identityUserId", identityUserId)
            }
            if (phone != null) {
                json.addProperty("phone", phone)
            }
            if (email != null) {
                json.addProperty("email", email)
            }
            if (hospitalDepartmentId != null) {
                json.addProperty("hospitalDepartmentId", hospitalDepartmentId)
            }
            if (specialty != null) {
                json.addProperty("specialty", specialty)
            }
            if (personalProfile != null) {
                json.addProperty("personalProfile", personalProfile)
            }

            ApiServiceHolder.getApiService().updateInvestigator(id, json)
        }
    }


    //研究者绑定用户
    suspend fun bindResearcher(id: String, identityUserId: String): ResearcherBean {
        return request {
            ApiServiceHolder.getApiService().bindInvestigatorToIdentityUser(id, identityUserId)
        }
    }


}
