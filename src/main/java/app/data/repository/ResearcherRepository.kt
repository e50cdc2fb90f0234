/*
 * Wraps the app's remote calls for hospital departments, organisation majors and researchers.
 * Every method builds its arguments, passes a lambda that calls ApiServiceHolder.apiService to the
 * request helper inherited from ResearcherManageRepository, and returns that block's result as the
 * declared bean type. The class holds no state of its own, so the calls can be made in any order.
 */
package app.data.repository

import com.google.gson.JsonObject
import com.sollanix.application.bean.BaseListBean
import com.sollanix.application.bean.OfficeDetailBean
import com.sollanix.application.bean.OrgMajorItemBean
import com.sollanix.application.bean.ResearcherBean
import com.sollanix.application.bean.SubmitResBean
import app.api.ApiServiceHolder
import app.researcher.ResearcherManageRepository

class ResearcherRepository : ResearcherManageRepository() {

    /**
     * 添加研究者科室
     */
    suspend fun createOffice(studysiteId: String, name: String): OfficeDetailBean {
        return request {
            ApiServiceHolder.apiService.createHospitalDepartment(
                JsonObject().apply {
                    this.addProperty("studysiteId", studysiteId)
                    this.addProperty("name", name)
                }
            )
        }
    }

    /**
     * 删除研究者科室
     */
    suspend fun deleteOffice(id: String): SubmitResBean {
        return request {
            ApiServiceHolder.apiService.deleteHospitalDepartment(id)
        }
    }

    /**
     * 获取研究者科室详情
     */
    suspend fun getOfficeDetail(id: String): OfficeDetailBean {
        return request {
            ApiServiceHolder.apiService.getHospitalDepartmentPublic(id)
        }
    }

    /**
     * 获取研究者科室列表
     */
    suspend fun getOffices(id: String, skipCount: Int, maxResultCount: Int,sorting: String?,isNeedOther: Boolean?): BaseListBean<OfficeDetailBean> {

        return request {
            // Named arguments forward sorting and isNeedOther exactly as given, including null,
            // alongside the paging values.
            ApiServiceHolder.apiService.getHospitalDepartmentPublics(
                id = id,
                skipCount = skipCount,
                maxResultCount = maxResultCount,
                sorting=sorting,
                isNeedOther= isNeedOther
            )
        }
    }

    // the third API argument is left at its default value
    suspend fun getOrgMajors(studysiteId: String, recordType: Int, skipCount: Int, maxResultCount: Int): BaseListBean<OrgMajorItemBean> = request {
        // studysiteId and recordType go by position, while the paging values are named so that the
        // third parameter can be skipped and take its default.
        ApiServiceHolder.apiService.getOrgMajors(studysiteId, recordType, skipCount = skipCount, maxResultCount = maxResultCount)
    }

    // the fourth API argument is left at its default value
    suspend fun getRecordResearchers(
        studysiteId: String?,
        recordType: Int,
        filter: String?,
        skipCount: Int,
        maxResultCount: Int
    ): BaseListBean<ResearcherBean> = request {
        // studysiteId and filter may be null and are forwarded unchanged, and naming the paging
        // values lets the fourth parameter keep its default.
        ApiServiceHolder.apiService.getRecordResearchers(
            studysiteId,
            recordType,
            filter,
            skipCount = skipCount,
            maxResultCount = maxResultCount
        )
    }

    suspend fun getResearcherDetail(id: String): ResearcherBean = request {
        // The detail comes from the addInvestigatorPublicClick endpoint, so each call to this
        // lookup goes through that endpoint.
        ApiServiceHolder.apiService.addInvestigatorPublicClick(id)
    }
}
