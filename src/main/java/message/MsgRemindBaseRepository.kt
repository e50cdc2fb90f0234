/*
 * Repository for reminder messages. It offers a paged message list filtered by action type and
 * read state, plus two bulk mark-as-read calls. Each method wraps one API call in the inherited
 * apiCall helper.
 */
package message

import app.api.ApiServiceHolder
import app.base.BaseRepository
import com.sollanix.application.bean.MessageBean
import retrofit2.Response

class MsgRemindBaseRepository : BaseRepository() {

    /**
     * All arguments go straight to the API, so any paging arithmetic is left to the caller.
     */
    suspend fun getMessageList(
        userId: String?,
        actionType: String?,
        isRead: Boolean?,
        skipCount: Int,
        maxResultCount: Int
    ): List<MessageBean> {
        return apiCall {
            ApiServiceHolder.getApiService().getEventMessagesByActionType(
                userId, actionType, isRead, skipCount, maxResultCount
            )
        }
    }

    suspend fun readAssistantMsg(receiverId: String?, actionType: String?): Response<*> {
        return apiCall {
            ApiServiceHolder.getApiService().batchReadUserMessages(receiverId, actionType)
        }
    }

    /**
     * This differs from readAssistantMsg only in the endpoint: it marks event messages read
     * instead of user messages.
     */
    suspend fun readEventMsg(receiverId: String?, actionType: String?): Response<*> {
        return apiCall {
            ApiServiceHolder.getApiService().batchReadEventMessages(receiverId, actionType)
        }
    }

}
