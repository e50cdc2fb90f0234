/*
 * Fetches recommendation items through the shared API service, running the call inside the request
 * block inherited from CommonRepository.
 */
package api

import app.api.ApiServiceHolder
import app.binding.CommonRepository
import com.sollanix.application.bean.RecommendListBeanItem

class RecommendRepository : CommonRepository() {

    /**
     * A null sortingTag is forwarded unchanged with both counts.
     */
    suspend fun getRecommendList(
        skipCount: Int,
        maxResultCount: Int,
        sortingTag: String?
    ): List<RecommendListBeanItem> {
        return request {
            ApiServiceHolder.getApiService().getRecommendList(skipCount, maxResultCount, sortingTag)
        }
    }

}
