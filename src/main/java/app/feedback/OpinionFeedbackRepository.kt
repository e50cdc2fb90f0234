/*
 * Posts the caller-built feedback JSON body unchanged to the suggestion endpoint through the
 * inherited request helper, and returns the decoded result.
 */
package app.feedback

import app.api.ApiServiceHolder
import com.google.gson.JsonObject
import com.sollanix.application.bean.OpinionFeedbackBean
import upload.UploadRepository

/**
 * 意见反馈仓库
 */
class OpinionFeedbackRepository : UploadRepository() {

    /**
     * 提交意见反馈
     */
    suspend fun submitOpinionFeedback(requestBody: JsonObject): OpinionFeedbackBean {
        return request {
            ApiServiceHolder.getApiService().createSuggestion(requestBody)
        }
    }
}
