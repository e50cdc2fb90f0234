/*
 * Loads one page of a user's fans from the API, passing id, sorting, skip count and page size
 * through unchanged; paging arithmetic is left to the caller.
 */
package fandata

import app.api.ApiServiceHolder
import app.base.BaseRepository
import com.sollanix.application.bean.BaseListBean
import com.sollanix.application.bean.UserInfoBean

/**
 * 粉丝列表
 */
class FanRepository : BaseRepository() {

    /**
     * A null id lists the current user's fans.
     */
    suspend fun fetchFanList(
        id: String?,
        sorting: String?,
        skipCount: Int,
        maxResultCount: Int
    ): BaseListBean<UserInfoBean> = request {
        ApiServiceHolder.apiService.getFans(id, sorting, skipCount, maxResultCount)
    }
}
