/*
 * Loads two SMO lists for a site id from two repositories. Preferred rows are requested with
 * isPreferred true and the others with false, and each result is published through its own
 * observable result. Each call launches separately, so the two results may arrive in either order,
 * and every completion replaces that result's previous value.
 */
package com.sollanix.application.ui.org.smo

import com.kunminx.architecture.domain.message.MutableResult
import com.sollanix.application.bean.SmoBean
import com.sollanix.application.ui.org.OrgDetailHomeViewModel
import app.smo.NoIdentifitionRepository as NoIdentificationRepository
import app.smo.OrgOptimizeRepository

class OrgBetterSMOViewModel : OrgDetailHomeViewModel() {
    /**
     * 机构优选列表
     */
    val optimizeLiveData = MutableResult<List<SmoBean>>()

    /**
     * 未认证SMO列表
     */
    val identificationLiveData = MutableResult<List<SmoBean>>()

    // 机构优选仓库
    private val optimizeRepo by lazy { OrgOptimizeRepository() }

    // 未认证SMO仓库
    private val identificationRepo by lazy { NoIdentificationRepository() }

    /**
     * 加载未认证SMO列表
     */
    fun getIdentificationSMOList(studysiteId: String, companyName: String) {
        launch {
            // isPreferred false selects the non-preferred rows; companyName is passed through
            // unchanged, and the fragment sends an empty one.
            identificationLiveData.value = identificationRepo.getSmoList(
                studysiteId,
                isPreferred = false,
                companyName = companyName
            )
        }
    }

    /**
     * 加载机构优选列表
     */
    fun getOptimizeSmoList(studysiteId: String, companyName: String) {
        // This runs independently of getIdentificationSMOList, so there is no ordering between the
        // two assignments.
        launch {
            optimizeLiveData.value =
                optimizeRepo.getSmoList(studysiteId, isPreferred = true, companyName = companyName)
        }
    }
}
