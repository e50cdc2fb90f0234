/*
 * Loads one article's detail by id through the shared API service, with the call wrapped in the
 * inherited request helper.
 */
package app.detail

import app.api.ApiServiceHolder
import app.binding.CommonRepository
import com.sollanix.application.bean.ArticleDetailBean

/**
 * 文章详情页的数据加载和业务请求
 */
class ArticleDetailRepository : CommonRepository() {
    suspend fun getArticleById(id: String): ArticleDetailBean {
        return request {
            ApiServiceHolder.getApiService().getArticleWithDetails(id)
        }
    }
}
