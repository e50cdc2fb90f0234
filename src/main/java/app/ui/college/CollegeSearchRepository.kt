/*
 * Fetches one page of college courses by passing the search text, sort, course type, company and
 * paging values through to the API service inside BaseRepository's request block.
 */
package app.ui.college

import app.api.ApiServiceHolder
import app.base.BaseRepository
import com.sollanix.application.bean.BaseListBean
import com.sollanix.application.bean.CollegeBean

class CollegeSearchRepository : BaseRepository() {

    /**
     * 搜索课程列表
     */
    suspend fun searchCollegeCourseList(
        filter: String?,
        sortType: Int?,
        courseType: Int?,
        companyId: String?,
        skipCount: Int,
        maxResultCount: Int,
        courseTypeName: String?
    ): BaseListBean<CollegeBean?> = request {
        // Every argument, including the nullable ones, is forwarded unchanged and in declaration
        // order.
        ApiServiceHolder.apiService.getCollegeCourseList(
            filter,
            sortType,
            courseType,
            companyId,
            skipCount,
            maxResultCount,
            courseTypeName
        )
    }
}
