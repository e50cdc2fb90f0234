/*
 * Links a user's push registration id to the backend and removes it again: bind posts both ids as
 * a JSON body, unbind deletes by user id alone, and each request goes through the inherited call
 * helper.
 */
package app.jpush

import app.api.ApiServiceHolder
import app.base.BaseRepository
import com.google.gson.JsonObject
import com.sollanix.application.bean.SubmitResBean

class JPushRepository : BaseRepository() {
    suspend fun bind(userId: String, rId: String): SubmitResBean {
        return call {
            val jsonObject = JsonObject().apply {
                addProperty("userId", userId)
                addProperty("rId", rId)
            }
            ApiServiceHolder.instance().registerJiguangUser(jsonObject)
        }
    }

    suspend fun unbind(userId: String): SubmitResBean {
        return call {
            ApiServiceHolder.instance().deleteUserRegistrationsByUserId(userId)
        }
    }
}
