/*
 * Sends add-points requests through a PointRepository built on first use; results are only logged,
 * with errorCode and errorMessage at verbose level.
 */
package com.sollanix.application.common

import com.sollanix.lylib.base.BaseViewModel
import app.binding.PointRepository
import app.util.CommonUtils

/**
 * 积分 viewmodel
 */
class PointViewModel : BaseViewModel() {

    private val service: PointRepository by lazy { PointRepository() }

    /**
     * relateId is optional, null by default, and is passed through unchanged.
     */
    fun addProjectPoint(functionName: String, relateId: String? = null) {
        launchNotCatchErrorLiveData({ service.addProjectPoint(functionName, relateId) }, {
            CommonUtils.logVerbose("====addPoint:${it.errorCode}---${it.errorMessage}")
        })
    }


}
