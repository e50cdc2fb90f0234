/*
 * No-argument callback that dismisses the fragment's publish popup when it is set.
 */
package com.sollanix.application.ui.user

internal class PopupHideAction(
    private val fragment: UserHomePageFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.publishWindow?.dismiss()
    }
}
