/*
 * Loads one trial by id and publishes it through trialResult, which the fragment observes.
 * getDetail runs the request inside BaseViewModel's launch. The repository is created only on
 * first use.
 */
package com.sollanix.application.ui.detail.trial

import com.kunminx.architecture.domain.message.MutableResult
import com.sollanix.application.bean.TrialBean
import com.sollanix.lylib.base.BaseViewModel
import data.TrialRepository

class TrialDetailViewModel : BaseViewModel() {

    val trialResult: MutableResult<TrialBean> = MutableResult()

    private val repository: TrialRepository by lazy { TrialRepository() }

    fun getDetail(id: String) {
        launch {
            // Each call overwrites trialResult, so repeated loads emit again.
            trialResult.value = repository.getTrialDetail(id)
        }
    }
}
