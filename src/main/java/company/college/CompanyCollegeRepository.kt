/*
 * Loads a company's course tabs by calling the per-type course group count endpoint, running the
 * call inside the request block inherited from BaseRepository.
 */
package company.college

import app.api.ApiServiceHolder
import app.base.BaseRepository
import com.sollanix.application.bean.PipelineTopBean

class CompanyCollegeRepository : BaseRepository() {
    /**
     * 获取这个公司的课程列表
     */
    suspend fun getCompanyCourseTabs(companyId: String): List<PipelineTopBean> {
        return request {
            ApiServiceHolder.getApiService().getCourseGroupCountByType(companyId)
        }
    }

}
