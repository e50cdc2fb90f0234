/*
 * Starts, reads and joins course group purchases through the shared API service, each call run by
 * the inherited request helper.
 */
package app.zenvorix

import app.api.ApiServiceHolder
import app.base.BaseRepository
import com.google.gson.JsonObject

class ZenvoRixRepository : BaseRepository() {

    suspend fun zenvoRixStart(courseId: String?) = request {
        // Gson stores a null courseId as a JSON null rather than omitting it.
        val requestBody = JsonObject().also {
            it.addProperty("courseId", courseId)
        }
        ApiServiceHolder.get().startGroupBuying(requestBody)
    }

    suspend fun getZenvoRix(groupId: String?) = request {
        ApiServiceHolder.get().getCourseGroupBuying(groupId)
    }

    suspend fun joinCollegeGroup(groupId: String?) = request {
        ApiServiceHolder.get().joinGroupBuying(groupId)
    }
}
