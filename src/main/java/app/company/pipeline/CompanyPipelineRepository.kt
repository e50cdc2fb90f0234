/*
 * Fetches a company's product pipeline data through the shared API service, with each request
 * wrapped by apiCall from BaseRepository. One call returns counts grouped by state, and the other
 * returns one page of pipelines.
 */
package app.company.pipeline

import app.api.ApiServiceHolder
import app.base.BaseRepository
import com.sollanix.application.bean.BaseListBean
import com.sollanix.application.bean.PipelineBean
import com.sollanix.application.bean.PipelineTopBean

class CompanyPipelineRepository : BaseRepository() {
    //公司的产品计划（按状态分组统计）
    suspend fun getPipelineGroupAndCount(companyId: String): List<PipelineTopBean> {
        return apiCall (
            call = { ApiServiceHolder.getApiService().countProductPipelineByState(companyId) }
        )
    }

    //公司的产品计划（列表）
    suspend fun getPipelineWithPage(companyId: String, state: Int?, skipCount: Int, maxResultCount: Int): BaseListBean<PipelineBean> {
        // Paging is by offset: skipCount items are skipped and at most maxResultCount are
        // returned, while a null state is passed on as productPipelineState.
        return apiCall (
            call = {
                ApiServiceHolder.getApiService().getPipelineWithPage(
                    companyId = companyId,
                    productPipelineState = state,
                    skipCount = skipCount,
                    maxResultCount = maxResultCount
                )
            }
        )
    }
}
