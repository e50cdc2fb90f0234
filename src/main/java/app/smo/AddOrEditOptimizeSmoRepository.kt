/*
 * Wraps three SMO calls on the shared API service: create under a study site, update by id and
 * fetch one by id. Each runs inside the inherited request block and returns its bean, so callers
 * need a coroutine.
 */
package app.smo

import app.api.ApiServiceHolder
import app.base.BaseRepository
import com.google.gson.JsonObject
import com.sollanix.application.bean.SmoBean
import com.sollanix.application.bean.SubmitResBean

class AddOrEditOptimizeSmoRepository :BaseRepository()  {
    suspend fun addSmo(studysiteId:String,requestBody: JsonObject): SubmitResBean {
        return request {
            ApiServiceHolder.getApiService().createSmo(studysiteId,requestBody)
        }
    }

    /**
     * Keyed by the SMO's own id rather than a study site id, unlike addSmo.
     */
    suspend fun editSmo(id:String,requestBody: JsonObject): SubmitResBean {
        return request {
            ApiServiceHolder.getApiService().updateSmo(id,requestBody)
        }
    }

    suspend fun getSmoDetail(id:String): SmoBean {
        return request {
            ApiServiceHolder.getApiService().getSmo(id)
        }
    }
}
