package dc

import com.sollanix.application.bean.SpecialtyResearcherBean
import oe.BaseRepository
import app.api.ApiServiceHolder

class RecordInfoRepository: BaseRepository() {

    /**
     * All three arguments may be null and are passed unchanged to getClinicalInvestigatorsPublic.
     */
    suspend fun getOrgRecordSpecialtyResearchers(
        id: String?,
        isDrugRecorded: Boolean?,
        isDeviceRecorded: Boolean?,
    ): List<SpecialtyResearcherBean> {
        return request {
            ApiServiceHolder.getApiService()
                .getClinicalInvestigatorsPublic(id, isDrugRecorded, isDeviceRecorded)
        }
    }
}
