/*
 * Callback that closes the fragment's publish popup, if one exists.
 */
package com.sollanix.application.ui.user

internal class PopupDismissAction(
    private val fragment: UserHomePageFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.publishWindow?.dismiss()
    }
}
