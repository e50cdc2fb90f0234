/*
 * Fetches one page of business opportunity entries from the shared API service, with the call run
 * through the request helper inherited from BaseRepository.
 */
package app.chance

import app.api.ApiServiceHolder
import com.sollanix.application.bean.BaseListBean
import com.sollanix.application.bean.ChanceBean
import app.base.BaseRepository

class ChanceRepository : BaseRepository() {

    /**
     * 获取商机列表
     * @param studyType 研究类型，可选参数
     * @param skipCount 跳过数量
     * @param maxResultCount 最大返回数量
     */
    suspend fun getChanceList(
        studyType: Int?,
        skipCount: Int,
        maxResultCount: Int
    ): BaseListBean<ChanceBean> {
        return request {
            // A null studyType is forwarded unchanged rather than replaced by a default.
            ApiServiceHolder.getApiService().getProjectBusinessPaged(
                studyType,
                skipCount,
                maxResultCount
            )
        }
    }
}
