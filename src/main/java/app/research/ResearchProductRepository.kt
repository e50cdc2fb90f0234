/*
 * Requests a paged list of ResearchProductBean items from the API service inside BaseRepository's
 * request block.
 */
package app.research

import app.api.ApiServiceHolder
import app.base.BaseRepository
import com.sollanix.application.bean.BaseListBean
import com.sollanix.application.bean.ResearchProductBean

class ResearchProductRepository : BaseRepository() {
    /**
     * The parent code, name, skipCount and maxResultCount are passed straight to the API call.
     */
    suspend fun getResearchProduct(
        parentCode: String?,
        name: String?,
        skipCount: Int,
        maxResultCount: Int
    ): BaseListBean<ResearchProductBean> {
        return request {
            ApiServiceHolder.getstManager()
                .getProductClassificationsPaged(parentCode, name, skipCount,maxResultCount)
        }
    }
}
