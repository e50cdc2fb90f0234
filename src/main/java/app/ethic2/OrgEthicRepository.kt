/*
 * Gets an organization's ethics meeting dates from the API service through the inherited request
 * wrapper.
 */
package app.ethic2

import app.api.ApiServiceHolder
import app.base.BaseRepository
import com.sollanix.application.bean.EthicBean

class OrgEthicRepository: BaseRepository() {

    /**
     * 获取组织会议日期
     */
    suspend fun getEthicMeetings(orgId: String): EthicBean? = request {
        ApiServiceHolder.getApiService().getEthicsMeetingDates(orgId)
    }
}
