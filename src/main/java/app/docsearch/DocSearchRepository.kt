/*
 * Runs a paged document search. searchDocList forwards its text filter, nullable sort, category,
 * type and page-count filters, and the skip and max counts to the API service inside the base
 * request block.
 */
package app.docsearch

import app.api.ApiServiceHolder
import app.base.BaseRepository
import com.sollanix.application.bean.BaseListBean
import com.sollanix.application.bean.DocumentBean

class DocSearchRepository : BaseRepository() {
    suspend fun searchDocList(filter: String,
                              sortType: Int?,
                              documentCategory: Int?,
                              documentType: Int?,
                              pageCountRange: Int?,
                              skipCount: Int,
                              maxResultCount: Int): BaseListBean<DocumentBean> {
        // The final argument is always false. If skipCount is an offset and maxResultCount a page
        // size, then skipCount 20 with maxResultCount 10 asks for the third page of ten.
        return request {
            ApiServiceHolder
                .apiService
                .getDocuments(filter, sortType, documentCategory, documentType, pageCountRange, skipCount, maxResultCount, false)
        }
    }
}
