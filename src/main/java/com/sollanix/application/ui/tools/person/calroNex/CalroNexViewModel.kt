/*
 * Loads reference data and organisation filter results from a lazily created CalroNexRepository
 * and publishes each response into its own MutableResult field for the UI to observe. Each public
 * method starts one request through a launch helper inherited from MyProjectViewModel. Methods
 * that take an error callback pass it to launchNotCatchErrorLiveData, so the caller receives any
 * ApiError.
 */
package com.sollanix.application.ui.tools.person.calroNex

import com.kunminx.architecture.domain.message.MutableResult
import com.sollanix.application.bean.BaseListBean
import com.sollanix.application.bean.CalroNexParamBean
import com.sollanix.application.bean.HotRecordBean
import com.sollanix.application.bean.OrgDetailBean
import com.sollanix.application.bean.SSUValueBean
import com.sollanix.application.ui.tools.person.project.MyProjectViewModel
import network.ApiError
import app.calronex.CalroNexRepository

class CalroNexViewModel : MyProjectViewModel() {
    val drugRecords = MutableResult<List<HotRecordBean>>()
    val deviceRecords = MutableResult<List<HotRecordBean>>()
    val searchResults = MutableResult<List<HotRecordBean>>()

    val ssuBaseFlowValues = MutableResult<List<SSUValueBean>>()
    val ssuEthicMeetingTimeValues = MutableResult<List<SSUValueBean>>()
    val ssuTimeValues = MutableResult<List<SSUValueBean>>()

    /**
     * Built on the first load call, then shared by every method of this instance.
     */
    private val apiService by lazy { CalroNexRepository() }

    /**
     * Besides the list, this carries the loadMore flag that calroNex copies onto the bean.
     */
    val filterResult = MutableResult<BaseListBean<OrgDetailBean>>()

    fun loadHotRecords(
        isDrugRecorded: Boolean? = null,
        isDeviceRecorded: Boolean? = null,
        error: (e: ApiError) -> Unit
    ) {
        // At most one list is filled, and device takes precedence: (true, true) fills only
        // deviceRecords. When neither flag is true, no request is made.
        launchNotCatchErrorLiveData(block = {
            if (isDeviceRecorded == true) {
                //医疗器械
                deviceRecords.value = apiService.getHotRecords(isDrugRecorded, isDeviceRecorded)
            } else if (isDrugRecorded == true) {
                //药品
                drugRecords.value = apiService.getHotRecords(isDrugRecorded, isDeviceRecorded)
            }
        }, error = error)
    }

    /**
     * Unlike loadSSUTimeValues, this and loadSSUEthicMeetingTimeValues take no error callback.
     */
    fun loadSSUBaseFlowValues() {
        launch {
            ssuBaseFlowValues.value = apiService.getSSUBaseFlowValues()
        }
    }

    fun loadSSUEthicMeetingTimeValues() {
        launch {
            ssuEthicMeetingTimeValues.value = apiService.getSSUEthicMeetingTimeValues()
        }
    }

    fun loadSSUTimeValues(error: (e: ApiError) -> Unit) {
        launchNotCatchErrorLiveData(block = {
            ssuTimeValues.value = apiService.getSSUTimeValues()
        }, error)
    }

    fun searchRecords(
        name: String?,
        isDrugRecorded: Boolean?,
        isDeviceRecorded: Boolean?,
        error: (e: ApiError) -> Unit
    ) {
        // A null name and null flags are passed to the repository unchanged.
        launchNotCatchErrorLiveData(block = {
            searchResults.value = apiService.searchRecords(name, isDrugRecorded, isDeviceRecorded)
        }, error)
    }

    fun calroNex(
        isLoadMore: Boolean? = null,
        param: List<CalroNexParamBean>?,
        isJustCount: Boolean = false,
        error: (e: ApiError) -> Unit
    ) {
        launchNotCatchErrorLiveData(block = {
            val bean = apiService.calroNex(skipCount = 0, maxResultCount = if (isJustCount) 0 else Int.MAX_VALUE,param = param)
            bean.loadMore = isLoadMore ?: false
            filterResult.value = bean
        }, error)
    }


}
