/*
 * Passes a colleague search and a recommended-organization query straight through to the shared
 * API service, each inside the inherited request block. getColleagues forwards all eight filter
 * and paging arguments positionally, nulls included, so its parameter order must match
 * getColleaguesList. getRecommendColleagueList forwards only a count and returns organizations
 * rather than users.
 */
package app.tools.colleague

import com.sollanix.application.bean.BaseListBean
import com.sollanix.application.bean.OrgCompanyBean
import com.sollanix.application.bean.RecommendUser
import app.api.ApiServiceHolder
import app.base.BaseRepository

/**
 * 同事搜寻 Repository
 */
class ColleagueSeekRepository : BaseRepository() {

    /**
     * 获取推荐同事列表
     */
    suspend fun getColleagues(
        nickName: String?,
        organizationId: String?,
        organizationName: String?,
        ipRegion: String?,
        identityLabelValue: String?,
        excludeIds: List<String>?,
        skipCount: Int,
        maxResultCount: Int
    ): BaseListBean<RecommendUser> {
        return request {
            // The nullable filters reach the API unchanged, because nothing here drops, trims or
            // defaults them before the call.
            ApiServiceHolder.getApiService().getColleaguesList(
                nickName,
                organizationId,
                organizationName,
                ipRegion,
                identityLabelValue,
                excludeIds,
                skipCount,
                maxResultCount
            )
        }
    }

    /**
     * 获取公司列表
     */
    suspend fun getRecommendColleagueList(
        count: Int,
    ): List<OrgCompanyBean> {
        return request {
            ApiServiceHolder.getApiService().getRecommendedOrganizations(
                count
            )
        }
    }
}
