/*
 * Fetches one question's detail by id through the getQuestionDetail API call, run inside the
 * request wrapper inherited from CommonRepository.
 */
package app.questiondetail

import app.api.ApiServiceHolder
import app.binding.CommonRepository
import com.sollanix.application.bean.QuestionDetailBean

class QuestionDetailRepository : CommonRepository() {
    suspend fun getDetail(id: String): QuestionDetailBean {
        return request {
            ApiServiceHolder.getApiService().getQuestionDetail(id)
        }
    }
}
