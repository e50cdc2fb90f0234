/*
 * Fetches one page of optimize-company records from the shared API service, wrapped in the base
 * repository's request helper.
 */
package app.smo

import app.api.ApiServiceHolder
import app.base.BaseRepository
import com.sollanix.application.bean.BaseListBean
import com.sollanix.application.bean.OptimizeCompanyBean

/**
 * 优化公司
 */
class AddCompanyRepository : BaseRepository() {

    suspend fun getOptimizeCompanyList(
        name: String?,
        skipCount: Int,
        maxResultCount: Int
    ): BaseListBean<OptimizeCompanyBean> {
        return request {
            // Forwards the name filter and paging values unchanged, with a fixed empty string as
            // the last argument.
            ApiServiceHolder.apiService.getOptimizeCompanyList(name,skipCount,maxResultCount,
                "")
        }
    }

}
