/*
 * Requests one page of indication classifications from the shared API service inside
 * BaseRepository's safeApiCall, passing parentCode and name through even when null, with skipCount
 * and maxResultCount choosing the page.
 */
package app.indication

import app.api.ApiServiceHolder
import app.base.BaseRepository
import com.sollanix.application.bean.BaseListBean
import com.sollanix.application.bean.IndicationBean

class IndicationRepository : BaseRepository() {

    suspend fun getIndicationList(
        parentCode: String?,
        name: String?,
        skipCount: Int,
        maxResultCount: Int
    ): BaseListBean<IndicationBean> =
        safeApiCall {
            ApiServiceHolder.apiService.getIndicationClassificationsPaged(
                parentCode,
                name,
                skipCount,
                maxResultCount
            )
        }
}
