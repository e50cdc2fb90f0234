/*
 * Re-evaluates the add-policy button's visibility whenever the adapter reports a count, using the
 * adapter's own item count rather than the passed count.
 */
package com.sollanix.application.ui.tools.org.ssu

import android.widget.TextView
import com.sollanix.application.R

class AddButtonListener(private val fragment: SSUOrgFragment) : (Int) -> Unit {
    override fun invoke(count: Int) {
        fragment.setAddButtonVisibility(
                fragment.requireView().findViewById<TextView>(R.id.tv_favorable_add),
                fragment.favorableAdapter.getItems().size)
    }
}
