/*
 * Loads paged search results for cooperating companies through the repository and publishes the
 * accumulated list through resultList. The companies list and pageIndex persist across calls, so a
 * fresh search resets both and each load-more appends one page. It also converts institution
 * cooperation records into the same bean type that the adapters use.
 */
package com.sollanix.application.ui.tools.org.smo

import app.smo.AddCompanyRepository
import com.kunminx.architecture.domain.message.MutableResult
import com.sollanix.application.bean.OptimizeCompanyBean
import com.sollanix.application.bean.OrgCooperation
import com.sollanix.application.ui.tools.company.goodsservices.AddServicesOrgViewModel

class AddCompanyViewModel:AddServicesOrgViewModel() {
    private var pageIndex = 0
    val resultList = MutableResult<List<OptimizeCompanyBean>>()
    val companies = mutableListOf<OptimizeCompanyBean>()

    private val repository by lazy { AddCompanyRepository() }
    private var pageSize = 20

    fun getOptimizeCompanyList(name: String, isLoadMore: Boolean?) {
        launch {
            // The next index is kept only once its request succeeds, so a failed load-more asks
            // for the same page again.
            val nextIndex = if (isLoadMore == true) pageIndex + 1 else 0
            if (isLoadMore != true) {
                companies.clear()
            }
            // The offset is the page number times the page size; for example, the first load-more
            // requests offset 20 with size 20.
            val response = repository.getOptimizeCompanyList(name, nextIndex * pageSize, pageSize)
            pageIndex = nextIndex
            companies.addAll(response.items)
            resultList.value = companies
        }
    }

    fun toCompanyBeans(orgs: List<OrgCooperation>): List<OptimizeCompanyBean> {
        // This local list shadows the field, so converting never touches the paged results; a null
        // id, name or logo becomes an empty string.
        val companies = mutableListOf<OptimizeCompanyBean>()
        orgs.forEach {
            companies.add(
                OptimizeCompanyBean(
                    it.studysiteId ?: "",
                    it.name ?: "",
                    it.logo ?: "",
                    null,
                    null,
                    it.isApproved
                )
            )
        }
        return companies
    }

}
