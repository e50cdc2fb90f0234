/*
 * Forwards account cancellation requests and cancellation-status queries to the shared API
 * service, each through the inherited request helper.
 */
package app.accountsecurity

import app.api.ApiServiceHolder
import app.base.BaseRepository
import com.google.gson.JsonObject

open class AccountSecurityRepository : BaseRepository() {

    suspend fun cancellations(requestBody: JsonObject) = request {
        ApiServiceHolder.get().createCancellation(requestBody)
    }

    suspend fun getUserComplaintState() = request {
        ApiServiceHolder.get().cancellationStatus()
    }

}
