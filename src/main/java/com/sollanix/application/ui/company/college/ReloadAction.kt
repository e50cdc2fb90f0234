/*
 * Timer callback that ignores the tick and reruns the fragment's search.
 */
package com.sollanix.application.ui.company.college

class ReloadAction(private val fragment: CompanyCollegeSearchFragment) : (Long) -> Unit {

    override fun invoke(tick: Long) {
        fragment.loadPage()
    }
}
