/*
 * Pages through a company service's search results for products and for indications, turning the
 * zero-based page number into an offset and a fixed limit. Each call runs inside launch, marks the
 * returned list with the caller's isLoadMore flag, and publishes it to productResult or
 * indicationResult for observers.
 */
package com.sollanix.application.ui.company.services

import com.kunminx.architecture.domain.message.MutableResult
import com.sollanix.application.bean.BaseListBean
import com.sollanix.application.bean.IndicationBean
import com.sollanix.application.bean.ResearchProductBean
import com.sollanix.lylib.base.BaseViewModel
import company.repository.CompanyRepository

class ServiceProductIndicationSearchViewModel : BaseViewModel() {
    private val service: CompanyRepository by lazy {
        CompanyRepository()
    }


    /**
     * Fixed page length; currentPage 2 sends offset 40 and limit 20, while currentPage 0 sends
     * offset 0.
     */
    private val pageSize = 20
    val productResult = MutableResult<BaseListBean<ResearchProductBean>>()
    fun searchCompanyServiceProduct(id: String, name: String, currentPage: Int, isLoadMore: Boolean) {
        launch {
            val result = service.searchCompanyServiceProduct(
                id = id, name = name, currentPage * pageSize, pageSize
            )
            result.isLoadMore = isLoadMore
            productResult.value = result
        }
    }

    val indicationResult = MutableResult<BaseListBean<IndicationBean>>()
    fun searchCompanyServiceIndication(id: String, name: String, currentPage: Int, isLoadMore: Boolean) {
        launch {
            val result = service.searchCompanyServiceIndication(
                id = id, name = name, currentPage * pageSize, pageSize
            )
            result.isLoadMore = isLoadMore
            indicationResult.value = result
        }
    }
}
