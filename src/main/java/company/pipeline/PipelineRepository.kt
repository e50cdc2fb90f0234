/*
 * Gives suspend access to the product pipeline endpoints and the therapy area tree of the shared
 * API service. Each method runs one API call inside the request block inherited from
 * BaseRepository and returns its result.
 */
package company.pipeline

import app.api.ApiServiceHolder
import app.base.BaseRepository
import com.google.gson.JsonObject
import com.sollanix.application.bean.PipelineBean
import com.sollanix.application.bean.TherapyAreaBean

class PipelineRepository : BaseRepository() {
    /**
     * When state is omitted, null is passed to the endpoint.
     */
    suspend fun getPipelineList(companyId: String, state: Int? = null): List<PipelineBean> {
        return request { ApiServiceHolder.getApiService().getProductPipelines(companyId, state) }
    }

    /**
     * The JSON body built by the caller goes to the API call unchanged.
     */
    suspend fun addPipeline(requestBody: JsonObject): PipelineBean {
        return request { ApiServiceHolder.getApiService().createProductPipeline(requestBody) }
    }

    suspend fun updatePipeline(id: String, requestBody: JsonObject): PipelineBean {
        return request { ApiServiceHolder.getApiService().updateProductPipeline(id, requestBody) }
    }

    suspend fun deletePipeline(id: String): String {
        return request { ApiServiceHolder.getApiService().deleteProductPipeline(id) }
    }

    suspend fun getTherapyArea(): List<TherapyAreaBean> {
        return request { ApiServiceHolder.getApiService().getIndicationClassificationsWithChildren() }
    }
}
