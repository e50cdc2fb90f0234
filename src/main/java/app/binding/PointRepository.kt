/*
 * Posts a usage-tracking record for a function through the shared API service, inside the base
 * repository's request wrapper.
 */
package app.binding

import app.api.ApiServiceHolder
import com.google.gson.JsonObject
import com.sollanix.application.bean.SubmitResBean
import app.base.BaseRepository

class PointRepository : BaseRepository() {

    suspend fun addProjectPoint(functionName:String?,relateId:String?): SubmitResBean = request {
        val map = JsonObject()
        map.addProperty("function", functionName)
        // relateId is left out when null or empty.
        if (!relateId.isNullOrEmpty())map.addProperty("relateId", relateId)
        ApiServiceHolder.apiService.createUsingTracking(map)
    }

}
