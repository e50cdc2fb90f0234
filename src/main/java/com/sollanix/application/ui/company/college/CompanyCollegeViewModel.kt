/*
 * Fetches a company's course tabs inside the base class's launch block and writes the repository's
 * list into tabsResult for observers. Each call replaces the previous value.
 */
package com.sollanix.application.ui.company.college

import com.kunminx.architecture.domain.message.MutableResult
import com.sollanix.application.bean.PipelineTopBean
import com.sollanix.lylib.base.BaseViewModel
import company.college.CompanyCollegeRepository

class CompanyCollegeViewModel : BaseViewModel() {

    private val repository = CompanyCollegeRepository()
    val tabsResult = MutableResult<List<PipelineTopBean>>()

    fun getCompanyCourseTabs(companyId: String) {
        launch {
            val response = repository.getCompanyCourseTabs(companyId)
            tabsResult.value = response
        }
    }

}
