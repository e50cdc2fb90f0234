/*
 * Fetches and saves study-site data through one repository. Each public method runs a launch block
 * that awaits one repository call and stores the returned bean in the result field kept for that
 * call. Screens observe these fields, so the path is: a method is called, the repository answers,
 * and a field's value changes. Queries and saves of the same data report to separate fields, so a
 * save never overwrites a query field. Calls share nothing but the lazily built repository, and
 * this code sets no call order.
 */
package com.sollanix.application.ui.tools.org.ssu

import com.google.gson.JsonObject
import com.kunminx.architecture.domain.message.MutableResult
import com.sollanix.application.bean.SSUBaseFlowBean
import com.sollanix.application.bean.SSUDetailBean
import com.sollanix.application.bean.SSUEthicBean
import com.sollanix.application.bean.SSUInfoBean
import com.sollanix.application.bean.SSUOrgBean
import com.sollanix.application.bean.SSUPercentBean
import com.sollanix.lylib.base.BaseViewModel
import app.tools.ssu.SSUInfoRepository

open class SSUInfoViewModel : BaseViewModel() {
    val ssuInfoResult = MutableResult<SSUInfoBean>()
    val ssuInfoSaveResult = MutableResult<SSUInfoBean>()
    val ssuDetailResult = MutableResult<SSUDetailBean>()
    val ssuPercentResult = MutableResult<SSUPercentBean>()

    val baseFlowQueryResult = MutableResult<SSUBaseFlowBean>()
    val baseFlowSaveResult = MutableResult<SSUBaseFlowBean>()

    val orgQueryResult = MutableResult<SSUOrgBean>()
    val orgSaveResult = MutableResult<SSUOrgBean>()

    val ethicQueryResult = MutableResult<SSUEthicBean>()
    val ethicSaveResult = MutableResult<SSUEthicBean>()

    /**
     * Built on first use and then reused by every call on this view model instance.
     */
    private val api by lazy { SSUInfoRepository() }

    fun getSSUInfo(studysiteId: String) {
        launch {
            ssuInfoResult.value = api.getSSUInfo(studysiteId)
        }
    }

    /**
     * The saved bean goes to ssuInfoSaveResult, so ssuInfoResult keeps its last fetched value.
     */
    fun saveSSUInfo(requestBody: JsonObject) {
        launch {
            ssuInfoSaveResult.value = api.saveSSUInfo(requestBody)
        }
    }

    fun getSSUDetail(studysiteId: String) {
        launch {
            ssuDetailResult.value = api.getSSUDetail(studysiteId)
        }
    }

    fun getSSUPercent(studysiteId: String) {
        launch {
            ssuPercentResult.value = api.getSSUPercent(studysiteId)
        }
    }

    /**
     * The three methods above take a study site id, while this one and the later queries are keyed
     * by an org id.
     */
    fun getSSUOrg(orgId: String) {
        launch {
            orgQueryResult.value = api.getSSUOrg(orgId)
        }
    }

    fun saveSSUOrg(bean: SSUOrgBean) {
        launch {
            orgSaveResult.value = api.saveSSUOrg(bean)
        }
    }

    fun getSSUBaseFlow(orgId: String) {
        launch {
            baseFlowQueryResult.value = api.getSSUBaseFlow(orgId)
        }
    }

    /**
     * Both counts may be null and are passed to the repository unchanged, with no check here.
     */
    fun saveSSUBaseFlow(
        orgId: String,
        basicFlowValue: Int?,
        ssuDurationValue: Int?
    ) {
        launch {
            baseFlowSaveResult.value = api.saveSSUBaseFlow(
                orgId,
                basicFlowValue,
                ssuDurationValue
            )
        }
    }

    fun getSSUEthics(orgId: String) {
        launch {
            ethicQueryResult.value = api.getSSUEthics(orgId)
        }
    }

    fun saveSSUEthics(bean: SSUEthicBean) {
        launch {
            ethicSaveResult.value = api.saveSSUEthics(bean)
        }
    }
}
