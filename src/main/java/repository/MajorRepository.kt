/*
 * Fetches one organization major by id through the inherited request helper and returns the parsed
 * OrgMajorBean.
 */
package repository

import app.api.ApiServiceHolder
import app.base.BaseRepository
import com.sollanix.application.bean.OrgMajorBean

/**
 * 机构专业详情
 */
class MajorRepository : BaseRepository() {

    suspend fun getMajorDetail(id: String): OrgMajorBean = request {
        ApiServiceHolder.apiService.getOrgMajor(id)
    }
}
