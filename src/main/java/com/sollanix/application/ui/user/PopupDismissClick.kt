/*
 * Click handler that closes the fragment's publish popup, if one is present; the view is ignored.
 */
package com.sollanix.application.ui.user

import android.view.View

internal class PopupDismissClick(
    private val fragment: UserHomePageFragment,
) : (View) -> Unit {
    override fun invoke(it: View) {
        fragment.publishWindow?.dismiss()
    }
}
