package app.researcher

import app.api.ApiServiceHolder
import app.binding.CommonRepository
import com.google.gson.JsonObject
import com.sollanix.application.bean.BaseListBean
import com.sollanix.application.bean.ResearcherBean
import com.sollanix.application.bean.UploadExcelResBean
import java.io.File
import jl.c0_2
import jl.e0_2
import jl.x_2
import jl.y_2

open class ResearcherManageRepository : CommonRepository() {

    //获取研究者列表
    suspend fun getResearchersPaged(
        id: String,
        hospitalDepartmentId: String? = null,
        name: String? = null,
        isSettled: Boolean? = null,
        sorting: String? = null,
        recordType: Int? = null,
        other: Boolean? = null,
        skipCount: Int = 0,
        maxResultCount: Int = 20
    ): BaseListBean<ResearcherBean> {
        // With the defaults, a call that passes only id asks for 20 records starting at offset 0.
        return request {
            ApiServiceHolder.getApiService().getInvestigatorsListForPage(
                id = id,
                hospitalDepartmentId = hospitalDepartmentId,
                name = name,
                isSettled = isSettled,
                sorting = sorting,
                recordType = recordType,
                other = other,
                maxResultCount = maxResultCount,
                skipCount = skipCount
            )
        }
    }


    //批量导入研究者
    suspend fun uploadExcel(
        id: String,
        path: String
    ): UploadExcelResBean {
        return request {
            // The path is not checked here before the upload.
            val file = File(path)
            val requestFile = c0_2.Companion.c(x_2.e.b("multipart/form-data"), file) //将 File 自动封成 RequestBody 对象
            // The Excel file goes as a single part under the form field name "file", labelled with
            // the file's base name: "/sdcard/x/list.xlsx" is sent as "list.xlsx".
            var body =
                y_2.a().f(y_2.k)
                    .b("file", file.name, requestFile)
                    .e()
            ApiServiceHolder.getApiService().bulkBindInvestigators(id, body)
        }
    }

    suspend fun downloadExcel(
        id: String
    ): e0_2 {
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
            // Each optional field becomes a key only when it is non-null, so passing null leaves
            // that field out of the update body, and a call with every field null sends {}.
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
