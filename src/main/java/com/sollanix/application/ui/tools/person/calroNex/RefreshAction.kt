/*
 * Callback that only asks the fragment to refresh its filter state.
 */
package com.sollanix.application.ui.tools.person.calroNex

class RefreshAction(
    private val fragment: CalroNexFragment
) : () -> Unit {

    override fun invoke() {
        fragment.refreshFilterState()
    }

}
