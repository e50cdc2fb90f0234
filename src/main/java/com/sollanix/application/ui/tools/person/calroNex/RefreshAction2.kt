/*
 * Same behaviour as RefreshAction: it re-evaluates the fragment's filter state.
 */
package com.sollanix.application.ui.tools.person.calroNex

class RefreshAction2(
    private val fragment: CalroNexFragment
) : () -> Unit {

    override fun invoke() {
        fragment.refreshFilterState()
    }
}
