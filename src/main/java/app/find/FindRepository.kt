/*
 * Fetches nearby users and province findings from the shared API service, each call run through
 * the inherited request helper.
 */
package app.find

import app.binding.CommonRepository
import app.api.ApiServiceHolder

class FindRepository : CommonRepository() {

    suspend fun getColleges(
        province: String?,
        take: Int,
        maxIdentityUserId: String?,
    ) = request {
        // Arguments are forwarded unchanged and in order, nulls included.
        ApiServiceHolder.get().getNearbyUsers(
            province, take, maxIdentityUserId
        )
    }

    suspend fun getFindings(
        province: String?,
    ) = request {
        ApiServiceHolder.get().getFindingsByProvince(province)
    }

}
