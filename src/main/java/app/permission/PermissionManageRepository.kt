/*
 * Wraps organization permission API calls in the inherited request helper and returns typed beans.
 * It covers a paged search of an organization's users for one module, and a paged list of
 * registration entries that can be filtered by approval status. It also sends an update of a
 * user's permission names. Each method only builds arguments and hands them to the API service.
 */
package app.permission

import app.api.ApiServiceHolder
import app.base.BaseRepository
import com.google.gson.JsonArray
import com.sollanix.application.bean.BaseListBean
import com.sollanix.application.bean.BasePermissionListBean
import com.sollanix.application.bean.IdentityInfoBean
import com.sollanix.application.bean.OrgCompanyPermissionBean
import com.sollanix.application.bean.SubmitResBean

class PermissionManageRepository : BaseRepository() {

    /**
     * 获取组织关联的用户的权限
     */
    suspend fun getOrgCertificationUsers(
        organizationId: String,
        module: String,
        filterText: String?,
        skip: Int,
        limit: Int
    ): BasePermissionListBean<IdentityInfoBean> {
        return request {
            // filterText may be null and is forwarded as is.
            ApiServiceHolder.get().getOrganizationUsersWithManagement(
                organizationId,
                module,
                filterText,
                skip,
                limit
            )
        }
    }

    /**
     * A null status is forwarded unchanged as approvalStatus.
     */
    suspend fun getOrgAuditUsers(
        organizationId: String,
        status: Int?,
        skip: Int,
        limit: Int
    ): BaseListBean<IdentityInfoBean> {
        return request {
            // The trailing false is passed by position as the fifth argument, after the named
            // ones. Kotlin accepts this only while each named argument stays in its own position,
            // so reordering them breaks the call.
            ApiServiceHolder.get().getOrganizationUserRegisterList(
                organizationId = organizationId,
                approvalStatus = status,
                skipCount = skip, maxResultCount = limit,
                false
            )
        }
    }

    /**
     * 设置组织用户权限
     * @param identityUserId String 目标主键id标识
     * @param organizationId String 目标组织
     * @param permissions List<OrgCompanyPermissionBean> 目标权限
     */
    suspend fun setOrgPermissions(
        identityUserId: String,
        organizationId: String,
        permissions: List<OrgCompanyPermissionBean>
    ): SubmitResBean {
        return request {
            // Only each permission's name goes into the JSON array, in list order, with duplicates
            // kept. An empty list sends an empty array.
            val arr = JsonArray()
            permissions.forEach { arr.add(it.name) }
            ApiServiceHolder.get().updateOrganizationUserPermissions(identityUserId, organizationId, arr)
        }
    }
}
