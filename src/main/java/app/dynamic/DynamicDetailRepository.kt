/*
 * Fetches one idea's detail by its id through the API service, inside request.
 */
package app.dynamic

import app.api.ApiServiceHolder
import app.binding.CommonRepository

/**
 * 主题：动态
 */
class DynamicDetailRepository : CommonRepository() {
    suspend fun fetchDetail(id: String) = request { ApiServiceHolder.get().getIdeaDetail(id) }
}
