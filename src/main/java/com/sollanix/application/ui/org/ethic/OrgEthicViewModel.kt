/*
 * Exposes two MutableResult holders for ethic data. loadEthicMeetings fetches an organisation's
 * meetings inside the base class's launch block and posts them to ethicBeanResult, while
 * ethicResult is left for others to set.
 */
package com.sollanix.application.ui.org.ethic

import com.kunminx.architecture.domain.message.MutableResult
import com.sollanix.application.bean.EthicBean
import com.sollanix.application.ui.activity.ActivityHistoriesViewModel
import app.ethic2.OrgEthicRepository

open class OrgEthicViewModel:ActivityHistoriesViewModel() {

    val ethicResult=MutableResult<EthicBean>()
    val ethicBeanResult=MutableResult<EthicBean>()

    /**
     * Created on the first load call, then reused for later loads.
     */
    private val repository: OrgEthicRepository by lazy { OrgEthicRepository() }

    fun loadEthicMeetings(orgId: String) {
        launch {
            val value = repository.getEthicMeetings(orgId)
            ethicBeanResult.value=value
        }
    }
}
