/*
 * Submits a document report JSON object through the shared ApiService, wrapped by the inherited
 * request helper.
 */
package app.report

import app.api.ApiServiceHolder
import upload.UploadRepository
import com.google.gson.JsonObject

class DocReportRepository : UploadRepository() {

    /**
     * 文档举报
     */
    suspend fun docAccusations(requestBody: JsonObject) = request {
        ApiServiceHolder.getApiService().createAccusation(requestBody)
    }

}
