/*
 * Wraps one suspending API call, through the base repository's request helper, that fetches an
 * organization's specialty researchers filtered by nullable drug and device record flags.
 */
package dc

import com.sollanix.application.bean.SpecialtyResearcherBean
import app.base.BaseRepository
import app.api.ApiServiceHolder

class RecordInfoRepository: BaseRepository() {

    suspend fun getOrgRecordSpecialtyResearchers(
        orgId: String?,
        isDrugRecord: Boolean?,
        isDeviceRecord: Boolean?,
    ): List<SpecialtyResearcherBean> {
        return request {
            ApiServiceHolder.getApiService()
                .getClinicalInvestigatorsPublic(orgId, isDrugRecord, isDeviceRecord)
        }
    }
}
