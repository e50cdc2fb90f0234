/*
 * Reads and saves SSU data for a study site (flow, basic settings, completion percentage, ethics,
 * site and general info) through the shared API service, with every call wrapped in the inherited
 * request helper. Reads pass a single id straight through, while saves either build a JsonObject,
 * serialise a bean to a JSON string, or forward a body the caller already built.
 */
package app.tools.ssu

import app.api.ApiServiceHolder
import app.api.toJsonRequestBody
import app.base.BaseRepository
import app.util2.JsonUtils
import com.google.gson.JsonObject
import com.sollanix.application.bean.SSUEthicBean
import com.sollanix.application.bean.SSUOrgBean

class SSUInfoRepository : BaseRepository() {


    suspend fun getSSUDetail(studysiteId: String) = request {
        ApiServiceHolder.apiService.getSsuFlowByStudysiteId(studysiteId)
    }

    suspend fun getSSUBaseFlow(orgId: String) = request {
        ApiServiceHolder.apiService.getSsuBasic(orgId)
    }

    suspend fun saveSSUBaseFlow(orgId: String, basicFlowValue: Int?, ssuDurationValue: Int?) = request {
        // Optional values are only sent when set
        val body = JsonObject().apply {
            // The orgId argument is sent under the studysiteId key.
            addProperty("studysiteId", orgId)
            // For example, basicFlowValue 2 with a null ssuDurationValue gives a body holding only
            // studysiteId and basicFlow 2.
            basicFlowValue?.let {
                addProperty("basicFlow", it)
            }
            ssuDurationValue?.let {
                addProperty("ssuDuration", it)
            }
        }
        ApiServiceHolder.apiService.saveSsuBasic(body)
    }

    suspend fun getSSUPercent(studysiteId: String) = request {
        ApiServiceHolder.apiService.calculateSsuCompletion(studysiteId)
    }

    suspend fun getSSUEthics(orgId: String) = request {
        ApiServiceHolder.apiService.getSsuEthics(orgId)
    }

    suspend fun saveSSUEthics(bean: SSUEthicBean) = request {
        val str = JsonUtils.toJson(bean)
        // If JsonUtils.toJson returns null, the !! throws a NullPointerException inside the
        // request block.
        ApiServiceHolder.apiService.saveSsuEthics(str!!.toJsonRequestBody())
    }

    suspend fun getSSUOrg(orgId: String) = request {
        ApiServiceHolder.apiService.getSsuStudysite(orgId)
    }

    suspend fun saveSSUOrg(bean: SSUOrgBean) = request {
        val str = JsonUtils.toJson(bean)
        ApiServiceHolder.apiService.saveSsuStudysite(str!!.toJsonRequestBody())
    }

    suspend fun getSSUInfo(studysiteId: String) = request {
        ApiServiceHolder.apiService.getSsuByStudysiteId(studysiteId)
    }

    /**
     * The caller builds the whole body, and it is passed to editSsu without changes.
     */
    suspend fun saveSSUInfo(requestBody: JsonObject) = request {
        ApiServiceHolder.apiService.editSsu(requestBody)
    }
}
