/*
 * Singleton click listener that does nothing with the clicked view.
 */
package com.sollanix.application.ui.user

import android.view.View

internal object NoOpClickListener : (View) -> Unit {
    override fun invoke(view: View) = Unit
}
