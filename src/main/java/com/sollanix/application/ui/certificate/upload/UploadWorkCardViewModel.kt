/*
 * Keeps the picked image path and two result streams. upload sends the file and publishes its
 * response as a string, and doUserIdentity sends the bean and publishes its result. Failures of
 * either go to the caller's onError.
 */
package com.sollanix.application.ui.certificate.upload

import androidx.databinding.ObservableField
import network.ApiError
import com.kunminx.architecture.domain.message.MutableResult
import com.sollanix.application.bean.UserIdentityBean
import com.sollanix.application.bean.UserIdentityResultBean
import com.sollanix.lylib.base.BaseViewModel
import upload.UploadRepository

class UploadWorkCardViewModel : BaseViewModel() {
    val uploadResult = MutableResult<String>()
    val identityResult = MutableResult<UserIdentityResultBean>()
    val imagePath = ObservableField("")
    private val repository by lazy {
        UploadRepository()
    }
    fun upload(
        usedById: String = "",
        onError: ((ApiError) -> Unit)? = null,
    ) {
        launchWithErrorCallback(
            {
                // imagePath is read when the coroutine runs, so the path sent is the one the
                // fragment just validated.
                uploadResult.value = repository.upload(usedById, imagePath.get()!!).string()
            },
            onError
        )
    }

    fun doUserIdentity(userIdentityBean: UserIdentityBean,onError: ((ApiError) -> Unit)?){
        launchWithErrorCallback({
            identityResult.value = repository.userIdentity(userIdentityBean)
        },onError)
    }

}
