/*
 * Stateless no-argument callback that does nothing when invoked, for slots needing () -> Unit.
 */
package com.sollanix.application.ui.tools.person.project

internal object EmptyAction : () -> Unit {
    override fun invoke() {}
}
