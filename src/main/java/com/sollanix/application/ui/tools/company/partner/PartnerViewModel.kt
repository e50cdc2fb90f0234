/*
 * Manages a company's partner list for the UI by running each repository call in a coroutine
 * started through BaseViewModel helpers and posting the outcome into a MutableResult field that
 * observers read. The up, down, delete and add calls use launchNotCatchErrorLiveData, and their
 * error callbacks toast the ApiError message. The list and search loads use plain launch with no
 * error callback. The paged loads turn a zero-based page index into a skip count using pageSize.
 */
package com.sollanix.application.ui.tools.company.partner

import app.util.ToastUtils
import com.kunminx.architecture.domain.message.MutableResult
import com.sollanix.application.bean.BaseListBean
import com.sollanix.application.bean.PartnerBean
import com.sollanix.application.bean.PartnerItemBean
import com.sollanix.application.bean.PartnerSubmitBean
import com.sollanix.lylib.base.BaseViewModel
import company.partner.PartnerRepository
import network.ApiError
import retrofit2.Response

class PartnerViewModel : BaseViewModel() {

    /**
     * Created on first use, so the repository is built only when a method first runs.
     */
    private val repository by lazy { PartnerRepository() }
    /**
     * Sets the skip step for every paged request and is the default batch size.
     */
    val pageSize = 20

    fun partnerUp(companyId: String, cooperationCustomerId: String) {
        launchNotCatchErrorLiveData(block = {
            partnerUpResult.setValue(
                repository.partnerUp(
                    companyId, cooperationCustomerId
                )
            )
        }, error = {
            ToastUtils.show(it.errorMessage)
        })
    }

    val partnerResult = MutableResult<PartnerBean>()
    fun searchPartnerList(
        companyId: String,
        keyword: String?,
        addedIds: List<String>?,
        currentPage: Int,
        isLoadMore: Boolean
    ) {
        // No error callback here. If the search fails, setValue is never reached and
        // searchPartnerResult keeps its last value.
        launch(block = {
            val bean = repository.searchPartnerList(
                companyId,
                keyword,
                addedIds,
                skipCount = currentPage * pageSize,
                maxResultCount = pageSize
            )!!
            bean.isLoadMore = isLoadMore
            searchPartnerResult.setValue(bean)
        })
    }

    fun addPartnerList(companyId: String, selectList: List<PartnerItemBean>) {
        launchNotCatchErrorLiveData(block = {
            val list = mutableListOf<PartnerSubmitBean>()
            selectList.forEach {
                // Only each item's id is sent, and duplicate selections are passed through as they
                // are.
                list.add(PartnerSubmitBean(it.id))
            }
            addPartnerListResult.setValue(
                repository.addPartnerList(
                    companyId, list
                )
            )
        }, error = {
            addPartnerErrorResult.setValue(it)
            ToastUtils.show(it.errorMessage)
        })
    }

    /**
     * Replaces partnerResult with the full list, which is not paged.
     */
    fun getPartnerList(companyId: String) {
        launch(block = {
            partnerResult.setValue(repository.getPartnerList(companyId))
        })
    }

    val partnerPageResult = MutableResult<BaseListBean<PartnerItemBean>>()
    /**
     * These hold the raw Retrofit Response from each mutation, whatever its body type.
     */
    val partnerUpResult = MutableResult<Response<*>>()
    val partnerDownResult = MutableResult<Response<*>>()
    val deletePartnerResult = MutableResult<Response<*>>()
    val searchPartnerResult = MutableResult<BaseListBean<PartnerItemBean>>()
    fun getPartnerWithPage(
        companyId: String,
        currentPage: Int,
        isLoadMore: Boolean,
        maxResultCount: Int = pageSize
    ) {
        // Skip always uses pageSize, not maxResultCount: page 1 with maxResultCount 50 skips 20
        // and requests 50.
        launch(block = {
            val bean = repository.getPartnerWithPage(
                companyId, skipCount = currentPage * pageSize, maxResultCount = maxResultCount
            )!!
            bean.isLoadMore = isLoadMore
            partnerPageResult.setValue(bean)
        })
    }

    fun partnerDelete(companyId: String, cooperationCustomerId: String) {
        launchNotCatchErrorLiveData(block = {
            deletePartnerResult.setValue(
                repository.partnerDelete(
                    companyId, cooperationCustomerId
                )
            )
        }, error = {
            ToastUtils.show(it.errorMessage)
        })
    }

    fun partnerDown(companyId: String, cooperationCustomerId: String) {
        launchNotCatchErrorLiveData(block = {
            partnerDownResult.setValue(
                repository.partnerDown(
                    companyId, cooperationCustomerId
                )
            )
        }, error = {
            ToastUtils.show(it.errorMessage)
        })
    }

    val addPartnerListResult = MutableResult<Response<*>>()
    /**
     * Only addPartnerList's error callback sets this, so observers can react to a failed add
     * besides the toast.
     */
    val addPartnerErrorResult = MutableResult<ApiError>()
}
