/*
 * Click handler that navigates from the user home page fragment to the activity publish
 * destination and ignores the clicked view.
 */
package com.sollanix.application.ui.user

import android.view.View
import androidx.navigation.fragment.findNavController
import com.sollanix.application.R

internal class ActivityPublishClick(
    private val fragment: UserHomePageFragment,
) : (View) -> Unit {
    override fun invoke(it: View) {
        fragment.findNavController().navigate(R.id.activityPublishFragment)
    }
}
