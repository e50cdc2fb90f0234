/*
 * Holds the company id and the two results the fragment observes, each filled by a repository call
 * made inside launch.
 */
package com.sollanix.application.ui.company.questions

import com.kunminx.architecture.domain.message.MutableResult
import com.sollanix.application.bean.ContactsBean
import com.sollanix.application.bean.OrgQuestionListBean
import com.sollanix.application.common.CommonViewModel
import company.questions.CompanyQuestionsRepository

class CompanyDetailQuestionsViewModel : CommonViewModel() {
    var companyId : String? = null

    val contactsResult = MutableResult<List<ContactsBean>>()
    val questionsResult = MutableResult<OrgQuestionListBean>()

    private val repository: CompanyQuestionsRepository by lazy { CompanyQuestionsRepository() }

    fun fetchOrgContacts() {
        launch {
            // Without a company id, no request is made and contactsResult keeps its last value.
            val orgId = companyId ?: return@launch
            // Contacts are requested with the fixed kind "Company", and only the items list is
            // published.
            val list = repository.getOrgContactsById(orgId, "Company")
            contactsResult.value = list.items
        }
    }

    fun fetchQuestions() {
        launch {
            val companyId = companyId ?: return@launch
            // Always passes 0 and 20, so every call asks for the same slice of questions.
            val list = repository.getQuestions(companyId, 0, 20)
            questionsResult.value = list
        }
    }
}
