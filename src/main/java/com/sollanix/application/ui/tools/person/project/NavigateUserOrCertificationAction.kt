/*
 * Routes the user either to their own info page or to the certification home, depending on the
 * certified company identity state in the survey check. For state 1 or 2 it sends the user's
 * profile fields and certification flag in a bundle. For any other state it opens the
 * certification home with tab index 1. A null user means no navigation at all.
 */
package com.sollanix.application.ui.tools.person.project

import android.os.Bundle
import androidx.navigation.fragment.findNavController
import com.sollanix.application.R
import com.sollanix.application.bean.IntentionSurveyCheckBean
import com.sollanix.application.bean.UserInfoBean

class NavigateUserOrCertificationAction(
    private val user: UserInfoBean?,
    private val intentionSurveyCheckBean: IntentionSurveyCheckBean,
    private val fragment: ProjectManagerFragment
) : () -> Unit {
    override fun invoke() {
        user?.let { user ->
            // company identity state 1 or 2: go to the user's own info page
            if (intentionSurveyCheckBean.certifiedCompanyIdentityState == 2 || intentionSurveyCheckBean.certifiedCompanyIdentityState == 1) {
                fragment.findNavController().navigate(
                    R.id.selfInfoFragment,
                    Bundle().apply {
                        putString("BUNDLE_KEY_USER_AVATAR", user.avatar)
                        putString("BUNDLE_KEY_USER_NAME", user.nickName)
                        putString("BUNDLE_KEY_USER_ID", user.id)
                        putString("BUNDLE_KEY_USER_IP", user.ipRegion)
                        putString("BUNDLE_KEY_USER_OCCUPATION_TEXT", user.occupationLabelText)
                        putString("BUNDLE_KEY_USER_OCCUPATION_VALUE", user.occupationLabelValue)
                        // Unlike the other keys this one has no BUNDLE_KEY prefix, so the
                        // receiving screen must read it under this exact name.
                        putBoolean("isCertification", user.isCertificated)
                    }
                )
            } else {
                fragment.findNavController().navigate(R.id.certificateHomeFragment, Bundle().apply {
                    // The certification home receives only this tab index and no user details.
                    putInt("BUNDLE_KEY_TAB_INDEX", 1)
                })
            }
        }
    }
}
