/*
 * Item click callback that re-evaluates the fragment's filter state and returns false on every
 * click.
 */
package com.sollanix.application.ui.tools.person.calroNex

import android.view.View

class DocSubmitTypeClickHandler(
    private val fragment: CalroNexFragment
) : (View, Int) -> Boolean {

    override fun invoke(p1: View, p2: Int): Boolean {
        fragment.refreshFilterState()
        return false
    }

}
