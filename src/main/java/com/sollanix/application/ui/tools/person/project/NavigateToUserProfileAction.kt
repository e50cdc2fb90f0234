/*
 * Click handler that sends a user either to their profile screen or to certification. Nothing
 * happens when the user passed in at construction is null. A certifiedCompanyIdentityState of 1 or
 * 2 opens selfInfoFragment with the user's fields packed into a Bundle. Any other value, including
 * 0 or a negative one, opens certificateHomeFragment instead.
 */
package com.sollanix.application.ui.tools.person.project

import android.os.Bundle
import androidx.navigation.fragment.findNavController
import com.sollanix.application.R
import com.sollanix.application.bean.IntentionSurveyCheckBean
import com.sollanix.application.bean.UserInfoBean

class NavigateToUserProfileAction(
    private val user: UserInfoBean?,
    private val intentionSurveyCheckBean: IntentionSurveyCheckBean,
    private val fragment: IntentionSurveyRecordsFragment
) : () -> Unit {

    override fun invoke() {
        this.user?.let { user ->
            if (intentionSurveyCheckBean.certifiedCompanyIdentityState == 2 || intentionSurveyCheckBean.certifiedCompanyIdentityState == 1) {
                fragment.findNavController().navigate(R.id.selfInfoFragment,
                    Bundle().apply {
                        // Each value is taken from the user captured at construction, so later
                        // changes to the user are not seen here.
                        putString("BUNDLE_KEY_USER_AVATAR", user.avatar)
                        putString("BUNDLE_KEY_USER_NAME", user.nickName)
                        putString("BUNDLE_KEY_USER_ID", user.id)
                        putString("BUNDLE_KEY_USER_IP", user.ipRegion)
                        putString("BUNDLE_KEY_USER_OCCUPATION_TEXT", user.occupationLabelText)
                        putString("BUNDLE_KEY_USER_OCCUPATION_VALUE", user.occupationLabelValue)
                        putBoolean("isCertification", user.isCertificated)
                    }
                )
            } else {
                // 跳转到认证页面
                fragment.findNavController().navigate(R.id.certificateHomeFragment, Bundle().apply {
                    // Asks the certification screen for its tab at index 1.
                    putInt("BUNDLE_KEY_TAB_INDEX", 1)
                })
            }
        }
    }
}
