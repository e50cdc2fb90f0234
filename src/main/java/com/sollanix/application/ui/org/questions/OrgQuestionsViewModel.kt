/*
 * Loads an organisation's questions and contacts through OrgQuestionsRepository and publishes them
 * to two observed results; every call returns without a request while orgId is null.
 */
package com.sollanix.application.ui.org.questions

import com.kunminx.architecture.domain.message.MutableResult
import com.sollanix.application.bean.ContactsBean
import com.sollanix.application.bean.OrgQuestionListBean
import com.sollanix.application.ui.org.OrgDetailHomeViewModel
import org.meldera.OrgQuestionsRepository

class OrgQuestionsViewModel : OrgDetailHomeViewModel() {
    var orgId: String? = null

    private val apiService by lazy { OrgQuestionsRepository() }
    val contactsResult = MutableResult<List<ContactsBean>>()
    val questionListResult = MutableResult<OrgQuestionListBean>()

    fun getQuestionFragmentData() {
        launch {
            val id = orgId ?: return@launch

            // 获取问答列表
            val questionResult = apiService.getQuestions(id, 0, 20)
            questionListResult.value = questionResult


            // 获取机构联系人
            val response = apiService.getContactsList(id, "Studysite")
            contactsResult.value = response.items

        }
    }

    /**
     * Pages through the questions, 10 by default, posting into the same result as the first page.
     */
    fun getQuestions(skipCount: Int, maxResultCount: Int = 10) {
        launch {
            val id = orgId ?: return@launch
            questionListResult.value = apiService.getQuestions(id, skipCount, maxResultCount)
        }
    }

}
