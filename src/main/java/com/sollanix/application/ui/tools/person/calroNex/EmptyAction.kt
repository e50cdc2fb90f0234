/*
 * No-op callback for places that need a () -> Unit but no action.
 */
package com.sollanix.application.ui.tools.person.calroNex

internal object EmptyAction : () -> Unit {

    override fun invoke() = Unit

}
