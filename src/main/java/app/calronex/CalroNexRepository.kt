/*
 * Wraps remote API requests in suspend functions, and each one passes a block that calls the
 * service from ApiServiceHolder to the inherited apiCall helper. The paging search builds a JSON
 * body from paging counts plus property/value pairs. The other methods pass their arguments
 * straight through or take none. The class declares no fields of its own.
 */
package app.calronex

import com.google.gson.JsonObject
import com.sollanix.application.bean.BaseListBean
import com.sollanix.application.bean.CalroNexParamBean
import com.sollanix.application.bean.HotRecordBean
import com.sollanix.application.bean.OrgDetailBean
import com.sollanix.application.bean.SSUValueBean
import app.api.ApiServiceHolder
import app.base.BaseRepository

class CalroNexRepository : BaseRepository() {
    suspend fun calroNex(
        skipCount: Int,
        maxResultCount: Int,
        param: List<CalroNexParamBean>?
    ): BaseListBean<OrgDetailBean> {
        return apiCall {
            val obj = JsonObject()
            // The paging keys go in first, so a param entry with property "skipCount" or
            // "maxResultCount" replaces them, because addProperty overwrites an existing key.
            obj.addProperty("maxResultCount", maxResultCount)
            obj.addProperty("skipCount", skipCount)
            // A null list sends a body with only the two paging keys.
            param?.forEach {
                // A value that is not a String, Char, Boolean or Number, such as a list or null,
                // matches no branch and is left out of the body.
                when (it.value) {
                    is String -> {
                        obj.addProperty(it.property, it.value.toString())
                    }

                    is Char -> {
                        obj.addProperty(it.property, it.value as Char)
                    }

                    is Boolean -> {
                        obj.addProperty(it.property, it.value as Boolean)
                    }

                    is Number -> {
                        obj.addProperty(it.property, it.value as Number)
                    }
                }

            }
            ApiServiceHolder.getApiService().getFilteredStudysites(obj)
        }
    }

    /**
     * The nullable filters are handed to the service unchanged.
     */
    suspend fun searchRecords(
        name: String?,
        isDrugRecorded: Boolean?,
        isDeviceRecorded: Boolean?
    ): List<HotRecordBean> {
        return apiCall {
            ApiServiceHolder.getApiService()
                .lookupClinicalDepartments(name, isDrugRecorded, isDeviceRecorded)
        }
    }

    suspend fun getHotRecords(
        isDrugRecorded: Boolean?,
        isDeviceRecorded: Boolean?
    ): List<HotRecordBean> {
        return apiCall {
            ApiServiceHolder.getApiService()
                .getHotClinicalDepartments(isDrugRecorded, isDeviceRecorded)
        }
    }

    suspend fun getSSUBaseFlowValues(): List<SSUValueBean> {
        return apiCall {
            ApiServiceHolder.getApiService().getSsuBasicFlowList()
        }
    }

    suspend fun getSSUTimeValues(): List<SSUValueBean> {
        return apiCall {
            ApiServiceHolder.getApiService().getSsuDurationList()
        }
    }

    suspend fun getSSUEthicMeetingTimeValues(): List<SSUValueBean> {
        return apiCall {
            ApiServiceHolder.getApiService().getSsuEthicsMeetingFrequencyList()
        }
    }

}
