/*
 * Does nothing with the edited text, for callers needing an Editable callback.
 */
package com.sollanix.application.ui.tools.org.ethic

import android.text.Editable

object IgnoreEditable : (Editable) -> Unit {
    override fun invoke(p1: Editable) {
        // EMPTY
    }
}
