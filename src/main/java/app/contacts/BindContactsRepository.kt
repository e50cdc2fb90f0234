/*
 * Loads the members of an organization through the shared API service inside BaseRepository's
 * request wrapper. It forwards every argument unchanged, including nulls for the optional keyword
 * and type filters and for paging.
 */
package app.contacts

import app.api.ApiServiceHolder
import com.sollanix.application.bean.MembersBean
import app.base.BaseRepository

class BindContactsRepository : BaseRepository() {

    /**
     * 获取组织成员
     */
    suspend fun getMembers(
        id: String?,
        keyword: String?,   // 选填
        type: String?,   // 选填
        skipCount: Int?,
        maxResultCount: Int?
    ): List<MembersBean> {
        return request {
            ApiServiceHolder.getApiService().getOrganizationUsersWithContact(
                id, keyword, type, skipCount, maxResultCount
            )
        }
    }
}
