/*
 * Fetches the attention totals from the API service inside BaseRepository's request wrapper.
 */
package attentiondata

import app.api.ApiServiceHolder
import app.base.BaseRepository
import com.sollanix.application.bean.AttentionTotalBean

/**
 * 关注统计
 */
class AttentionRepository : BaseRepository() {

    suspend fun fetchAttentionTotal(): AttentionTotalBean = request {
        ApiServiceHolder.apiService.getAttentionTotal()
    }
}
