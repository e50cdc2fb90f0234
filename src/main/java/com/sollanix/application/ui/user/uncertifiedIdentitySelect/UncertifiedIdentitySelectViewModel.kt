/*
 * Loads occupation label lists and submits the chosen label for the stored user, exposing the
 * results as observable values. loadIdentityList routes each fetched list by its type into one of
 * two label results. setOccupationLabel posts the server's success flag to submitSuccess, or hands
 * a failure's message to the caller's callback.
 */
package com.sollanix.application.ui.user.uncertifiedIdentitySelect

import com.kunminx.architecture.domain.message.MutableResult
import com.sollanix.application.bean.IdentityBean
import com.sollanix.application.bean.SubmitResBean
import com.sollanix.lylib.base.BaseViewModel
import identity.IdentityRepository
import app.util2.SharedPrefs

class UncertifiedIdentitySelectViewModel : BaseViewModel() {
    val companyLabelList: MutableResult<List<IdentityBean>> = MutableResult()
    val studysiteLabelList: MutableResult<List<IdentityBean>> = MutableResult()
    val submitSuccess: MutableResult<Boolean> = MutableResult()

    private val repository: IdentityRepository by lazy {
        IdentityRepository()
    }

    /**
     * Only the two label types matched below are routed; for any other type the list is still
     * fetched and then discarded.
     */
    fun loadIdentityList(type: String) {
        launch {
            repository.getIdentity(type).let { bean ->
                when (type) {
                    "CompanyOccupationLabel" -> {
                        companyLabelList.value = bean
                    }
                    "StudysiteOccupationLabel" -> {
                        studysiteLabelList.value = bean
                    }
                }
            }
        }
    }

    /**
     * When no user id is stored, no request is made and neither submitSuccess nor onPostError is
     * touched.
     */
    fun setOccupationLabel(
        occupationLabelText: String,
        occupationLabelValue: String, onPostError: (String) -> Unit
    ) {
        // Only submit when a user id is stored
        SharedPrefs.getStringOrInt("userId")?.let { uid ->
            launchWithErrorCallback(block = {
                val bean: SubmitResBean = repository.setOccupationLabel(
                    uid, occupationLabelText,
                    occupationLabelValue
                )
                submitSuccess.value = bean.success
            }, error = {
                onPostError(it.errorMessage)
            })
        }
    }
}
