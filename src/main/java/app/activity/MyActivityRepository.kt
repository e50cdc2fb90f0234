/*
 * Fetches the user's paged activity list and deletes events through the shared API service. Each
 * call is passed as a block to the inherited api function.
 */
package app.activity

import app.api.ApiServiceHolder
import app.base.BaseRepository
import com.sollanix.application.bean.ActivitiesBean
import retrofit2.Response

class MyActivityRepository : BaseRepository() {
    suspend fun getPublishActivities(
        orgId: String?,
        skipCount: Int,
        maxResultCount: Int,
        type: Int
    ): ActivitiesBean = api { ApiServiceHolder.getApiService().getMyActivities(
        organizationId = orgId,
        userType = if (orgId != null) {
            // With an orgId, type 0 maps to userType 1 and any other type maps to 2. Without an
            // orgId, userType is 0 and createUserId is sent as true. For example, orgId null with
            // type 5 gives userType 0.
            if (type == 0) {
                1
            } else {
                2
            }
        } else {
            0
        },
        createUserId = if (orgId == null) { true } else null,
        skipCount = skipCount,
        maxResultCount = maxResultCount
    ) }

    suspend fun delete(eventId: String) = api { ApiServiceHolder.getApiService().deleteEvent(eventId) }
}
