/*
 * Suspending wrappers that load follow-related lists from the shared API service, each through the
 * inherited request helper. The follow list and the company, organization and user lists page by
 * skip count and max count. The last three also take an id and a sorting key. The recommendation
 * list takes an optional maxUserId in place of a skip count.
 */
package app.follow

import app.api.ApiServiceHolder
import app.binding.CommonRepository
import com.sollanix.application.bean.BaseListBean
import com.sollanix.application.bean.CompanyDetailBean
import com.sollanix.application.bean.FollowListBeanItem
import com.sollanix.application.bean.OrgDetailBean
import com.sollanix.application.bean.UserInfoBean
import com.sollanix.application.bean.RecommendUser

class FollowRepository() : CommonRepository() {
    // 关注的人列表
    suspend fun getFollowList(
        skipCount: Int, maxResultCount: Int
    ): MutableList<FollowListBeanItem>? = request {
        // The result type is nullable, so callers must handle null as well as an empty list.
        ApiServiceHolder.getApiService()
            .getAttentionContentList(
                skipCount = skipCount,
                maxResultCount = maxResultCount,
            )
    }

    // 推荐关注
    suspend fun getRecommendUserList(
        maxResultCount: Int?, maxUserId: String?,
    ): MutableList<RecommendUser>? = request {
        // Both arguments are nullable and are passed by name, so null goes to the service
        // unchanged.
        ApiServiceHolder.getApiService()
            .getRecommendUserList(
                maxResultCount = maxResultCount,
                maxUserId = maxUserId,
            )
    }

    // 关注的企业列表
    suspend fun getCompanyFollowList(
        id: String?, sorting: String?, skipCount: Int, maxResultCount: Int
    ): BaseListBean<CompanyDetailBean> = request {
        // Unlike the two methods above, these three return non-null lists. Their arguments go by
        // position, so the order must match the service method's parameters.
        ApiServiceHolder.getApiService().getCompanyFollowList(id, sorting, skipCount, maxResultCount)
    }

    // 关注的机构列表
    suspend fun getOrgFollowList(
        id: String?, sorting: String?, skipCount: Int, maxResultCount: Int
    ): BaseListBean<OrgDetailBean> = request {
        ApiServiceHolder.getApiService().getOrgFollowList(id, sorting, skipCount, maxResultCount)
    }

    // 关注的用户列表
    suspend fun getUserFollowList(
        id: String?, sorting: String?, skipCount: Int, maxResultCount: Int
    ): BaseListBean<UserInfoBean> = request {
        ApiServiceHolder.getApiService().getUserFollowList(id, sorting, skipCount, maxResultCount)
    }

}
