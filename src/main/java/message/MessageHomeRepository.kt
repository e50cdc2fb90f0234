/*
 * Fetches a user's event-count overview through one API call wrapped by the inherited apiCall
 * helper.
 */
package message

import app.api.ApiServiceHolder
import app.base.BaseRepository
import com.sollanix.application.bean.EventCountBean

class MessageHomeRepository : BaseRepository() {

    suspend fun getCount(userId: String?): EventCountBean {
        return apiCall {
            ApiServiceHolder.getApiService().getEventCountOverview(userId)
        }
    }
}
