package com.sollanix.application.ui.user.follow

import app.follow.FollowRepository as AppLoader
import com.kunminx.architecture.domain.message.MutableResult
import com.sollanix.application.bean.BaseListBean
import com.sollanix.application.bean.CompanyDetailBean
import com.sollanix.application.bean.OrgDetailBean
import com.sollanix.application.bean.UserInfoBean
import com.sollanix.application.common.CommonViewModel

class TypeFollowViewModel : CommonViewModel() {
    /**
     * Shared by the company and org loaders: any first-page load resets it to 0, and a load-more
     * advances from wherever the last call left it.
     */
    private var pageIndex = 0
    private var userPageIndex = 0
    val userListResult: MutableResult<BaseListBean<UserInfoBean>> = MutableResult()
    val orgListResult: MutableResult<BaseListBean<OrgDetailBean>> = MutableResult()
    val companyListResult: MutableResult<BaseListBean<CompanyDetailBean>> = MutableResult()
    val userTotalCount: MutableResult<Int> = MutableResult()
    val orgTotalCount: MutableResult<Int> = MutableResult()
    val companyTotalCount: MutableResult<Int> = MutableResult()
    private val pageSize = 20
    private val service by lazy {
        AppLoader()
    }

    /**
     * Passing null for isLoadMore explicitly throws at the !! below.
     */
    fun loadCompanyFlowList(
        id: String? = null,
        sorting: String? = null,
        isLoadMore: Boolean? = false
    ) {
        launch {
            // Next page when loading more, otherwise start over from the first page; it is kept
            // once the request returns.
            val page = if (isLoadMore!!) pageIndex + 1 else 0
            // The offset is page times pageSize; e.g. page 2 requests 20 items starting at 40.
            service.getCompanyFollowList(id, sorting, page * pageSize, pageSize).apply {
                pageIndex = page
                // The flag travels with the result, so observers can tell a next page from a fresh
                // list.
                loadMore = isLoadMore
                companyListResult.value = this
                companyTotalCount.value = totalCount
            }
        }
    }

    fun loadOrgFlowList(
        id: String? = null,
        sorting: String? = null,
        isLoadMore: Boolean? = false
    ) {
        launch {
            val page = if (isLoadMore!!) pageIndex + 1 else 0
            service.getOrgFollowList(id, sorting, page * pageSize, pageSize).apply {
                pageIndex = page
                loadMore = isLoadMore
                orgListResult.value = this
                orgTotalCount.value = totalCount
            }
        }
    }

    fun loadUserFlowList(
        id: String? = null,
        sorting: String? = null,
        isLoadMore: Boolean? = false
    ) {
        launch {
            val page = if (isLoadMore!!) userPageIndex + 1 else 0
            service.getUserFollowList(id, sorting, page * pageSize, pageSize).apply {
                userPageIndex = page
                loadMore = isLoadMore
                userListResult.value = this
                userTotalCount.value = totalCount
            }
        }
    }
}
