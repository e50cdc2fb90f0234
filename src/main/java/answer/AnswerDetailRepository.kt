/*
 * Repository for answer details. Both methods hand one API call to the inherited apiCall helper
 * and return its result. The id is passed on unchanged, null included.
 */
package answer

import app.api.ApiServiceHolder
import app.binding.CommonRepository
import com.sollanix.application.bean.AnswerDetailBean

class AnswerDetailRepository : CommonRepository() {

    suspend fun acceptAnswerById(id: String?): String {
        return apiCall {
            ApiServiceHolder.getApiService().acceptAnswer(id)
        }
    }

    suspend fun getDetail(id: String?): AnswerDetailBean {
        return apiCall {
            ApiServiceHolder.getApiService().getAnswerDetail(id)
        }
    }
}
