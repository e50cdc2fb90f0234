/*
 * Loads an organization's questions and answers by id, skipCount and maxResultCount, running the
 * call inside the request block inherited from OrgContactsRepository.
 */
package org.meldera

import app.api.ApiServiceHolder
import app.contacts.OrgContactsRepository
import com.sollanix.application.bean.OrgQuestionListBean

class OrgQuestionsRepository : OrgContactsRepository() {

    suspend fun getQuestions(
        id: String, skipCount: Int, maxResultCount: Int
    ): OrgQuestionListBean {
        return request {
            ApiServiceHolder.getApiService()
                .getOrgQuestionAndAnswer(id, skipCount, maxResultCount)
        }
    }

}
