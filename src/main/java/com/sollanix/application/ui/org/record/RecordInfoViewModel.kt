/*
 * Loads an organization's researchers separately for drug records and for device records, and
 * publishes each list on its own result for the fragment to observe. Both public load methods call
 * the shared method with exactly one flag true, and that flag decides which result is set.
 */
package com.sollanix.application.ui.org.record

import com.kunminx.architecture.domain.message.MutableResult
import com.sollanix.application.bean.SpecialtyResearcherBean
import com.sollanix.application.ui.org.OrgDetailHomeViewModel
import dc.RecordInfoRepository

class RecordInfoViewModel : OrgDetailHomeViewModel() {
    /**
     * The repository is created on the first request, not when the view model is built.
     */
    private val recordInfoRepository by lazy { RecordInfoRepository() }

    private val drugResearchers = MutableResult<List<SpecialtyResearcherBean>>()
    fun getDrugResearchers() = drugResearchers
    fun loadDrugRecords(id: String) {
        getOrgRecordSpecialtyResearchers(id, isDrugRecorded = true, isDeviceRecorded = false)
    }

    private val applianceResearchers = MutableResult<List<SpecialtyResearcherBean>>()
    fun getApplianceResearchers() = applianceResearchers
    fun loadApplianceRecords(id: String) {
        getOrgRecordSpecialtyResearchers(id, isDrugRecorded = false, isDeviceRecorded = true)
    }

    fun getOrgRecordSpecialtyResearchers(id: String, isDrugRecorded: Boolean?, isDeviceRecorded: Boolean?) = launch {
        // At most one branch can run. (true, false) or (true, null) sets the drug list, and
        // (false, true) sets the device list. If both flags are true, or neither is true, nothing
        // is set.
        if (isDrugRecorded==true && isDeviceRecorded != true){
            drugResearchers.setValue(
                recordInfoRepository.getOrgRecordSpecialtyResearchers(
                    orgId = id,
                    isDrugRecord = isDrugRecorded,
                    isDeviceRecord = isDeviceRecorded
                )
            )
        }
        if (isDeviceRecorded==true && isDrugRecorded != true){
            applianceResearchers.setValue(
                recordInfoRepository.getOrgRecordSpecialtyResearchers(
                    orgId = id,
                    isDrugRecord = isDrugRecorded,
                    isDeviceRecord = isDeviceRecorded
                )
            )
        }
    }
}
