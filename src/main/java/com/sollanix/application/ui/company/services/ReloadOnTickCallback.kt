/*
 * Ignores the timer tick value and reruns the fragment's search from page 0.
 */
package com.sollanix.application.ui.company.services

class ReloadOnTickCallback(private val fragment: CompanyProductSearchFragment) :
    Function1<Long, Unit> {
    override fun invoke(tick: Long) {
        fragment.search()
    }
}
