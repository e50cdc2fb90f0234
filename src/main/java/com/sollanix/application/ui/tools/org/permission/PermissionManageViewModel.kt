/*
 * Loads paged lists of audit and certification users for an organization and submits permission
 * changes, publishing each outcome through a MutableResult for views to observe. Both loaders
 * share one page counter, so a load-more on one list continues from the page the other list last
 * reached. Each list result carries the isLoadMore flag, so observers can tell appending from
 * replacing. Permission submission goes through launchNotCatchErrorLiveData, together with the
 * caller's onError handler.
 */
package com.sollanix.application.ui.tools.org.permission

import network.ApiError
import app.permission.PermissionManageRepository
import com.kunminx.architecture.domain.message.MutableResult
import com.sollanix.application.bean.BaseListBean
import com.sollanix.application.bean.BasePermissionListBean
import com.sollanix.application.bean.IdentityInfoBean
import com.sollanix.application.bean.OrgCompanyPermissionBean
import com.sollanix.application.ui.mine.selfInfo.SelfInfoViewModel

class PermissionManageViewModel : SelfInfoViewModel() {

    /**
     * Zero-based page shared by both loaders; any call without isLoadMore true sets it back to 0.
     */
    private var page: Int = 0
    private val orgPermissionsResult = MutableResult<List<OrgCompanyPermissionBean>>()
    val certificationUsersResult = MutableResult<BasePermissionListBean<IdentityInfoBean>>()
    val auditUsersResult = MutableResult<BaseListBean<IdentityInfoBean>>()
    val submitResult = MutableResult<Boolean>()
    /**
     * Fixed page size used as the limit of every paged request, except the load-everything case.
     */
    private val pageSize: Int = 20

    /**
     * Module name sent with the certification user query.
     */
    var module = "Studysite"
    private val permissionManageRepository by lazy { PermissionManageRepository() }

    fun loadAuditUsers(id: String, isLoadMore: Boolean? = false) {
        launch {
            // The next page is kept only once its request succeeds, so a failed load-more asks
            // for the same page again.
            val nextPage = if (isLoadMore == true) page + 1 else 0

            // The status is fixed at 0. Skip is page times pageSize: after a fresh load, two
            // load-mores ask for skip 20 and then skip 40, each with limit 20.
            val result = permissionManageRepository.getOrgAuditUsers(organizationId = id,
                status = 0,
                        skip = nextPage * pageSize,
                        limit = pageSize
                    )
            page = nextPage
            result.isLoadMore = isLoadMore
            auditUsersResult.value = result
        }
    }


    fun loadCertificationUsers(
            id: String,
            filter: String? = null,
            isLoadMore: Boolean? = false
                   ) {
        // A null isLoadMore still resets the page to 0, though the request ignores it. As in
        // loadAuditUsers, the next page is kept only once its request succeeds.
        launch {
            val nextPage = if (isLoadMore == true) page + 1 else 0

            // A null isLoadMore loads everything in one request
            val result = permissionManageRepository.getOrgCertificationUsers(organizationId = id,
                                                           module = module,
                                                           filterText = filter,
                                                           skip = if (isLoadMore == null) 0
                            else nextPage * pageSize,
                    limit = if (isLoadMore == null) 999
                           else pageSize
                    )
            page = nextPage
            // The flag is copied as given, so observers receive null for the single
            // load-everything request.
            result.isLoadMore = isLoadMore
            certificationUsersResult.value = result
        }
    }

    /**
     * Sends the full permission list for one user in one organization.
     */
    fun setOrgPermissions(identityUserId: String,
            organizationId: String,
            permissions: List<OrgCompanyPermissionBean>,
            onError:(error: ApiError) -> Unit) {
        launchNotCatchErrorLiveData({
            val result = permissionManageRepository.setOrgPermissions(
                    identityUserId = identityUserId,
                    organizationId = organizationId,
                    permissions = permissions
                                                   )

            // Observers receive the repository's success flag, so an unsuccessful response
            // publishes false.
            submitResult.value = result.success
                                    }, onError)
    }
}
