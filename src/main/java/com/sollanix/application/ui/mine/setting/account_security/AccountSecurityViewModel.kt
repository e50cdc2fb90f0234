/*
 * Holds the two results that AccountSecurityFragment observes. getUserComplaintState stores the
 * repository's application state in applyResult. cancellations stores the success flag of the
 * submit response in cancelResult.
 */
package com.sollanix.application.ui.mine.setting.account_security

import com.google.gson.JsonObject
import com.kunminx.architecture.domain.message.MutableResult
import com.sollanix.application.bean.SubmitResBean
import com.sollanix.lylib.base.BaseViewModel
import app.accountsecurity.AccountSecurityRepository

class AccountSecurityViewModel : BaseViewModel() {
    private val repository by lazy { AccountSecurityRepository() }
    val applyResult = MutableResult<SubmitResBean>()
    val cancelResult = MutableResult<Boolean>()

    fun cancellations() {
        launch {
            val param = JsonObject().apply {
                addProperty("cancellationContent", "申请注销账号")
            }
            // Only the response's success field is kept, and the observer turns it into a tip or a
            // toast.
            cancelResult.value = repository.cancellations(param).success
        }
    }

    fun getUserComplaintState() {
        launch {
            applyResult.value = repository.getUserComplaintState()
        }
    }
}
