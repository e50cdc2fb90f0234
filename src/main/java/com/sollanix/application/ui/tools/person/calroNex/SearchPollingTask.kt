/*
 * Suspends, checking isFiltering every 100 ms until filtering ends, and then calls gotoResult.
 */
package com.sollanix.application.ui.tools.person.calroNex

import kotlinx.coroutines.delay

class SearchPollingTask(
    private val fragment: CalroNexFragment
) {

    suspend fun poll() {
        while (fragment.isFiltering) {
            delay(100)
        }
        fragment.gotoResult()
    }

}
