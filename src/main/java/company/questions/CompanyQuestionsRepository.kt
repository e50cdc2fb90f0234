/*
 * Fetches one page of question-and-answer data for the given id through the inherited safeApiCall
 * wrapper, with skipCount and maxResultCount as the paging bounds.
 */
package company.questions

import app.api.ApiServiceHolder
import com.sollanix.application.bean.OrgQuestionListBean
import company.repository.CompanyRepository

class CompanyQuestionsRepository : CompanyRepository() {

    suspend fun getQuestions(id: String, skipCount: Int, maxResultCount: Int): OrgQuestionListBean? =
        safeApiCall {
            ApiServiceHolder.apiService.getOrgQuestionAndAnswer(id, skipCount, maxResultCount)
        }

}
