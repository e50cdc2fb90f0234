/*
 * Loads codes of a given type and saves an occupation label for an id, both through safeApiCall.
 */
package identity

import app.api.ApiServiceHolder
import app.base.BaseRepository

class IdentityRepository : BaseRepository(){

    suspend fun getIdentity(type:String)= safeApiCall { ApiServiceHolder.apiService.getCodesByType(type) }

    /**
     * The label and its value are passed by name, so swapping the two strings would not be caught
     * by the compiler.
     */
    suspend fun setOccupationLabel(id:String, occupationLabel:String, occupationLabelValue:String)= safeApiCall { ApiServiceHolder.apiService.setOccupationLabel(id = id, occupationLabel = occupationLabel, occupationLabelValue = occupationLabelValue) }
}
