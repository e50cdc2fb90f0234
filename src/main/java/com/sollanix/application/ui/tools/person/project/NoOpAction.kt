/*
 * Stateless callback that does nothing when invoked; it behaves the same as EmptyAction.
 */
package com.sollanix.application.ui.tools.person.project

internal object NoOpAction : () -> Unit {
    override fun invoke() {}
}
