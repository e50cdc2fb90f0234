/*
 * Fetches an organization's articles and its newest session through ApiServiceHolder.apiService,
 * with each call wrapped in request and no state kept between calls.
 */
package organization.notice

import app.api.ApiServiceHolder
import com.sollanix.application.bean.ActivityBean
import com.sollanix.application.bean.ArticleListBean
import app.base.BaseRepository
import retrofit2.Response

class OrgNoticeRepository : BaseRepository() {

    suspend fun getNotice(organizationId: String, type: Int): ArticleListBean? {
        return request {
            // The type argument is sent as maxResultCount, and orderType is fixed at 1.
            ApiServiceHolder.apiService.getArticles(
                orderType = 1,
                ownerId = organizationId,
                maxResultCount = type
            )
        }
    }

    suspend fun getOrgNewActivities(organizationId: String): Response<ActivityBean> {
        return request {
            ApiServiceHolder.apiService.getOrganizationNewestSession(organizationId)
        }
    }
}
