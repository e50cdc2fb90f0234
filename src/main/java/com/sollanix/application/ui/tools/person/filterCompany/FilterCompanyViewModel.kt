/*
 * Loads the company filter screen's data from a repository and publishes each result into its own
 * MutableResult: the filter options and service types, pages of matching companies, recommended
 * companies and trial systems. The repository is created lazily on first use, so building the
 * ViewModel starts no repository work. Each call runs in the base class's launch helpers and
 * writes its MutableResult only after the repository call returns. Paged company search shares one
 * pageIndex counter. Each request resets or advances it, and a failed request steps it back.
 */
package com.sollanix.application.ui.tools.person.filterCompany

import app.tools.filtercompany.FilterCompanyRepository
import com.kunminx.architecture.domain.message.MutableResult
import com.sollanix.application.bean.BaseListBean
import com.sollanix.application.bean.CompanyDetailBean
import com.sollanix.application.bean.FilterRecommendCompanyBean
import com.sollanix.application.bean.FilterResBean
import com.sollanix.application.bean.GoodsServicesTypeBean
import com.sollanix.application.bean.ProvinceCodeBean
import com.sollanix.application.bean.TestSystemBean
import com.sollanix.application.common.CommonViewModel
import network.ApiError

class FilterCompanyViewModel : CommonViewModel() {

    val filterResult = MutableResult<FilterResBean>()

    val companyList = MutableResult<BaseListBean<CompanyDetailBean>>()
    val recommendCompanies = MutableResult<List<FilterRecommendCompanyBean>>()

    val serviceTypes = MutableResult<List<GoodsServicesTypeBean>>()

    val trialSystems = MutableResult<List<TestSystemBean>>()

    /**
     * The lazy delegate builds FilterCompanyRepository the first time any fetch method reads
     * serviceRepository.
     */
    private val serviceLazy = lazy { FilterCompanyRepository() }
    private val serviceRepository: FilterCompanyRepository by serviceLazy

    /**
     * This is a zero-based page number, and the request offset is pageIndex * pageSize. For
     * example, page 3 requests offset 60 with a limit of 20.
     */
    var pageIndex = 0
    private val pageSize = 20


    fun getCompanyFilter() {
        launch {
            val bean = serviceRepository.getCompanyFilter().apply {
                // This inserts a fixed entry with an empty code at index 0, so it appears before
                // every province the server returns. It requires provinces to be a mutable list.
                provinces.add(
                    0,
                    ProvinceCodeBean(null, code = "", name = "全国")
                )
            }
            filterResult.value = bean
            // The service types are copied into a new mutable list before they are published.
            serviceTypes.value = bean.companyServiceTypes.toMutableList()
        }
    }

    fun getCompanyFilterResult(
        serviceType: String,
        areaCode: String,
        registrationNo:String?=null,
        studysiteIds: List<String>? = null,
        productCodes: List<String>? = null,
        indicationCodes: List<String>? = null,
        trialSystemTypes: List<String>? = null,
        isLoadMore: Boolean? = null,
        error: (ApiError) -> Unit
    ) {
        // On failure, the error block undoes a load-more increment before calling the caller's
        // callback. For example, if loading page 2 fails, pageIndex returns to 1. A failed fresh
        // search stays at 0.
        launchNotCatchErrorLiveData({
            // A load-more request advances to the next page, and any other value, including null,
            // restarts at page 0.
            if (isLoadMore == true) {
                pageIndex++
            } else {
                pageIndex = 0
            }
            val bean =
                serviceRepository.getCompanyFilterResult(
                    serviceType,
                    areaCode,
                    registrationNo = registrationNo,
                    studysiteIds,
                    productCodes,
                    indicationCodes,
                    trialSystemTypes,
                    pageIndex * pageSize,
                    pageSize
                )
            // The request mode is stored on the result, so companyList observers can tell an
            // appended page from a fresh search.
            bean.loadMore = isLoadMore
            companyList.value = bean
        }, error = {
            if (pageIndex > 0) pageIndex--
            error.invoke(it)
        })
    }

    fun getFilterRecommendCompany(
        serviceType: String,
        areaCode: String,
        registrationNo: String?,
        studysiteIds: List<String>?
    ) {
        launch {
            val list = serviceRepository.getFilterRecommendCompany(
                serviceType,
                areaCode,
                registrationNo,
                studysiteIds
            )
            // Observers receive a new ArrayList copy of the repository's list.
            recommendCompanies.value = ArrayList(list)
        }
    }

    fun getTrialSystemList() {
        launch {
            trialSystems.value = serviceRepository.getTrialSystemList()
        }
    }
}
