/*
 * Handles a pick in the organisation-registration filter. It turns the chosen position into a
 * signUpFilterState and stores that, with the option's label, on the fragment. It then writes the
 * label into the filter text view and reloads the list.
 */
package com.sollanix.application.ui.tools.person.project

import android.widget.TextView
import com.kanyun.kace.AndroidExtensionsBase
import com.sollanix.application.R

internal class OrgRegistrationFilterSelected(private val fragment: IntentionSurveyRecordsFragment) : (Int) -> Unit {
    override fun invoke(position: Int) {
        fragment.loadingStateView?.showSuccess()
        // Position 1 maps to state 2 and position 2 to state 1; position 0, or any other position,
        // clears the filter with null.
        val signUpFilterState = when (position) {
            0 -> null
            1 -> 2
            2 -> 1
            else -> null
        }
        fragment.signUpFilterState = signUpFilterState
        // position indexes orgFilterOptions directly, so it must lie within its bounds.
        fragment.orgFilterValue = fragment.orgFilterOptions[position]
        (fragment as AndroidExtensionsBase).findViewByIdCached(fragment, R.id.tv_filter_org_registration, TextView::class.java).text =
            fragment.orgFilterOptions[position]
        fragment.reloadList(false)
    }
}
