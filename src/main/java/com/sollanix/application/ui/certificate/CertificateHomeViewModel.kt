/*
 * Extends SelfInfoViewModel with an observable user identity that holds a new, empty
 * UserIdentityBean from construction onward.
 */
package com.sollanix.application.ui.certificate

import androidx.databinding.ObservableField
import com.sollanix.application.bean.UserIdentityBean
import com.sollanix.application.ui.mine.selfInfo.SelfInfoViewModel

class CertificateHomeViewModel : SelfInfoViewModel() {

    val userIdentity: ObservableField<UserIdentityBean> = ObservableField()

    init {
        userIdentity.set(UserIdentityBean())
    }
}
