/*
 * Wraps system-message API calls in the inherited request helper: paging a user's messages, and
 * muting, unmuting or listing muted types. Mute and unmute send the same body.
 */
package app.message

import app.api.ApiServiceHolder
import app.base.BaseRepository
import com.google.gson.JsonObject

open class AdminMsgRepository : BaseRepository() {
    /**
     * The optional filters default to null and are forwarded unchanged; skipCount and
     * maxResultCount select the page.
     */
    suspend fun getMessageList(
        userId: String,
        actionType: String? = null,
        isRead: Boolean? = null,
        skipCount: Int,
        maxResultCount: Int
    ) = request {
        ApiServiceHolder.get().getSystemMessages(
            userId,
            actionType,
            isRead,
            skipCount,
            maxResultCount
        )
    }

    suspend fun cancelMuteSystemMessage() = request {
        val obj = JsonObject().apply {
            addProperty("messageType", "Manager")
        }
        ApiServiceHolder.get().removeUserBlockMessageType(obj)
    }

    suspend fun muteSystemMessage() = request {
        val obj = JsonObject().apply {
            addProperty("messageType", "Manager")
        }
        ApiServiceHolder.get().addBlockMessageType(obj)
    }

    suspend fun getMuteSystemMessageTypes() = request {
        ApiServiceHolder.get().getBlockMessageTypesList()
    }
}
