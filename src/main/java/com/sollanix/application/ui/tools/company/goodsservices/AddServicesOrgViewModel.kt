/*
 * Loads cooperating organizations for service editing from CompanyRepository. It can load one list
 * filtered by the inherited keyword, or pages of 20 filtered by name. Observers read the results
 * from two MutableResult fields.
 */
package com.sollanix.application.ui.tools.company.goodsservices

import com.kunminx.architecture.domain.message.MutableResult
import com.sollanix.application.bean.BaseListBean
import com.sollanix.application.bean.OrgCooperation
import com.sollanix.application.ui.certificate.orgSelect.OrgSelectViewModel
import company.repository.CompanyRepository

open class AddServicesOrgViewModel : OrgSelectViewModel() {
    private var pageIndex = 0
    val cooperationListResult = MutableResult<List<OrgCooperation>>()
    val pagedCooperationResult = MutableResult<BaseListBean<OrgCooperation>>()
    private val pageSize = 20

    private val apiService: CompanyRepository by lazy {
        CompanyRepository()
    }

    fun loadOrgCooperationList() {
        launch {
            cooperationListResult.value = apiService.getServicesOrgCooperationList("", keyword.get() ?: "")
        }
    }

    fun loadPagedOrgCooperation(name: String, isLoadMore: Boolean?) {
        launch {
            // Load-more advances one page past the last loaded page; null or false restarts at
            // page 0. For example, after page 2, load more requests offset 3*20=60.
            val nextIndex = if (isLoadMore == true) {
                pageIndex + 1
            } else {
                0
            }
            val result = apiService.getServicesOrgCooperationListPaged(
                name,
                nextIndex * pageSize // 处理分页
                ,
                pageSize
            )
            // pageIndex only moves after the request returns, so a request that throws keeps the
            // previous page.
            pageIndex = nextIndex
            // The flag is copied onto the result so observers receive it together with the page.
            result.loadMore = isLoadMore
            pagedCooperationResult.value = result
        }
    }

}
